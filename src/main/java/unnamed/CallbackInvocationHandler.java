package unnamed;

import android.util.Log;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

/**
 * Implements the SDK's listener interfaces through a proxy. Kind 0 is the token listener: both
 * its success and failure strings go through parseLoginResult as token results. Kind 1 is the
 * login page's click listener: only the clicks in returnCodes, such as the back key, end the
 * page, and their code is parsed as a page result.
 */
public final class CallbackInvocationHandler implements InvocationHandler {
    public final int kind;
    public final Function1 callback;

    public CallbackInvocationHandler(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "CallbackInvocationHandler(" + kind + ")";
            default:
                break;
        }
        if (kind == 0) {
            String result = args != null && args.length > 0 ? (String) args[0] : null;
            callback.invoke(LoginSdkHelper.parseLoginResult(result, true));
        } else if (args != null && args.length > 0 && LoginSdkHelper.returnCodes.contains((String) args[0])) {
            Log.i("NumberAuthSdk", "授权页点击 " + args[0]);
            callback.invoke(LoginSdkHelper.parseLoginResult(new JSONObject().put("code", args[0]).toString(), false));
        }
        return null;
    }
}
