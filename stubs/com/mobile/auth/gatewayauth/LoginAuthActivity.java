/*
 * Stand-in for the phone-number auth SDK's login page, the Activity that the SDK starts for a
 * login and that the app's window callbacks restyle by its name. It shows an empty page.
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
