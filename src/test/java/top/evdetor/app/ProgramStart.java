package top.evdetor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.ContentHost;

/**
 * The program's start under Robolectric (not one of the tests: run it with -Dtest=ProgramStart).
 * It launches the launcher, or with -Dstart.court=ID the match screen for that court, with the
 * extras -Dstart.idleBlackoutMs, -Dstart.pacerRho and -Dstart.flipDebug; runs the main looper for
 * -Dstart.seconds (default 3); then prints the screen, the WebView's URL and the log.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {
    @Test
    public void start() {
        String court = System.getProperty("start.court");
        Activity activity;
        if (court == null) {
            activity = Robolectric.buildActivity(DefaultActivity.class).setup().get();
        } else {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("COURT_ID", court);
            if (System.getProperty("start.idleBlackoutMs") != null) {
                intent.putExtra("IDLE_BLACKOUT_MS", Long.getLong("start.idleBlackoutMs"));
            }
            if (System.getProperty("start.pacerRho") != null) {
                intent.putExtra("PACER_RHO", Double.parseDouble(System.getProperty("start.pacerRho")));
            }
            if (System.getProperty("start.flipDebug") != null) {
                intent.putExtra("FLIP_DEBUG", Boolean.getBoolean("start.flipDebug"));
            }
            activity = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("start.seconds", 3L)));
        System.out.println("== screen of " + activity.getClass().getSimpleName());
        System.out.println(ContentHost.dump(activity));
        WebView webView = findWebView(activity.getWindow().getDecorView());
        System.out.println("== WebView URL: " + (webView == null ? "(none)" : webView.getUrl()));
        System.out.println("== log");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.type + "/" + item.tag + ": " + item.msg + (item.throwable == null ? "" : " " + item.throwable));
        }
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
