/* Stand-in for the channel SDK's init listener. */
package com.yyjia.sdk.listener;

public interface InitListener {
    void onSuccess(int code);

    void onFailure(int errorCode, String errMsg);
}
