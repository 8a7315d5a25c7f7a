package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Follows the device's battery through BATTERY_CHANGED broadcasts (receiver) and a periodic
 * reading (job). percent is -1 until known. Each reading that changes the percent or the charging
 * flag, and every periodic one, is reported to the server (POST /infer/battery, relayed to the
 * court's board, which shows it).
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
    /** Reports the server took. */
    public volatile int reportCount;
    private int reportedPercent = -1;
    private boolean reportedCharging;

    public BatteryReporter(Context context, String courtId, String clientId, InferenceClient api,
            CoroutineScope scope) {
        this.context = context;
        this.courtId = courtId;
        this.clientId = clientId;
        this.api = api;
        this.scope = scope;
    }

    public void onBattery(Intent intent) {
        onBattery(intent, false);
    }

    /** Reads the level, scale and status extras of a BATTERY_CHANGED intent; always reports when periodic. */
    public void onBattery(Intent intent, boolean periodic) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level >= 0 && scale > 0) {
            percent = level * 100 / scale;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        if (percent >= 0 && (periodic || percent != reportedPercent || charging != reportedCharging)) {
            reportedPercent = percent;
            reportedCharging = charging;
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("court", courtId);
            report.put("clientId", clientId);
            report.put("source", "app");
            report.put("percent", percent);
            report.put("charging", charging);
            report.put("ts", System.currentTimeMillis());
            DeviceReports.post(api, scope, "/infer/battery", report, () -> reportCount++);
        }
    }
}
