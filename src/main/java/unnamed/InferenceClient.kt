/*
 * Talks to a remote inference service over HTTPS with OkHttp and shares login cookies with the
 * Android WebView CookieManager. Requests read their cookies from it, and a successful token
 * refresh writes new ones back. checkConnection probes /health; on a 401 it goes through
 * ensureSession, which rate-limits refreshes and lets concurrent callers share one refreshToken
 * call, and then retries the probe once. postFrame sends single JPEG frames, while openStream
 * starts a long-lived event stream on a second client with no overall timeout.
 */
package unnamed

import android.util.Log
import android.webkit.CookieManager
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.CertificatePinner
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class InferenceClient {

    /**
     * Unknown keys in the service's JSON replies are ignored, so extra fields do not make decoding
     * a DetectResponse fail.
     */
    internal val json by lazy { Json { ignoreUnknownKeys = true } }

    // 请求时从 WebView 的 CookieManager 取 cookie
    private val cookieJar = object : CookieJar {
        // This jar does not keep response cookies; refreshToken copies them into the WebView store
        // itself through syncCookies.
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        }

        // Splits the WebView cookie header at ';' and parses each piece against the request URL,
        // dropping pieces Cookie.parse rejects; a URL with no stored cookies yields an empty list.
        // The cookies are those of the URL the code names, also when Origins sent the call elsewhere.
        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            val header = CookieManager.getInstance().getCookie(Origins.named(url).toString()) ?: return emptyList()
            return header.split(';').mapNotNull { Cookie.parse(url, it.trim()) }
        }
    }

    internal val client: OkHttpClient

    // 单独客户端：无整体超时，只限读间隔
    private val streamClient: OkHttpClient

    init {
        // 证书固定：逗号分隔的 pin 列表，为空则不固定
        val pins = "".split(',').map { it.trim() }.filter { it.isNotEmpty() }.ifEmpty { null }
        val pinner = pins?.let { list ->
            CertificatePinner.Builder().apply { list.forEach { add("inference.example", it) } }.build()
        }
        val builder = OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .callTimeout(60L, TimeUnit.SECONDS)
            .eventListenerFactory { EventListener.NONE }
            .addInterceptor(Origins.INTERCEPTOR)
        if (pinner != null) {
            builder.certificatePinner(pinner)
        }
        client = builder.build()
        // newBuilder shares the connection pool, cookie jar and pinner with client; a call timeout
        // of 0 removes the overall limit, so only a 45 s gap without data ends a stream.
        streamClient = client.newBuilder()
            .callTimeout(0L, TimeUnit.MILLISECONDS)
            .readTimeout(45L, TimeUnit.SECONDS)
            .build()
        LinkedHashMap<Any, Any>()
    }

    private val started = AtomicBoolean(false)
    @JvmField val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    @JvmField val connectionStateFlow = MutableStateFlow(ConnectionState.DISCONNECTED)

    /** 推理服务的连接状态。 */
    val connectionState: StateFlow<ConnectionState> = connectionStateFlow.asStateFlow()

    private val readyStateFlow = MutableStateFlow(false)
    val readyState: StateFlow<Boolean> = readyStateFlow.asStateFlow()

    @JvmField var jobHandle: Job? = null

    /** 令牌刷新互斥：所有需要刷新的入口都经过这把锁。 */
    private val refreshMutex = Mutex()

    // 进行中的刷新，并发调用方共享其结果
    private var pendingRefresh: CompletableDeferred<Boolean>? = null

    private val refreshState = RefreshState()            // 刷新限频

    /**
     * 探测可达性并切 connectionState；401 时刷新令牌后重试一次。
     */
    suspend fun checkConnection() {
        // A status of 0 means the probe threw. For example, a 401 followed by a failed or
        // rate-limited refresh leaves code at 401, so the state becomes DISCONNECTED without a
        // second probe.
        var code = fetchHealth()
        if (code == 401) {
            val reason = "令牌过期：GET /health 刷新后重试"
            Log.w("InferenceEngine", reason); ClientLogger.instance.log(LogLevel.WARN, "InferenceEngine", reason)
            if (ensureSession()) {
                code = fetchHealth()
            }
        }
        // Only a change of state is logged, but the flow is assigned every time; MutableStateFlow
        // ignores equal values, so collectors see no repeats.
        val state = if (code in 200..299) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
        if (state != connectionStateFlow.value) {
            if (state == ConnectionState.CONNECTED) {
                Log.i("InferenceEngine", "推理服务可达（HTTP $code）")
            } else {
                val reason = "推理服务不可达（HTTP $code" +
                    (if (code == 0) "，请求异常" else "") + "）⇒ 界面进入错误页"
                Log.w("InferenceEngine", reason); ClientLogger.instance.log(LogLevel.WARN, "InferenceEngine", reason)
            }
        }
        connectionStateFlow.value = state
    }

    /**
     * Yields an empty string when the WebView has no cookie for the refresh URL, which
     * ensureSession treats as nothing new to retry with.
     */
    private fun getRefreshCookie(): String {
        return CookieManager.getInstance()
            .getCookie(REFRESH_URL) ?: ""
    }

    /**
     * 打开 SSE 推理流，事件经回调送出。返回的 [Call] 调 cancel() 即停止。
     */
    @Throws(UnsupportedEncodingException::class)
    fun openStream(
        court: String,
        clientId: String,
        listener: StreamListener,
        session: StreamSession,
    ): Call {
        // Each value is form-encoded in UTF-8, so '&' or '=' inside court or clientId cannot break
        // the query; role is always app.
        val query = "court=" + URLEncoder.encode(court, "UTF-8") +
            "&clientId=" + URLEncoder.encode(clientId, "UTF-8") +
            "&role=" + URLEncoder.encode("app", "UTF-8")
        val builder = Request.Builder()
            .url("$BASE_URL/infer/stream?$query")
            .header("Accept", "text/event-stream")
            .get()
        val request = builder.build()
        // The call runs asynchronously on OkHttp's dispatcher, and cancelling the returned Call
        // ends the stream.
        val call = streamClient.newCall(request)
        call.enqueue(StreamCallback(session, this, listener))
        return call
    }

    /**
     * 发一帧图片到 /infer/frame，返回解析后的 [DetectResponse]。
     */
    suspend fun postFrame(
        jpeg: ByteArray, job: FrameJob, detectRequest: DetectRequest,
    ): DetectResponse {
        val path = "/infer/frame"
        // The blocking execute runs on the IO dispatcher; network and JSON decoding errors are not
        // caught here and reach the caller.
        return withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url("$BASE_URL$path")
                .post(jpeg.toRequestBody(OCTET_STREAM_MEDIA_TYPE))
                .build()
            // execute returns once headers arrive and string() then reads the body. For example,
            // headers at 700 ms and the body done at 1300 ms log 700 ms and 600 ms, while a 900 ms
            // call logs nothing.
            val start = System.currentTimeMillis()
            client.newCall(request).execute().use { response ->
                val gotHeadersMs = System.currentTimeMillis()
                val status = response.code
                val result = response.body?.string() ?: ""
                logSlowPost(path, start, gotHeadersMs, System.currentTimeMillis(), status, result)
                json.decodeFromString(DetectResponse.serializer(), result)
            }
        }
    }

    /**
     * 执行一次令牌刷新；异常时记一次失败并返回 false。
     */
    suspend fun refreshToken(): Boolean {
        return try {
            // Only a thrown exception counts as a failure in refreshState; a non-2xx status just
            // returns false without touching the backoff.
            withContext(Dispatchers.IO) {
                val request = Request.Builder()
                    .url(REFRESH_URL)
                    .post(ByteArray(0).toRequestBody(JSON_MEDIA_TYPE))
                    .build()
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        // Cookies are copied into the WebView only on success, so a rejected
                        // refresh leaves the stored ones untouched.
                        syncCookies(response)
                    } else if (response.code == 401) {
                        // The refresh itself is refused as unauthorized: the login has expired,
                        // and the shell sends its page to the login page when it resumes.
                        AppState.loginExpired = true
                    }
                    response.isSuccessful
                }
            }
        } catch (e: CancellationException) {
            throw e  // a cancelled caller is no failed refresh
        } catch (e: Exception) {
            // recordFailure returns a delay in milliseconds, which is shown here in whole seconds.
            val reason = "令牌刷新异常（" + refreshState.recordFailure(System.currentTimeMillis(), null) / 1000L +
                " 秒内不再尝试）"
            Log.e("InferenceEngine", reason, e)
            ClientLogger.instance.log(LogLevel.ERROR, "InferenceEngine", reason)
            false
        }
    }

    /**
     * 令牌刷新闸门：限频 + 互斥，已有刷新在进行时等它的结果。返回是否刷新成功。
     */
    suspend fun ensureSession(): Boolean {
        // A blocked cookie is lifted only when the WebView now holds a different non-empty refresh
        // cookie, which also resets the failure count and backoff; otherwise the call returns
        // false at once.
        val now = System.currentTimeMillis()
        val cookie = getRefreshCookie()
        val state = refreshState
        val blockedCookie = state.blockedCookie
        if (blockedCookie != null) {
            // cookie 未变（或已清空）时不再重试
            if (cookie.isEmpty() || cookie == blockedCookie) {
                return false
            }
            state.blockedCookie = null
            state.failureCount = 0
            state.nextAttemptAt = 0L
        }
        if (now < state.nextAttemptAt) {
            return false
        }
        // The first caller installs a fresh deferred and leaves the lock to run the refresh. Later
        // callers await that result while holding the lock, so further callers queue behind them.
        // This cannot stall the refresher, because it completes the deferred before it needs the
        // lock again in finally.
        val deferred = refreshMutex.withLock {
            pendingRefresh?.let { return it.await() }
            CompletableDeferred<Boolean>().also { pendingRefresh = it }
        }
        try {
            deferred.complete(refreshToken())
        } finally {
            // A cancelled refresh still answers its waiters (false) and frees the slot.
            deferred.complete(false)
            withContext(NonCancellable) {
                refreshMutex.withLock {
                    // The shared slot is cleared only while it still holds this deferred, so the next
                    // caller starts a new refresh instead of reusing the finished result.
                    if (pendingRefresh === deferred) {
                        pendingRefresh = null
                    }
                }
            }
        }
        return deferred.await()
    }

    /** 探测（/health），网络异常视为不可达（返回 0）。 */
    suspend fun fetchHealth(): Int {
        return try {
            withContext(Dispatchers.IO) {
                val request = Request.Builder()
                    .url("$BASE_URL/health")
                    .get()
                    .build()
                // Any status, including 401 or 5xx, is returned as it is; checkConnection decides
                // what counts as reachable.
                client.newCall(request).execute().use { it.code }
            }
        } catch (e: Exception) {
            // Connection failures, timeouts and other exceptions all map to 0, which lies outside
            // 200..299.
            0
        }
    }

    companion object {
        internal const val BASE_URL = "https://inference.example:443"
        private const val REFRESH_URL = "$BASE_URL/v1/auth/session/refresh"

        @JvmField val lock = Any()
        val cache = HashMap<Any, Any>()
        val registry = HashMap<Any, Any>()
        val index = HashMap<Any, Any>()
        val counter = AtomicInteger()
        val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
        val OCTET_STREAM_MEDIA_TYPE = "application/octet-stream".toMediaType()

        /** 整体耗时达到 1 秒的 POST 记一条告警。 */
        fun logSlowPost(path: String, startMs: Long, gotHeadersMs: Long, fullMs: Long, status: Int, body: String) {
            val totalMs = fullMs - startMs
            if (totalMs < 1000L) {
                return
            }
            // Only the first 120 characters are logged, with newlines turned into spaces, while
            // the length shown is that of the full body.
            val preview = body.take(120).replace('\n', ' ')
            val reason = "慢请求 POST " + path + "：总 " + totalMs + "ms（等响应头 " +
                (gotHeadersMs - startMs) + "ms，读体 " + (fullMs - gotHeadersMs) + "ms，HTTP " + status +
                "，响应 " + body.length + "B：" + preview + "）"
            Log.w("InferenceEngine", reason)
            ClientLogger.instance.log(LogLevel.WARN, "InferenceEngine", reason)
        }

        /** 把响应里的 Set-Cookie 写进 WebView，并核对是否都写进去了。 */
        fun syncCookies(response: Response) {
            val url = Origins.named(response.request).toString()
            val setCookies = response.headers("Set-Cookie")
            if (setCookies.isEmpty()) {
                return
            }
            val cookieManager = CookieManager.getInstance()
            val written = ArrayList<String>()
            for (header in setCookies) {
                // Every header is handed to CookieManager, deletions included, but only pairs with
                // a name and a non-empty value are kept for checking. For example, 'rt=abc;
                // Path=/' adds rt=abc, while 'rt=; Max-Age=0' is written but not checked.
                cookieManager.setCookie(url, header)
                val pair = header.substringBefore(';').trim()
                val eq = pair.indexOf('=')
                if (eq > 0 && pair.substring(eq + 1).isNotEmpty()) {
                    written.add(pair)
                }
            }
            cookieManager.flush()
            if (written.isEmpty()) {
                return
            }
            // The check is a substring test on the combined cookie header for this URL, so a
            // rejected or replaced value shows up as missing; the warning lists only names, not
            // values.
            val stored = cookieManager.getCookie(url) ?: ""
            val names = written.map { it.substringBefore('=') }
            // 逐个核对 name=value 是否真的进了 WebView
            val missing = written.filter { !stored.contains(it) }
            if (missing.isNotEmpty()) {
                val reason = "令牌已刷新，但 cookie 没能写进 WebView（" +
                    missing.map { it.substringBefore('=') }.joinToString() +
                    "）：页面可能拿旧 rt 去换发，服务端会判重放（共 " + names.size + " 条）"
                Log.w("InferenceEngine", reason)
                ClientLogger.instance.log(LogLevel.WARN, "InferenceEngine", reason)
            }
        }
    }
}
