package top.evdetor.app;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.ComposableLambda;
import unnamed.ContentHost;
import unnamed.EdgeToEdge;
import unnamed.RestartContent;

/**
 * The launcher: an edge-to-edge screen whose content is the web shell, started from this
 * activity's intent, with orientation control and the login-page lifecycle observer on. The start
 * URL, the back and page-event handlers and the modifier take their defaults (mask 0x11a).
 */
public final class DefaultActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        ContentHost.setContent(this, new ComposableLambda(-1590917244, true,
                new RestartContent(getIntent(), null, true, null, null, true, null, null, 0, 0x11A)));
    }
}
