package unnamed;

import android.util.Log;
import android.webkit.ValueCallback;
import kotlin.jvm.functions.Function0;

/**
 * Receives the answer of a script that a privacy page ran. Kind 0 calls its Function0 once the
 * script answered; kind 1 logs the length of the page's text for its URL (-1: no body), and
 * warns when the page came out blank.
 */
public final class ScriptResultCallback implements ValueCallback<String> {
    public final int kind;
    public final Object target;

    public ScriptResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceiveValue(String value) {
        if (kind == 0) {
            ((Function0) target).invoke();
        } else if ("0".equals(value) || "-1".equals(value)) {
            Log.w("NumberAuthProtocol", "协议页没有正文：" + target);
        } else {
            Log.i("NumberAuthProtocol", "协议页正文长度 " + value + "：" + target);
        }
    }
}
