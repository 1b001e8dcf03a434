/*
 * Keeps the Cocos2dxActivity passed to init and hands each login or logout result to its
 * runOnGLThread, whose task makes the native call. onExit skips the activity and goes straight to
 * MainApplication.exitApp. init must come before onLogin or onLogout, since both dereference the
 * stored activity.
 */
package com.zalvidor.shentu;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Hands the channel SDK's results to the game; the game library implements the native methods.
 */
public class PlatformSDK {

    private static Cocos2dxActivity sActivity;

    public static void init(Cocos2dxActivity activity) {
        sActivity = activity;
    }

    public static void onLogin(final boolean success, final String sid, final String uid,
                               final String channel, final String msg) {
        // The arguments are final so the Runnable can capture them.
        sActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeOnLogin(success, sid, uid, channel, msg);
            }
        });
    }

    public static void onLogout() {
        sActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeOnLogout();
            }
        });
    }

    public static void onExit() {
        MainApplication.getInstance().exitApp();
    }

    private static native void nativeOnLogin(boolean success, String sid, String uid,
                                             String channel, String msg);

    private static native void nativeOnLogout();
}
