package unnamed

import android.util.Log
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import okhttp3.Call
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * match 状态同步客户端。
 *
 * 维护本地缓存（事件 / hit / 各槽原型），变化时把完整快照 POST 到 /infer/sync，
 * 并对别端带 clientId 的 sync 消息回执。
 *
 * 上传入口：
 * - 事件追加：[applyChange]
 * - 槽位原型变化：[setPrototype]
 *
 * [scheduleSync] 合并待发变更，[sendSync] 经 [mutex] 串行上行。
 */
class MatchSyncClient(
    private val api: InferenceClient,
    private val court: String,
    @JvmField val scope: CoroutineScope,
) {
    var matchIdListener: ((String?, Int?) -> Boolean)? = null
    var changeListener: (() -> Unit)? = null
    var orientationListener: ((String, Boolean?, Double?) -> Unit)? = null
    var outbound: ((Any?) -> Unit)? = null
    var loginRequestListener: ((Any?) -> Unit)? = null

    @JvmField val clientId: String = UUID.randomUUID().toString()

    // 本地缓存（原型槽位由其自身 lock 保护；事件追加与消息拼装由 [lock] 保护）
    private val mutex = Mutex()
    /**
     * The cache is labelled with the first 8 characters of this instance's random clientId.
     */
    @JvmField val cache = MatchSessionData("app-${clientId.take(8)}")
    @JvmField val lock = Any()
    @JvmField var pollJob: Job? = null
    @JvmField var flushJob: Job? = null
    /** the open event stream; cancelling it ends the stream */
    @JvmField var call: Call? = null
    /** the delayed retry after a failed upload, and whether one is waiting (guarded by [lock]) */
    @JvmField var retryJob: Job? = null
    @JvmField var retrying = false
    private var listenJob: Job? = null
    /** 当前 sync 上行协程；为 null 或已结束时由 [scheduleSync] 重新启动 */
    private var syncJob: Job? = null
    /** 有待上行的变更（由 [scheduleSync] 置位） */
    private var syncPending: Boolean = false
    @Volatile
    private var lastDepartureMillis: Long = System.currentTimeMillis()

    /**
     * 把事件追加到本地缓存。
     * 返回 true = 缓存有变化（此时安排一次上行）。
     */
    fun applyChange(event: JsonObject): Boolean {
        val changed: Boolean
        synchronized(lock) {
            // addEvent returns non-null only when the event list actually changed. Duplicates
            // therefore trigger no upload.
            changed = cache.addEvent(cache.events, event) != null
        }
        if (changed) {
            scheduleSync("change")
        }
        return changed
    }

    /**
     * 写入槽位原型：当前时间戳不早于已有时间戳时才替换。
     * 内容或时间戳有变化时安排上行。
     */
    fun setPrototype(slot: Int, data: JsonObject?) {
        // Only four slots exist, indexes 0..3, matching the arrays of length 4 used below.
        if (slot !in 0..3) return

        var changed = false
        val ts = cache.now()
        synchronized(cache.lock) {
            // 时间戳新替旧
            val existing = cache.prototypes[slot]
            // Equal timestamps still replace the data, so the last writer within the same tick
            // wins.
            if (existing == null || ts >= cache.prototypeTs[slot]) {
                if (existing != data || ts != cache.prototypeTs[slot]) {
                    changed = true
                }
                cache.prototypes[slot] = data
                cache.prototypeTs[slot] = ts
                if (ts > cache.latestTs) cache.latestTs = ts
            }
        }
        // The cache is always updated above; only the upload is skipped.
        if (!changed) return // 内容与时间戳均未变则不上行
        scheduleSync("prototype")
    }

    /**
     * 把本地缓存拼成一条 sync 消息；[prototypesOverride] 为 null 时各槽只带 ts。
     * 调用方须持有 [lock]。
     */
    fun buildSyncMessage(toClientId: String?, reqId: String?, prototypesOverride: JsonArray?): JsonObject {
        return buildJsonObject {
            put("court", JsonPrimitive(court))
            put("clientId", JsonPrimitive(clientId))
            val outReqId = reqId
                ?: "r-${System.currentTimeMillis()}-${(0..0xFFFF).random().toString(16)}"
            put("reqId", JsonPrimitive(outReqId))
            val cacheMatchId = cache.matchId
            if (cacheMatchId == null) {
                put("cacheMatchId", JsonNull)
            } else {
                put("cacheMatchId", JsonPrimitive(cacheMatchId))
            }
            put("events", JsonArray(cache.eventList()))
            put("hits", JsonArray(cache.hitList()))
            val prototypes: JsonElement = prototypesOverride ?: run {
                // 仅 {ts}，无 data
                val arr = synchronized(cache.lock) {
                    (0..3).map<Int, JsonObject?> { i ->
                        if (cache.prototypes[i] == null) null else {
                            val map = LinkedHashMap<String, JsonElement>()
                            map["ts"] = JsonPrimitive(cache.prototypeTs[i])
                            JsonObject(map)
                        }
                    }
                }
                JsonArray(arr.map { it ?: JsonNull })
            }
            put("prototypes", prototypes)
            if (toClientId != null) put("toClientId", JsonPrimitive(toClientId))
        }
    }

    /**
     * 在 [mutex] 内把完整快照 POST 到 /infer/sync。
     * 成功返回 true；失败记日志后返回 false。
     */
    suspend fun sendSync(reason: String): Boolean {
        return mutex.withLock {
            try {
                // buildSyncMessage requires lock. It is taken inside mutex, so every upload
                // carries the snapshot as of its own turn.
                val msg = synchronized(lock) { buildSyncMessage(null, null, null) }
                val bytes = Json.encodeToString(JsonObject.serializer(), msg).toByteArray()
                val body = bytes.toRequestBody(InferenceClient.JSON_MEDIA_TYPE)
                // mutex stays held for the whole request, so uploads never overlap and go out in
                // order.
                withContext(Dispatchers.IO) {
                    api.postWithRetry("/infer/sync", { body }, null, JsonObject.serializer(), null)
                }
                true
            } catch (t: CancellationException) {
                throw t  // 协程取消必须向上传播
            } catch (t: Exception) {
                val line = "sync 上行失败（$reason）"
                Log.w("MatchSyncClient", line, t)
                ClientLogger.instance.log(LogLevel.WARN, "MatchSyncClient", line)
                scheduleRetry()
                false
            }
        }
    }

    /**
     * 对含 clientId 的 sync 消息回执：
     * - 各槽带本地 ts，本地 ts 比对端新时附带 data；
     * - 回执上报失败时重新安排一次 sync。
     */
    suspend fun handleReply(json: JsonObject) {
        val responderId = EventFields.primitiveOrNull(json, "clientId")?.contentOrNull ?: return

        val remoteTs = prototypeTimestamps(json["prototypes"])
        val localTs = synchronized(cache.lock) { cache.prototypeTs.copyOf() }
        val localProtos: List<JsonObject?> = synchronized(cache.lock) { cache.prototypes.toList() }
        val overrideProtos = JsonArray((0..3).map { i ->
            val data = localProtos.getOrNull(i)
            if (data == null) {
                JsonNull
            } else {
                val map = LinkedHashMap<String, JsonElement>()
                map["ts"] = JsonPrimitive(localTs[i])
                // 本地严格新 → 随包 data
                if (localTs[i] > remoteTs[i]) map["data"] = data
                JsonObject(map)
            }
        })

        try {
            val origReqId = EventFields.primitiveOrNull(json, "reqId")?.contentOrNull
            // The reply echoes the peer's reqId so it can match the answer to its request.
            val outMsg = synchronized(lock) {
                buildSyncMessage(responderId, origReqId, overrideProtos)
            }
            val bytes = Json.encodeToString(JsonObject.serializer(), outMsg).toByteArray()
            val body = bytes.toRequestBody(InferenceClient.JSON_MEDIA_TYPE)
            withContext(Dispatchers.IO) {
                api.postWithRetry("/infer/sync", { body }, null, JsonObject.serializer(), null)
            }
        } catch (t: CancellationException) {
            throw t
        } catch (t: Exception) {
            Log.w("MatchSyncClient", "sync 回执上报失败", t)
            ClientLogger.instance.log(LogLevel.WARN, "MatchSyncClient", "sync 回执上报失败")
            // 回执上传失败：补一次常规 sync
            scheduleSync("reply-retry")
        }
    }

    /**
     * 标记有待上行的变更；当前无活动的上行协程时启动一个。
     * 运行中的协程会把期间新增的标记并入后续上行。
     */
    fun scheduleSync(reason: String) {
        synchronized(lock) {
            syncPending = true
            if (syncJob?.isActive != true) {
                // The job is created lazily and recorded in syncJob while lock is held. Its body
                // takes lock first, so it cannot see the flag before syncJob is set. A call that
                // arrives mid-send only sets syncPending, and the loop sends again. Every pass
                // reuses the first caller's reason.
                val job = scope.launch(start = CoroutineStart.LAZY) {
                    while (true) {
                        synchronized(lock) {
                            // The job ends only while holding lock with no pending change. A later
                            // scheduleSync finds syncJob cleared there and starts a new one.
                            if (!syncPending) {
                                syncJob = null
                                return@launch
                            }
                            syncPending = false
                        }
                        sendSync(reason)
                    }
                }
                job.start()
                syncJob = job
            }
        }
    }

    /**
     * Listens on the court's event stream until cancelled, reopening it [RECONNECT_DELAY_MS]
     * after it ends. A `sync` event (or one without a name) is handed to [onStreamEvent], a
     * `login-request` to [onLoginRequest], an `orientation` report to [onOrientation]; other
     * events are ignored.
     */
    suspend fun listen() {
        while (true) {
            val ended = CompletableDeferred<Throwable?>()
            val session = StreamSession()
            val listener = object : StreamListener {
                override fun onEvent(event: String?, data: String) = when (event) {
                    null, "sync" -> onStreamEvent(data)
                    "login-request" -> onLoginRequest(data)
                    "orientation" -> onOrientation(data)
                    else -> {}
                }
                override fun onClosed(error: Throwable?) {
                    ended.complete(error)
                }
            }
            val open = api.openStream(court, clientId, listener, session)
            call = open
            try {
                ended.await()?.let { Log.w("MatchSyncClient", "event stream ended: ${it.message}") }
            } finally {
                session.close()
                open.cancel()
            }
            delay(RECONNECT_DELAY_MS)
        }
    }

    /**
     * A sync message from another client of this court: a newer match id goes to
     * [matchIdListener]; events and hits are merged by [eventKey], prototypes where the peer's ts
     * is newer and it sent the data; a change goes to [changeListener]. A message that is not
     * itself a reply is answered with [handleReply]. Other data (and this client's own messages)
     * are ignored.
     */
    fun onStreamEvent(data: String) {
        val msg = try {
            Json.parseToJsonElement(data) as? JsonObject
        } catch (e: Exception) {
            null
        } ?: return
        val from = EventFields.primitiveOrNull(msg, "clientId")?.contentOrNull
        if (from == null || from == clientId) return
        val to = EventFields.primitiveOrNull(msg, "toClientId")?.contentOrNull
        if (to != null && to != clientId) return
        val matchId = EventFields.primitiveOrNull(msg, "cacheMatchId")?.contentOrNull
        if (matchId != null) {
            matchIdListener?.invoke(matchId, EventFields.primitiveOrNull(msg, "court")?.intOrNull)
        }
        var changed = false
        synchronized(lock) {
            synchronized(cache.lock) {
                for (event in msg["events"]?.let { extractEvents(it) }.orEmpty()) {
                    if (cache.addEvent(cache.events, event) != null) changed = true
                }
                val hitKeys = cache.hits.mapTo(HashSet()) { eventKey(it) }
                for (hit in msg["hits"]?.let { extractEvents(it) }.orEmpty()) {
                    if (hitKeys.add(eventKey(hit))) {
                        cache.hits.add(hit)
                        changed = true
                    }
                }
                val remoteTs = prototypeTimestamps(msg["prototypes"])
                val remote = msg["prototypes"] as? JsonArray
                for (i in 0 until 4) {
                    val proto = (remote?.getOrNull(i) as? JsonObject)?.get("data") as? JsonObject ?: continue
                    if (remoteTs[i] > cache.prototypeTs[i]) {
                        cache.prototypes[i] = proto
                        cache.prototypeTs[i] = remoteTs[i]
                        changed = true
                    }
                }
            }
        }
        if (changed) changeListener?.invoke()
        if (to == null) scope.launch { handleReply(msg) }
    }

    /**
     * Another device asks to log in with this court's account: the event's data
     * `{id, code, deviceName, deadlineMs}` goes as a [LoginRequest] to [loginRequestListener] on
     * [scope] (the session's thread). One without an id or code is dropped; no deadlineMs means no
     * deadline (0).
     */
    fun onLoginRequest(data: String) {
        val msg = try {
            Json.parseToJsonElement(data) as? JsonObject
        } catch (e: Exception) {
            null
        } ?: return
        val id = EventFields.primitiveOrNull(msg, "id")?.contentOrNull ?: return
        val code = EventFields.primitiveOrNull(msg, "code")?.contentOrNull ?: return
        val deviceName = EventFields.primitiveOrNull(msg, "deviceName")?.contentOrNull.orEmpty()
        val request = LoginRequest(id, code, deviceName, EventFields.primitiveOrNull(msg, "deadlineMs")?.longOrNull ?: 0L)
        scope.launch { loginRequestListener?.invoke(request) }
    }

    /**
     * Another client's orientation report `{clientId, source, axis?, flip?}` goes to
     * [orientationListener] as (source, flip, axis): the board's carries the left/right flip it
     * decided. One without a source, or this client's own, is dropped.
     */
    fun onOrientation(data: String) {
        val msg = try {
            Json.parseToJsonElement(data) as? JsonObject
        } catch (e: Exception) {
            null
        } ?: return
        if (EventFields.primitiveOrNull(msg, "clientId")?.contentOrNull == clientId) return
        val source = EventFields.primitiveOrNull(msg, "source")?.contentOrNull ?: return
        orientationListener?.invoke(source, EventFields.primitiveOrNull(msg, "flip")?.booleanOrNull,
            EventFields.primitiveOrNull(msg, "axis")?.doubleOrNull)
    }

    /** After a failed upload, one more sync is scheduled [RETRY_DELAY_MS] later (one at a time). */
    private fun scheduleRetry() {
        synchronized(lock) {
            if (retrying) return
            retrying = true
            retryJob = scope.launch {
                delay(RETRY_DELAY_MS)
                synchronized(lock) {
                    retrying = false
                    retryJob = null
                }
                scheduleSync("retry")
            }
        }
    }

    companion object {
        const val RETRY_DELAY_MS = 3000L
        const val RECONNECT_DELAY_MS = 3000L

        /** 去重键：ts\u0000origin */
        fun eventKey(ev: JsonObject): String {
            val tsKey = EventFields.primitiveOrNull(ev, "ts")?.longOrNull ?: 0L
            val originKey = EventFields.primitiveOrNull(ev, "origin")?.contentOrNull ?: ""
            return "$tsKey\u0000$originKey"
        }

        /** JsonArray 中各事件对象转去重键集合（缺 ts 的元素跳过） */
        fun eventKeys(arr: JsonElement): HashSet<String> {
            val set = HashSet<String>()
            (arr as? JsonArray)?.let { a ->
                a.forEach { el ->
                    val obj = el as? JsonObject ?: return@forEach
                    val tsVal = EventFields.primitiveOrNull(obj, "ts") ?: return@forEach
                    val ts = tsVal.longOrNull ?: return@forEach
                    val originVal = EventFields.primitiveOrNull(obj, "origin")
                    val origin = originVal?.contentOrNull ?: ""
                    set.add("$ts\u0000$origin")
                }
            }
            return set
        }

        /** 从 JsonArray prototypes 提取各槽 ts（无 ts 字段 → 0，非 JsonObject 元素 → 0） */
        fun prototypeTimestamps(protos: JsonElement?): LongArray {
            // Arrays shorter than 4 leave the remaining slots at 0; elements beyond index 3 are
            // ignored.
            val out = LongArray(4)
            (protos as? JsonArray)?.let { a ->
                for (i in 0 until 4) {
                    (a.getOrNull(i) as? JsonObject)?.let { obj ->
                        out[i] = EventFields.primitiveOrNull(obj, "ts")?.longOrNull ?: 0L
                    }
                }
            }
            return out
        }

        /** JsonArray 中的对象元素列表（非对象跳过）；非数组 → null */
        fun extractEvents(v: JsonElement): List<JsonObject>? {
            // A non-array returns null, while an empty array returns an empty list, so callers can
            // tell the two apart.
            val arr = v as? JsonArray ?: return null
            return arr.mapNotNull { el -> el as? JsonObject }
        }
    }
}
