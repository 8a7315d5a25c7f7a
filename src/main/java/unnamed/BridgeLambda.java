package unnamed;

import android.util.Log;
import kotlin.jvm.functions.Function1;

/**
 * The NumberAuthBridge's effect (kind 12): when the screen leaves, a one-tap login session that is
 * still open is quit and reset, so late SDK callbacks find no page.
 */
public final class BridgeLambda implements Function1 {
    public final int kind;
    public final NumberAuthBridge bridge;

    public BridgeLambda(int kind, NumberAuthBridge bridge) {
        this.kind = kind;
        this.bridge = bridge;
    }

    @Override
    public Object invoke(Object scope) {
        return (DisposableEffectResult) () -> {
            if (bridge.currentSession != null) {
                Log.i("NumberAuthBridge", "页面已销毁 ⇒ 结束一键登录会话（#" + bridge.currentSession + "）");
                LoginSdkHelper.quitLogin();
                bridge.resetSession();
            }
        };
    }
}
