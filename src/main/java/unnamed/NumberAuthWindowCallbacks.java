package unnamed;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import kotlin.Result;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Lifecycle callbacks that restyle the matched login activity as a bottom popup and add a close
 * button. Setup runs on both create and resume, so it must be safe to repeat.
 */
public final class NumberAuthWindowCallbacks implements Application.ActivityLifecycleCallbacks {
    public static boolean enabled;

    public static final NumberAuthWindowCallbacks instance = new NumberAuthWindowCallbacks();

    /**
     * Matches the exact class name, or any class in that package whose name ends with
     * LoginAuthActivity.
     */
    public static boolean isLoginAuthActivity(Activity activity) {
        String className = activity.getClass().getName();
        return className.equals("com.mobile.auth.gatewayauth.LoginAuthActivity")
                || (StringsKt.startsWith(className, "com.mobile.auth.gatewayauth.", false) && className.endsWith("LoginAuthActivity"));
    }

    public static void setupPopupWindow(Activity activity) {
        AuthUiParams config = AuthUiParams.current;
        LogLevel logLevel = LogLevel.WARN;
        Object failureResult;

        // Window sizing runs only when popupEnabled. The close button below is added regardless.
        if (config.dialogBottom) {
            Object systemDisplayMetrics;
            try {
                DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                float f = displayMetrics.density;
                // A non-positive density falls back to 1.0, so dp values are used as raw pixels.
                Float s = f > 0.0f ? Float.valueOf(f) : null;
                float floatValue = s != null ? s.floatValue() : 1.0f;
                int intValue = (int) (config.dialogMargin * floatValue);

                // Width is the screen width minus both side margins, but at least 240dp. For
                // example, 1080px at density 3 with 16dp margins gives 1080 - 96 = 984px.
                int i = (displayMetrics.widthPixels - (intValue * 2));
                int i2 = (int) (240.0f * floatValue);
                if (i < i2) {
                    i = i2;
                }
                // Height is dialogHeightRatio of the screen, clamped between 320dp and the full screen
                // height. For example, 2400px at ratio 0.6 gives 1440px.
                int intValue2 = RangesKt.coerceIn((int) (displayMetrics.heightPixels * config.dialogHeightRatio), (int) (320.0f * floatValue), displayMetrics.heightPixels);
                Window window = activity.getWindow();
                window.addFlags(2);
                float f3 = config.dialogAlpha;
                // A negative dialogAlpha leaves the window's existing dim amount unchanged.
                if (f3 >= 0.0f) {
                    window.setDimAmount(f3);
                }
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                attributes.width = i;
                attributes.height = intValue2;
                window.setAttributes(attributes);
                window.setLayout(i, intValue2);
                StringBuilder sb = new StringBuilder();
                sb.append("授权页已设为底部弹窗 ");
                sb.append(i);
                sb.append("x");
                sb.append(intValue2);
                sb.append("px（屏 ");
                sb.append(displayMetrics.widthPixels);
                sb.append("x");
                sb.append(displayMetrics.heightPixels);
                sb.append("）");
                systemDisplayMetrics = Log.i("NumberAuthWindow", sb.toString());
            } catch (Throwable error) {
                systemDisplayMetrics = new Result.Failure(error);
            }
            // A failure is only logged. The window keeps whatever was applied before the error.
            Throwable e = Results.exceptionOrNull(systemDisplayMetrics);
            if (e != null) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("设置弹窗尺寸失败（退回 SDK 默认窗口）：");
                sb2.append(e.getMessage());
                String sb3 = sb2.toString();
                Log.w("NumberAuthWindow", sb3);
                ClientLogger.instance.log(logLevel, "NumberAuthWindow", sb3);
            }
        }

        try {
            ViewGroup contentRoot = (ViewGroup) activity.findViewById(android.R.id.content);
            // The tag check stops a second close button from being added, since this runs again on
            // every resume.
            if (contentRoot == null || contentRoot.findViewWithTag("kda_number_auth_close") != null) {
                return;
            }
            float f4 = activity.getResources().getDisplayMetrics().density;
            Float s2 = f4 > 0.0f ? Float.valueOf(f4) : null;
            float floatValue2 = s2 != null ? s2.floatValue() : 1.0f;
            // The button is a 40dp square with 10dp top and right margins.
            int i3 = (int) (40.0f * floatValue2);
            int i4 = (int) (10.0f * floatValue2);
            TextView textView = new TextView(activity);
            textView.setTag("kda_number_auth_close");
            textView.setText("✕");
            textView.setTextSize(18.0f);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(config.textColor);
            textView.setContentDescription("关闭一键登录");
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(-921103);
            gradientDrawable.setStroke((int) (1.0f * floatValue2), 570425344);
            textView.setBackground(gradientDrawable);
            textView.setOnTouchListener(new CloseButtonTouchListener());
            textView.setOnClickListener(new CloseButtonClickListener());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i3, i3);
            layoutParams.gravity = Gravity.END | Gravity.TOP;
            layoutParams.topMargin = i4;
            layoutParams.rightMargin = i4;
            contentRoot.addView(textView, layoutParams);
            failureResult = Log.i("NumberAuthWindow", "授权页关闭按钮已添加");
        } catch (Throwable error2) {
            failureResult = new Result.Failure(error2);
        }
        Throwable th3 = Results.exceptionOrNull(failureResult);
        if (th3 != null) {
            StringBuilder sb4 = new StringBuilder();
            sb4.append("添加关闭按钮失败（仍可用系统返回键退出）：");
            sb4.append(th3.getMessage());
            String sb5 = sb4.toString();
            Log.w("NumberAuthWindow", sb5);
            ClientLogger.instance.log(logLevel, "NumberAuthWindow", sb5);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isLoginAuthActivity(activity)) {
            setupPopupWindow(activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        if (isLoginAuthActivity(activity)) {
            setupPopupWindow(activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
    }
}
