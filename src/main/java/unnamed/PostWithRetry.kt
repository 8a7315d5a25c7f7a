/*
 * Sends a POST to a fixed host plus the given path and decodes the body with the supplied
 * deserializer through the client's json. A 401 on the first attempt calls ensureSession. If that
 * returns true, the response is closed and the loop goes round to rebuild and resend the request.
 * Every other outcome returns the decoded value or throws on the pass that reaches it, after
 * logging timings and failures.
 */
package unnamed

import android.util.Log
import kotlinx.serialization.DeserializationStrategy
import okhttp3.Request
import okhttp3.RequestBody

// POST 请求，最多发两次：首次遇到 401 时刷新会话后重试，否则校验状态码并解析响应体。
// 响应在重试、返回或抛出前都会关闭。
internal suspend fun InferenceClient.postWithRetry(
    path: String,
    body: () -> RequestBody,
    onPayloadSize: ((Long) -> Unit)? = null,
    deserializer: DeserializationStrategy<*>,
    extraHeaders: (() -> Map<String, String>?)? = null
): Any? {
    val url = "https://service.example:443$path"
    repeat(2) { attempt ->
        val builder = Request.Builder()
        builder.url(url)
        // body() is called anew on each attempt, so the retry sends a freshly built body.
        builder.method("POST", body())
        // 附加头：每次发出前现取
        extraHeaders?.invoke()?.forEach { (name, value) -> builder.header(name, value) }
        val request = builder.build()
        // Reports the body's content length before sending, and a missing body reports 0.
        onPayloadSize?.invoke(request.body?.contentLength() ?: 0L)
        val startMs = System.currentTimeMillis()
        val response = client.newCall(request).execute()
        // This time is taken after execute returns the headers but before the body is read, so
        // logSlowPost can separate header time from body download time.
        val gotHeadersMs = System.currentTimeMillis()
        val decoded = try {
            if (response.code == 401 && attempt == 0) {
                Log.w("InferenceEngine", "令牌过期：POST $path 刷新后重试")
                ClientLogger.instance.log(LogLevel.WARN, "InferenceEngine", "令牌过期：POST $path 刷新后重试")
                // If the session refresh reports false, control falls through and the 401 is
                // thrown as HttpStatusException below.
                if (ensureSession()) {
                    response.close()
                    return@repeat
                }
            }
            val code = response.code
            val raw = response.body?.string().orEmpty()
            val fullMs = System.currentTimeMillis()
            InferenceClient.logSlowPost(path, startMs, gotHeadersMs, fullMs, code, raw)
            if (!response.isSuccessful) {
                Log.w(
                    "InferenceEngine",
                    "POST $path 失败：HTTP $code（响应体 ${raw.length}B）"
                )
                ClientLogger.instance.log(LogLevel.WARN, "InferenceEngine",
                    "POST $path 失败：HTTP $code（响应体 ${raw.length}B）"
                )
                throw HttpStatusException(code, path, raw)
            }
            try {
                json.decodeFromString(deserializer, raw)
            } catch (e: Exception) {
                val brief = TextSnippets.preview(raw)
                Log.e("InferenceEngine", "POST $path 响应解析失败：$brief", e)
                ClientLogger.instance.log(LogLevel.ERROR, "InferenceEngine",
                    "POST $path 响应解析失败：$brief"
                )
                throw e
            }
        } catch (e: Throwable) {
            // Closes the response on every thrown path, including the status and decode errors
            // raised above.
            response.close()
            throw e
        }
        response.close()
        return decoded
    }
    error("HTTP retry exhausted on $path")
    return null
}
