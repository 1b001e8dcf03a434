/*
 * Stand-in for the channel SDK's center (sign-in and billing), which is not rebuilt here. It
 * answers through the listeners that the game registers: init succeeds, login answers "1" with a
 * new session id, logout "1", the exit dialog is confirmed, and payment answers unpaid. Only a
 * test's own call may set another answer through the statics below. The floating view's state
 * and the role data are kept; the lifecycle calls only log (tag "GMcenter").
 */
package com.yyjia.sdk.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yyjia.sdk.listener.ExitGameListener;
import com.yyjia.sdk.listener.InitListener;
import com.yyjia.sdk.listener.LoginListener;
import com.yyjia.sdk.listener.PayListener;

import java.util.UUID;

public class GMcenter {
    private static final String TAG = "GMcenter";

    /** 0: init succeeds; any other value is the failure code. */
    public static int initErrorCode = 0;
    public static String loginCode = "1";
    public static String logoutCode = "1";
    /** "confirm", "cancel" or anything else for a failure. */
    public static String exitAnswer = "confirm";
    /** Anything but "1" is unpaid. */
    public static String payCode = "0";

    private static GMcenter sInstance;

    private LoginListener mLoginListener;
    private InitListener mInitListener;
    private ExitGameListener mExitGameListener;
    private String mSid = "";
    public boolean floatingViewShown = false;
    public String[] roleInfo;

    public static synchronized GMcenter getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GMcenter();
        }
        return sInstance;
    }

    public void setLoginListener(LoginListener listener) {
        mLoginListener = listener;
    }

    public void setInitListener(InitListener listener) {
        mInitListener = listener;
    }

    public void setExitGameListener(ExitGameListener listener) {
        mExitGameListener = listener;
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
        if (initErrorCode == 0) {
            mInitListener.onSuccess(0);
        } else {
            mInitListener.onFailure(initErrorCode, "init error " + initErrorCode);
        }
    }

    public void checkLogin() {
        if ("1".equals(loginCode)) {
            mSid = UUID.randomUUID().toString();
        }
        mLoginListener.loginSuccessed(loginCode);
    }

    public String getSid() {
        return mSid;
    }

    public void logout() {
        if ("1".equals(logoutCode)) {
            mSid = "";
        }
        mLoginListener.logoutSuccessed(logoutCode);
    }

    public void exitDialog(Activity activity) {
        if ("confirm".equals(exitAnswer)) {
            mExitGameListener.onSuccess();
        } else if ("cancel".equals(exitAnswer)) {
            mExitGameListener.onCancel();
        } else {
            mExitGameListener.onFailure();
        }
    }

    public void pay(Activity activity, float money, String name, String serverId, String roleId,
                    String orderNo, String callBackInfo, PayListener listener) {
        listener.paySuccessed(payCode, orderNo);
    }

    public void submitRoleInfo(String serverId, String serverName, String roleId, String roleName,
                               String roleLevel, String roleCTime) {
        roleInfo = new String[] {serverId, serverName, roleId, roleName, roleLevel, roleCTime};
    }

    public void showFloatingView(Activity activity) {
        floatingViewShown = true;
    }

    public void hideFloatingView(Activity activity) {
        floatingViewShown = false;
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode);
    }
}
