/*
 * Watches activity lifecycle events and, for a login-auth activity identified by class name,
 * restyles its window on create and again on resume. When dialogBottom is set, the window is
 * resized into a bottom-anchored dialog with a dim amount taken from AuthUiParams. In every case a
 * circular close button is added to the activity's content view. Failures in either step are
 * captured as Result.Failure and written as warnings to both Log and ClientLogger, so the activity
 * keeps its default window or its back-key exit.
 */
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

public final class NumberAuthWindowCallbacks implements Application.ActivityLifecycleCallbacks {
    public static boolean enabled;

    public static final NumberAuthWindowCallbacks instance = new NumberAuthWindowCallbacks();

    /**
     * Matches the exact class name, or any class under the same package prefix whose simple-name
     * suffix matches; the match is case-sensitive.
     */
    public static boolean isLoginAuthActivity(Activity activity) {
        String className = activity.getClass().getName();
        return className.equals("com.mobile.auth.gatewayauth.LoginAuthActivity")
                || (StringsKt.startsWith(className, "com.mobile.auth.gatewayauth.", false) && className.endsWith("LoginAuthActivity"));
    }

    /**
     * Called on both create and resume, so the sizing is reapplied each time, while the tag check
     * below adds the close button only once.
     */
    public static void setupPopupWindow(Activity activity) {
        AuthUiParams config = AuthUiParams.current;
        LogLevel logLevel = LogLevel.WARN;
        Object closeButtonResult;

        // Window sizing runs only when dialogBottom. The close button below is added regardless.
        if (config.dialogBottom) {
            Object sizingResult;
            try {
                DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                float density = displayMetrics.density;
                // A zero or negative density falls back to a scale of 1.
                Float positiveDensity = density > 0.0f ? Float.valueOf(density) : null;
                float scale = positiveDensity != null ? positiveDensity.floatValue() : 1.0f;
                int marginPx = (int) (config.dialogMargin * scale);

                // The width is the screen minus twice the margin, with a floor of 240dp; for
                // example, 1080px at density 3 with a 16dp margin gives 1080 - 96 = 984px, which
                // is above the 720px floor.
                int width = (displayMetrics.widthPixels - (marginPx * 2));
                int minWidth = (int) (240.0f * scale);
                if (width < minWidth) {
                    width = minWidth;
                }
                // Height is dialogHeightRatio of the screen, clamped between 320dp and the full screen
                // height. For example, 2400px at ratio 0.6 gives 1440px.
                int height = RangesKt.coerceIn((int) (displayMetrics.heightPixels * config.dialogHeightRatio), (int) (320.0f * scale), displayMetrics.heightPixels);
                // If the screen is shorter than 320dp, coerceIn above throws, because its minimum
                // exceeds its maximum; the catch then logs the failure and the window keeps its
                // defaults.
                Window window = activity.getWindow();
                window.addFlags(2);
                float dimAmount = config.dialogAlpha;
                // A negative dialogAlpha leaves the window's existing dim amount unchanged.
                if (dimAmount >= 0.0f) {
                    window.setDimAmount(dimAmount);
                }
                // The size is written both into the attributes and through setLayout, and the
                // bottom-centre gravity anchors the window to the screen's lower edge.
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                attributes.width = width;
                attributes.height = height;
                window.setAttributes(attributes);
                window.setLayout(width, height);
                StringBuilder summary = new StringBuilder();
                summary.append("授权页已设为底部弹窗 ");
                summary.append(width);
                summary.append("x");
                summary.append(height);
                summary.append("px（屏 ");
                summary.append(displayMetrics.widthPixels);
                summary.append("x");
                summary.append(displayMetrics.heightPixels);
                summary.append("）");
                // On success the result holds Log.i's return value, so only a Result.Failure
                // yields an exception below.
                sizingResult = Log.i("NumberAuthWindow", summary.toString());
            } catch (Throwable error) {
                sizingResult = new Result.Failure(error);
            }
            Throwable e = Results.exceptionOrNull(sizingResult);
            if (e != null) {
                StringBuilder failureText = new StringBuilder();
                failureText.append("设置弹窗尺寸失败（退回 SDK 默认窗口）：");
                failureText.append(e.getMessage());
                String message = failureText.toString();
                Log.w("NumberAuthWindow", message);
                ClientLogger.instance.log(logLevel, "NumberAuthWindow", message);
            }
        }

        try {
            // A missing content root, or one that already holds the tagged button, returns early
            // without logging.
            ViewGroup contentRoot = (ViewGroup) activity.findViewById(android.R.id.content);
            if (contentRoot == null || contentRoot.findViewWithTag("kda_number_auth_close") != null) {
                return;
            }
            // Density is read again here because the sizing block runs only when dialogBottom is
            // set.
            float density = activity.getResources().getDisplayMetrics().density;
            Float positiveDensity = density > 0.0f ? Float.valueOf(density) : null;
            float scale = positiveDensity != null ? positiveDensity.floatValue() : 1.0f;
            // The button is 40dp square, with 10dp margins from the top and right edges.
            int buttonSize = (int) (40.0f * scale);
            int buttonMargin = (int) (10.0f * scale);
            TextView textView = new TextView(activity);
            // This tag is what the lookup above uses to avoid adding a second button.
            textView.setTag("kda_number_auth_close");
            textView.setText("✕");
            textView.setTextSize(18.0f);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(config.textColor);
            textView.setContentDescription("关闭一键登录");
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(-921103);
            gradientDrawable.setStroke((int) (1.0f * scale), 570425344);
            textView.setBackground(gradientDrawable);
            textView.setOnTouchListener(new CloseButtonTouchListener());
            textView.setOnClickListener(new CloseButtonClickListener());
            // The cast to FrameLayout.LayoutParams is what lets the button sit at the top-end
            // corner of the content root.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
            layoutParams.gravity = Gravity.END | Gravity.TOP;
            layoutParams.topMargin = buttonMargin;
            layoutParams.rightMargin = buttonMargin;
            contentRoot.addView(textView, layoutParams);
            closeButtonResult = Log.i("NumberAuthWindow", "授权页关闭按钮已添加");
        } catch (Throwable error) {
            closeButtonResult = new Result.Failure(error);
        }
        Throwable e = Results.exceptionOrNull(closeButtonResult);
        if (e != null) {
            StringBuilder failureText = new StringBuilder();
            failureText.append("添加关闭按钮失败（仍可用系统返回键退出）：");
            failureText.append(e.getMessage());
            String message = failureText.toString();
            Log.w("NumberAuthWindow", message);
            ClientLogger.instance.log(logLevel, "NumberAuthWindow", message);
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
