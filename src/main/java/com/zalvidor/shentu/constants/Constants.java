/*
 * Fixes the current platform to common, the only PlatformType value.
 */
package com.zalvidor.shentu.constants;

public class Constants {
    public enum PlatformType {
        common
    }

    public static final PlatformType CUR_PLATFORM = PlatformType.common;
}
