package unnamed

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * The sync client's local cache of one match: events (deduplicated by [MatchSyncClient.eventKey],
 * in arrival order), hits, and the four slot prototypes with their timestamps. Every member is
 * guarded by [lock]; events this device adds are stamped with its own [origin] and a timestamp.
 */
class MatchSessionData(private val origin: String) {
    @JvmField val lock = Any()
    @JvmField val events = LinkedHashMap<String, JsonObject>()
    @JvmField val hits = ArrayList<JsonObject>()
    @JvmField val prototypes = arrayOfNulls<JsonObject>(4)
    @JvmField val prototypeTs = LongArray(4)
    @JvmField var latestTs = 0L
    @JvmField var matchId: String? = null
    @JvmField var court = 0

    /** Wall-clock time that never goes back behind the newest timestamp already cached. */
    fun now(): Long = synchronized(lock) { maxOf(System.currentTimeMillis(), latestTs) }

    /**
     * Adds [obj] to [events] unless an event with the same key is there. A missing ts or origin is
     * filled in with a fresh timestamp and this device's origin. Returns the stored event, or null
     * when nothing changed.
     */
    fun addEvent(events: MutableMap<String, JsonObject>, obj: JsonObject): JsonObject? = synchronized(lock) {
        val fields = LinkedHashMap<String, kotlinx.serialization.json.JsonElement>(obj)
        if ((fields["ts"] as? JsonPrimitive)?.contentOrNull?.toLongOrNull() == null) {
            // strictly newer than anything cached, so two events in one millisecond keep apart
            fields["ts"] = JsonPrimitive(maxOf(System.currentTimeMillis(), latestTs + 1))
        }
        if ((fields["origin"] as? JsonPrimitive)?.contentOrNull == null) {
            fields["origin"] = JsonPrimitive(origin)
        }
        val event = JsonObject(fields)
        val key = MatchSyncClient.eventKey(event)
        if (events.containsKey(key)) return null
        events[key] = event
        val ts = (fields["ts"] as JsonPrimitive).content.toLong()
        if (ts > latestTs) latestTs = ts
        event
    }

    fun eventList(): List<JsonObject> = synchronized(lock) { ArrayList(events.values) }

    fun hitList(): List<JsonObject> = synchronized(lock) { ArrayList(hits) }

    fun prototypeList(): List<JsonObject?> = synchronized(lock) { prototypes.toList() }

    /** Starts a new match: events, hits and prototypes are cleared; the court is kept unless > 0. */
    fun applyMatch(court: Int, matchId: String?) = synchronized(lock) {
        this.matchId = matchId
        if (court > 0) this.court = court
        events.clear()
        hits.clear()
        prototypes.fill(null)
        prototypeTs.fill(0L)
    }

    /**
     * Takes back a saved snapshot's lists. Non-object items are skipped; prototypes keep their
     * positions and get ts 1, so any prototype set since (here or on a peer) is newer. Returns how
     * many events, hits and prototypes were taken.
     */
    fun restore(events: List<*>, hits: List<*>, prototypes: List<*>): Int = synchronized(lock) {
        var count = 0
        for (item in events) {
            if (item is JsonObject && addEvent(this.events, item) != null) count++
        }
        for (item in hits) {
            if (item is JsonObject) {
                this.hits.add(item)
                count++
            }
        }
        for (i in 0 until minOf(4, prototypes.size)) {
            val item = prototypes[i] as? JsonObject ?: continue
            this.prototypes[i] = item
            this.prototypeTs[i] = 1L
            count++
        }
        count
    }

    /**
     * The score (left, right) from the point events: "+" and "o" score for the left team, "-" and
     * "x" for the right team.
     */
    fun score(): Pair<Int, Int> = synchronized(lock) {
        var left = 0
        var right = 0
        for (event in events.values) {
            when ((event["eventType"] as? JsonPrimitive)?.contentOrNull) {
                "+", "o" -> left++
                "-", "x" -> right++
            }
        }
        Pair(left, right)
    }
}
