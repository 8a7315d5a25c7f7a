/*
 * Stand-in for the phone-number auth SDK's login-page style. The app sets it through
 * reflection, which skips setters that are not there, so the builder keeps only the sheet's
 * size, which the app reads back.
 */
package com.mobile.auth.gatewayauth;

public final class AuthUIConfig {
    private int dialogWidth;
    private int dialogHeight;

    public int getDialogWidth() {
        return dialogWidth;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public static final class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder() {
        }

        public Builder setDialogWidth(int width) {
            config.dialogWidth = width;
            return this;
        }

        public Builder setDialogHeight(int height) {
            config.dialogHeight = height;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
