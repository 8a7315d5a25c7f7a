package unnamed;

import android.view.View;

/**
 * The close button on the SDK's login page: closes the page and ends the current login as
 * cancelled.
 */
public final class CloseButtonClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        LoginSdkHelper.quitLogin();
        SdkCallback callback = LoginSdkHelper.sdkCallback;
        if (callback != null) {
            callback.invoke(CancelResult.INSTANCE);
        }
    }
}
