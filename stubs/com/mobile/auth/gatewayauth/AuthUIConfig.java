/*
 * Stand-in for the phone-number auth SDK's login-page style. The app sets it through
 * reflection, which skips setters that are not there, so the builder has none.
 */
package com.mobile.auth.gatewayauth;

public final class AuthUIConfig {
    public static final class Builder {
        public Builder() {
        }

        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
