/*
 * Connects a shared GMcenter instance to the app's PlatformSDK callbacks and exposes static login,
 * logout, exit, pay and role-data calls. init attaches login, init and exit listeners to mCenter,
 * so it only has an effect once mCenter is set. Each action method posts its work to the
 * activity's UI thread and skips it when the activity or mCenter is null. Login and logout results
 * are passed on to PlatformSDK, and exit success calls PlatformSDK.onExit, while payment results
 * are only logged.
 */
package com.zalvidor.shentu;

import android.app.Activity;

import com.zalvidor.shentu.util.Tools;
import com.yyjia.sdk.center.GMcenter;
import com.yyjia.sdk.listener.ExitGameListener;
import com.yyjia.sdk.listener.InitListener;
import com.yyjia.sdk.listener.LoginListener;
import com.yyjia.sdk.listener.PayListener;

public class VfpkDelegate {

    /**
     * Shared SDK center read by every method. While it is null, init registers nothing and the
     * action methods do nothing, except exit, which closes the app directly.
     */
    public static GMcenter mCenter = null;

    /**
     * Call after mCenter is set, because a null mCenter leaves the SDK with no login, init or exit
     * listeners attached.
     */
    public static void init(final Activity activity) {
        if (mCenter != null) {
            mCenter.setLoginListener(new LoginListener() {
                @Override
                public void loginSuccessed(String code) {
                    // Only the string "1" counts as success. Any other code, including null,
                    // reports a failed login with the message "error".
                    if ("1".equals(code)) {
                        Tools.log("login success");
                        // The floating view is shown before the platform is notified, and the
                        // SDK's getSid value is passed as the second argument to onLogin.
                        mCenter.showFloatingView(activity);
                        PlatformSDK.onLogin(true, mCenter.getSid(), "", "309", "");
                    }
                    else {
                        Tools.log("login fail");
                        PlatformSDK.onLogin(false, "", "", "309", "error");
                    }
                }

                @Override
                public void logoutSuccessed(String code) {
                    // The platform hears only about a successful logout; a failed one is just
                    // logged.
                    if ("1".equals(code)) {
                        Tools.log("logout success");
                        PlatformSDK.onLogout();
                    } else
                        Tools.log("logout fail");
                }

                @Override
                public void logcancelSuccessed(String code) {
                    if ("1".equals(code))
                        Tools.log("login cancel");
                }
            });

            mCenter.setInitListener(new InitListener() {
                // Successful initialisation needs no action here; only failures are logged.
                @Override
                public void onSuccess(int i) {
                }

                @Override
                public void onFailure(int errorCode, String errMsg) {
                    Tools.log("init fail = " + errMsg);
                    // Only codes 1, 408 and 500 get an extra explanatory log line. Other codes log
                    // only the message above.
                    if (errorCode == 1) {
                        Tools.log("get appid fail");
                    } else if (errorCode == 408) {
                        Tools.log("net timeout");
                    } else if (errorCode == 500) {
                        Tools.log("server return data error");
                    }
                }
            });
            /**
             * 退出
             */
            mCenter.setExitGameListener(new ExitGameListener() {
                @Override
                public void onSuccess() {
                    Tools.log("exit game success");
                    PlatformSDK.onExit();
                }

                @Override
                public void onFailure() {
                    Tools.log("exit game falure");
                }

                @Override
                public void onCancel() {
                    Tools.log("exit game cancel");
                }
            });
        }
    }

    /**
     * 登录
     */
    public static void login(final Activity activity) {
        if (activity != null) {
            // A null activity drops the request silently. mCenter is checked inside the runnable,
            // so its value when the task runs on the UI thread is what counts.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCenter != null) {
                        mCenter.checkLogin();
                    }
                }
            });
        }
    }

    public static void logout(final Activity activity) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCenter != null) {
                        mCenter.logout();
                    }
                }
            });
        }
    }

    public static void exit(final Activity activity) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mCenter != null) {
                        mCenter.exitDialog(activity);
                    } else {
                        // With no SDK center there is no exit dialog to show, so the app is closed
                        // directly.
                        MainApplication.getInstance().exitApp();
                    }
                }
            });
        }
    }

    public static void pay(final Activity activity, final float money, final String name,
                           final String serverId, final String roleId, final String orderNo,
                           final String callBackInfo) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mCenter != null) {
                        // Order data is passed to the SDK unchanged. The outcome is only logged,
                        // and PlatformSDK is not told whether payment succeeded.
                        mCenter.pay(activity, money, name, serverId, roleId, orderNo, callBackInfo,
                                new PayListener() {
                                    @Override
                                    public void paySuccessed(String code, String cpOrderId) {
                                        if ("1".equals(code)) {
                                            // 支付成功
                                            Tools.log("pay success");

                                        } else {
                                            Tools.log("pay failure");
                                        }
                                    }

                                    @Override
                                    public void payGoBack() {
                                        Tools.log("pay go back");
                                    }
                                });
                    }
                }
            });
        }
    }

    public static void setData(Activity activity, final String serverId, final String serverName,
                               final String roleId, final String roleName,
                               final String roleLevel, final String roleCTime) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mCenter != null) {
                        // Role details are forwarded as given, with no check of their values.
                        mCenter.submitRoleInfo(serverId, serverName, roleId, roleName, roleLevel, roleCTime);
                    }
                }
            });
        }
    }
}
