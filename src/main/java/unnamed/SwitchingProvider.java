package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Lazily computed app values, by kind. Kind 15 tells whether one-tap login can run: the
 * phone-number auth SDK is in the package and a scheme secret was put in place of the
 * placeholder.
 */
public final class SwitchingProvider implements Function0<Object> {
    public final int kind;

    public SwitchingProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 15) {
            throw new AssertionError(kind);
        }
        try {
            Class.forName("com.mobile.auth.gatewayauth.PhoneNumberAuthHelper");
        } catch (ClassNotFoundException e) {
            return false;
        }
        return !LoginSdkHelper.AUTH_SDK_SECRET.equals("YOUR_AUTH_SDK_SECRET");
    }
}
