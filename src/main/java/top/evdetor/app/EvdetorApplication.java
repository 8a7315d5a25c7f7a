package top.evdetor.app;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import unnamed.ClientLogger;
import unnamed.NumberAuthWindowCallbacks;
import unnamed.Origins;

/**
 * The app's process start: client logging gets its context and HTTP client and is switched on, and
 * the one-tap login window callbacks see every activity.
 */
public final class EvdetorApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ClientLogger.appContext = this;
        ClientLogger.httpClient = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(Origins.INTERCEPTOR)
                .build();
        ClientLogger.enabled.set(true);
        registerActivityLifecycleCallbacks(NumberAuthWindowCallbacks.instance);
    }
}
