/* Stand-in for the channel SDK's login listener. */
package com.yyjia.sdk.listener;

public interface LoginListener {
    void loginSuccessed(String code);

    void logoutSuccessed(String code);

    void logcancelSuccessed(String code);
}
