/*
 * Posts the match screen's device reports (the camera's orientation, the battery) to the match
 * server, as the sync client posts its messages: JSON through InferenceClient.postWithRetry on the
 * IO dispatcher. The server relays them to the court's other clients (the board shows the battery
 * and decides the left/right flip from the orientations). A failed report is only logged.
 */
package unnamed

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.RequestBody.Companion.toRequestBody

object DeviceReports {
    /** Posts fields (strings, numbers, booleans, nulls) as one JSON object; onSent runs after a 2xx. */
    @JvmStatic
    fun post(api: InferenceClient, scope: CoroutineScope, path: String, fields: Map<String, Any?>, onSent: Runnable?): Job {
        val body = JsonObject(fields.mapValues { (_, value) -> json(value) })
        val bytes = Json.encodeToString(JsonObject.serializer(), body).toByteArray()
        return scope.launch(Dispatchers.IO) {
            try {
                api.postWithRetry(path, { bytes.toRequestBody(InferenceClient.JSON_MEDIA_TYPE) }, null, JsonObject.serializer(), null)
                onSent?.run()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("DeviceReports", "设备上报失败：POST $path", e)
            }
        }
    }

    private fun json(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        else -> JsonPrimitive(value.toString())
    }
}
