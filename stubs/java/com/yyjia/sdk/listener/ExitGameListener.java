/* Stand-in for the channel SDK's exit dialog listener. */
package com.yyjia.sdk.listener;

public interface ExitGameListener {
    void onSuccess();

    void onFailure();

    void onCancel();
}
