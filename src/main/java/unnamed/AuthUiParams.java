package unnamed;

/**
 * Style of the phone-number auth SDK's login page, shared by LoginSdkHelper's UI config and
 * NumberAuthWindowCallbacks' window: a bottom sheet with 16dp side margins over 60% of the
 * screen height, dimming behind it at 0.5, dark text on a white page, and the privacy pages
 * opened in the app through protocolAction. A negative screenOrientation or dialogAlpha leaves
 * the SDK default.
 */
public final class AuthUiParams {
    /** Intent action of the Activity that shows the SDK's privacy pages in the app. */
    public static final String PROTOCOL_ACTION = "top.evdetor.app.action.AUTH_PROTOCOL";
    public static final AuthUiParams current = new AuthUiParams();

    public final int screenOrientation = -1;
    public final String protocolAction = PROTOCOL_ACTION;
    public final boolean dialogBottom = true;
    public final float dialogMargin = 16.0f;
    public final float dialogHeightRatio = 0.6f;
    public final float dialogAlpha = 0.5f;
    public final int textColor = 0xFF1C1B1F;
    public final int themeColor = 0xFFFFFFFF;
    public final boolean navHidden = true;
    public final String pageBackgroundPath = "";
    public final String sloganText = "";
    public final int sloganTextColor = 0xFF79747E;
    public final String logBtnText = "本机号码一键登录";
    public final String logBtnBackgroundPath = "";
    public final String appPrivacyOneName = "《用户协议》";
    public final String appPrivacyOneUrl = "https://app-host.example:443/app/terms.html";
    public final String appPrivacyTwoName = "《隐私政策》";
    public final String appPrivacyTwoUrl = "https://app-host.example:443/app/privacy.html";
}
