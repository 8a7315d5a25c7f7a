/*
 * Stand-in for the Play delivery library's client of its session service: the client's package
 * name, the bound connection, the extras every call carries, and its logger.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

public final class SessionService {
    /** The bound service connection; service is null until bound. */
    public static final class Connection {
        public RemoteSessionService service;
    }

    /** The library's logger. */
    public static final class Logger {
        public final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void error(Throwable error, String message) {
            Log.e(tag, message, error);
        }
    }

    public static final Logger logger = new Logger("AiPackService");
    public final String clientName;
    public final Connection connection = new Connection();

    public SessionService(String clientName) {
        this.clientName = clientName;
    }

    /** The extras each call carries: the library's version. */
    public static Bundle baseExtras() {
        Bundle extras = new Bundle();
        extras.putInt("playcore_version_code", 0);
        return extras;
    }
}
