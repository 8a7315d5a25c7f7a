/*
 * Stand-in for the phone-number auth SDK's token listener, which the app implements through a
 * proxy.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
