package com.zalvidor.shentu.constants;

public class GlobalStatus {
    /** The server that the game enters. */
    public static int sServerID = 0;
    /** Battery percentage, read by the game. */
    public static int sBattery = 0;
}
