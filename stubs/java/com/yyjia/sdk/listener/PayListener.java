/* Stand-in for the channel SDK's payment listener. */
package com.yyjia.sdk.listener;

public interface PayListener {
    void paySuccessed(String code, String cpOrderId);

    void payGoBack();
}
