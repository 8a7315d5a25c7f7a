package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A broadcast receiver selected by kind; kind 0 hands BATTERY_CHANGED broadcasts to its
 * BatteryReporter.
 */
public final class BatteryReceiver extends BroadcastReceiver {
    public final int kind;
    public final BatteryReporter reporter;

    public BatteryReceiver(int kind, BatteryReporter reporter) {
        this.kind = kind;
        this.reporter = reporter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 0 && intent != null) {
            reporter.onBattery(intent);
        }
    }
}
