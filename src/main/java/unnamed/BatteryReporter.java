package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Follows the device's battery through BATTERY_CHANGED broadcasts (receiver) and a periodic
 * reading (job). percent is -1 until known. Reporting it to the server is a later issue.
 */
public final class BatteryReporter {
    public final Context context;
    public final String courtId;
    public final String clientId;
    public final InferenceClient api;
    public final CoroutineScope scope;
    public BatteryReceiver receiver;
    public Job job;
    public volatile int percent = -1;
    public volatile boolean charging;

    public BatteryReporter(Context context, String courtId, String clientId, InferenceClient api,
            CoroutineScope scope) {
        this.context = context;
        this.courtId = courtId;
        this.clientId = clientId;
        this.api = api;
        this.scope = scope;
    }

    /** Reads the level, scale and status extras of a BATTERY_CHANGED intent. */
    public void onBattery(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level >= 0 && scale > 0) {
            percent = level * 100 / scale;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
