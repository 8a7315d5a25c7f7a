package unnamed

import android.util.Log
import top.evdetor.app.MatchActivity

class ShareLoginConsentCoroutine(
    private val approved: Boolean,
    private val client: InferenceClient,
    private val request: ShareLoginRequest,
    private val silent: Boolean,
    private val activity: MatchActivity,
) {
    suspend fun run() {
        try {
            // Approval identifies the request by its user code; denial identifies it by its
            // request id.
            val body = if (approved) {
                JsonObject(
                    linkedMapOf(
                        "userCode" to JsonString(request.userCode),
                    ),
                )
            } else {
                JsonObject(
                    linkedMapOf(
                        "requestId" to JsonString(request.requestId),
                    ),
                )
            }
            val path = if (approved) "/v1/device_auth/approve" else "/v1/device_auth/deny"
            // Runs on the IO dispatcher; any failure, HTTP or otherwise, lands in the catch below.
            CoroutineCalls.runIn(IoDispatcher.instance, DeviceAuthRequest(client, path, body, null))
            Log.i("MatchActivity", "共享登录：已${if (approved) "允许" else "拒绝"}「${request.label}」")
        } catch (e: Exception) {
            Log.w("MatchActivity", "共享登录：发送授权结果失败", e)
            ClientLogger.instance.log(LogLevel.WARN, "MatchActivity", "共享登录：发送授权结果失败")
            // Silent mode still logs the failure but shows the user nothing.
            if (silent) {
                return
            }
            // Prefer the server's "message" field from the error body when it is present and not blank.
            val serverMessage =
                (e as? HttpStatusException)?.let { error ->
                    runCatching {
                        val element = JsonCodec.instance.parseElement(error.body)
                        val json = element as? JsonObject ?: failElementType(element, "JsonObject")
                        val field = json["message"]
                        if (field != null) {
                            val primitive = toPrimitive(field)
                            if (primitive !is JsonNull) primitive.content else null
                        } else {
                            null
                        }
                    }.getOrNull()?.takeIf { !it.isBlank() }
                }
            val message = serverMessage ?: "授权失败，请稍后重试"
            activity.runOnUiThread(MessageRunnable(26, activity, message))
        }
    }
}
