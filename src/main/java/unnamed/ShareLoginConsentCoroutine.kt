/*
 * Sends the user's allow or deny decision for a shared-login request to a device-auth endpoint on
 * the IO dispatcher and logs the outcome. Any exception is logged to both Android's log and
 * ClientLogger. Unless silent, a toast then shows the server's error message or a fixed fallback.
 */
package unnamed

import android.util.Log
import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import top.evdetor.app.MatchActivity

class ShareLoginConsentCoroutine(
    private val approved: Boolean,
    private val client: InferenceClient,
    private val request: LoginRequest,
    private val silent: Boolean,
    private val activity: MatchActivity,
    cont: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; invoking the lambda just runs the request.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // Approval sends the request's code as userCode and denial sends its id as requestId;
            // the path below is picked by the same flag, so body and endpoint always match.
            val body = if (approved) {
                JsonObject(
                    linkedMapOf(
                        "userCode" to JsonPrimitive(request.code),
                    ),
                )
            } else {
                JsonObject(
                    linkedMapOf(
                        "requestId" to JsonPrimitive(request.id),
                    ),
                )
            }
            val path = if (approved) "/v1/device_auth/approve" else "/v1/device_auth/deny"
            withContext(Dispatchers.IO, DeviceAuthRequest(client, path, body, null))
            Log.i("MatchActivity", "共享登录：已${if (approved) "允许" else "拒绝"}「${request.deviceName}」")
        } catch (e: Exception) {
            Log.w("MatchActivity", "共享登录：发送授权结果失败", e)
            ClientLogger.instance.log(LogLevel.WARN, "MatchActivity", "共享登录：发送授权结果失败")
            // In silent mode a failure is only logged and no toast appears.
            if (silent) {
                return
            }
            // Prefer the server's "message" field from the error body when it is present and not blank.
            val serverMessage =
                (e as? HttpStatusException)?.let { error ->
                    runCatching {
                        val element = Json.parseToJsonElement(error.body)
                        val json = element.jsonObject
                        val field = json["message"]
                        if (field != null) {
                            val primitive = field.jsonPrimitive
                            // A JSON null message yields null instead of its content, so it falls
                            // back. Parse errors, a non-object body or a non-primitive field are
                            // swallowed by runCatching, and a blank string such as "  " also falls
                            // back.
                            if (primitive !is JsonNull) primitive.content else null
                        } else {
                            null
                        }
                    }.getOrNull()?.takeIf { !it.isBlank() }
                }
            val message = serverMessage ?: "授权失败，请稍后重试"
            // The toast is posted to the UI thread because this code may not be running there
            // after the IO call.
            activity.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
        }
    }
}
