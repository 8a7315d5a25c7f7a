/*
 * Stand-in for the phone-number auth SDK's login-page click listener.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String json);
}
