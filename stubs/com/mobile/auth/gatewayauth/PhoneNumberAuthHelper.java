/*
 * Stand-in for the phone-number auth SDK, a sign-in service that is not rebuilt. It takes the
 * app's listeners and settings, and every token request fails, as the SDK does on a device with
 * no operator sign-in: code 600008, mobile data off.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public final class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(listener);
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void userControlAuthPageCancel() {
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    public void getLoginToken(Context context, int timeoutMs) {
        if (listener != null) {
            listener.onTokenFailed("{\"code\":\"600008\",\"msg\":\"mobile data off\"}");
        }
    }

    public void accelerateLoginPage(int timeoutMs, PreLoginResultListener listener) {
        if (listener != null) {
            listener.onTokenFailed("", "600008");
        }
    }
}
