/* Posts a device-auth decision (a small JSON object) to the service through postWithRetry; run by
 * ShareLoginConsentCoroutine on the IO dispatcher. */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import okhttp3.RequestBody.Companion.toRequestBody

class DeviceAuthRequest(
    private val client: InferenceClient,
    private val path: String,
    private val body: JsonObject,
    cont: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        client.postWithRetry(path, { body.toString().toRequestBody(InferenceClient.JSON_MEDIA_TYPE) }, null, JsonObject.serializer())
}
