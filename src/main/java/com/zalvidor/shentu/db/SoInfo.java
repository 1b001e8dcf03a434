package com.zalvidor.shentu.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvidor.shentu.MainApplication;

/**
 * The record of the downloaded game library, as the update step writes it; empty values when
 * nothing was downloaded.
 */
public class SoInfo {
    private static final SoInfo sInstance = new SoInfo("so_info");

    private final String mPrefsName;

    protected SoInfo(String prefsName) {
        mPrefsName = prefsName;
    }

    public static SoInfo getInstance() {
        return sInstance;
    }

    public String getSoPath() {
        return get("soPath");
    }

    public String getMD5() {
        return get("md5");
    }

    public String getCpuType() {
        return get("cpuType");
    }

    private String get(String key) {
        SharedPreferences prefs = MainApplication.getInstance()
                .getSharedPreferences(mPrefsName, Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }
}
