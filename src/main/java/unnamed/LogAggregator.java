package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

/**
 * In-memory log store between flushes. The same level, tag and message are kept once, counted,
 * with their first and last times; ClientLogger drains them under lock.
 */
public final class LogAggregator {
    public static final Json json = Json.Default;

    public final Object lock = new Object();
    public final Map<String, LogAggregate> pending = new LinkedHashMap<>();

    public void add(LogLevel level, String tag, String message, long time) {
        String key = level.label + '\u0000' + tag + '\u0000' + message;
        synchronized (lock) {
            LogAggregate aggregate = pending.get(key);
            if (aggregate == null) {
                pending.put(key, new LogAggregate(level, tag, message, time));
            } else {
                aggregate.count++;
                aggregate.lastTime = Math.max(aggregate.lastTime, time);
            }
        }
    }

    /** The entry as one queue line: t, lv, tag, m, and x when there is an extra. */
    public static JsonObject toJson(LogEntry entry) {
        Map<String, JsonElement> fields = new LinkedHashMap<>();
        fields.put("t", JsonElementKt.JsonPrimitive(entry.time));
        fields.put("lv", JsonElementKt.JsonPrimitive(entry.level));
        fields.put("tag", JsonElementKt.JsonPrimitive(entry.tag));
        fields.put("m", JsonElementKt.JsonPrimitive(entry.message));
        if (entry.extra != null) {
            fields.put("x", JsonElementKt.JsonPrimitive(entry.extra));
        }
        return new JsonObject(fields);
    }
}
