/*
 * Long-running background loops, selected by kind: 15 the inference client's health check every
 * 15 s (every 3 s while not connected, so the banner goes soon after the server is back), 3 the
 * battery reporter's periodic reading and report of the sticky battery intent every 60 s, 16 the
 * session's status job.
 */
package unnamed

import android.content.Intent
import android.content.IntentFilter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SuspendTask(
    private val target: Any?,
    cont: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            15 -> {
                val client = target as InferenceClient
                while (true) {
                    client.checkConnection()
                    delay(if (client.connectionState.value == ConnectionState.CONNECTED) 15_000L else 3_000L)
                }
            }
            3 -> {
                val reporter = target as BatteryReporter
                while (true) {
                    delay(60_000L)
                    // A null receiver only reads the sticky intent, the latest battery state.
                    val sticky = reporter.context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                    if (sticky != null) {
                        reporter.onBattery(sticky, true)
                    }
                }
            }
            // The session's status job (16) is a later issue; nothing to do yet.
            16 -> return
        }
    }
}
