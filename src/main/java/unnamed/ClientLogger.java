/*
 * Log calls feed an in-memory aggregator and arm a single delayed flush. The flush writes the
 * aggregated entries as JSON lines to clientlog/pending.jsonl under the app's files directory,
 * then posts the oldest queued lines in one request. All state is static and shared. appContext
 * gates queueing and scheduling, and httpClient also gates flushPending. A flush first appends the
 * drained entries, then rewrites the file without lines it cannot parse, and only then uploads, so
 * the uploaded lines are always the head of the file. logCrash skips the aggregator and the
 * scheduler and writes one line directly.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 客户端日志（队列 + 上传）
 *
 * 聚合后的日志条目先追加到磁盘队列（jsonl），排期 15 秒后在单线程 [scheduler] 上分批上传到日志后端；
 * 上传成功的行从队列中去掉，失败的留在队列里等下次。
 * `appContext / httpClient` 未设置前一切为空操作。
 */
public final class ClientLogger {

    /**
     * Master switch for log(); while false, entries are dropped before they reach the
     * aggregator.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    /**
     * Tasks passed in by scheduleFlush run on this one thread, so scheduled tasks execute one at a
     * time, in schedule order.
     */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new ScheduledThreadFactory(0));
    /** 刷新是否已排期，防止重复排期 */
    public static final AtomicBoolean flushScheduled = new AtomicBoolean(false);
    /** 上传时附带的上下文值，访问时以自身加锁 */
    public static final LinkedHashMap<String, String> contextValues = new LinkedHashMap<>();
    /**
     * flushPending converts and clears its pending map while holding aggregator.lock.
     */
    public static final LogAggregator aggregator = new LogAggregator();

    /**
     * scheduleFlush, logCrash and flushPending all return at once while this is null.
     */
    public static Context appContext;
    /**
     * Only flushPending reads this. While it is null, flushPending returns before draining the
     * aggregator, so entries stay in memory.
     */
    public static OkHttpClient httpClient;
    /**
     * Shared instance through which callers reach the instance methods log and scheduleFlush.
     */
    public static final ClientLogger instance = new ClientLogger();

    /**
     * Records the entry with the current wall-clock time and swallows any error from the
     * aggregator. A flush is requested either way, as long as enabled is true.
     */
    public final void log(LogLevel level, String tag, String message) {
        if (!enabled.get()) return;
        try {
            aggregator.add(level, tag, message, System.currentTimeMillis());
        } catch (Throwable ignored) { }
        // Many log calls within the 15-second window end up with one scheduled task, because
        // flushScheduled absorbs every call after the first.
        scheduleFlush("note");
    }

    /** 崩溃兜底：同步写一行 error 到磁盘队列。 */
    public static void logCrash(Thread thread, Throwable throwable) {
        Context context = appContext;
        if (context == null) return;
        long now = System.currentTimeMillis();
        // The message carries the build info, the throwable's simple class name and the thread
        // name, but not the throwable's message or stack trace.
        String message = AppGlobals.buildInfo + " " + throwable.getClass().getSimpleName() + "（线程 " + thread.getName() + "）";
        File queueFile = getQueueFile(context);
        Map<String, JsonElement> crashRecord = new LinkedHashMap<>();
        crashRecord.put("t", JsonElementKt.JsonPrimitive(now));
        crashRecord.put("lv", JsonElementKt.JsonPrimitive("error"));
        crashRecord.put("tag", JsonElementKt.JsonPrimitive("app/crash"));
        crashRecord.put("m", JsonElementKt.JsonPrimitive(message));
        String line = new JsonObject(crashRecord).toString();
        // The trailing-newline postfix keeps this record on its own line, so later appends never
        // run into it.
        FilesKt.appendText(queueFile, CollectionsKt.joinToString(CollectionsKt.listOf(line), "\n", "", "\n", -1, "...", null), Charsets.UTF_8);
        trimFile(queueFile);
    }

    /**
     * Null or empty values are ignored, so this method cannot clear an existing key. Writes lock
     * the map because flushPending copies it under the same lock.
     */
    public static void putContextValue(String key, String value) {
        if (value == null || value.length() == 0) return;
        synchronized (contextValues) { contextValues.put(key, value); }
    }

    // ===== 调度 → 上传 =====

    public final void scheduleFlush(String trigger) {
        if (appContext == null) return;
        // Only the caller that flips the flag from false to true schedules a task. Other callers
        // return while the flag stays true. Any error from schedule is swallowed.
        if (!flushScheduled.compareAndSet(false, true)) return;
        try {
            // The trigger is passed through to the task. The 15000 ms delay lets many log calls
            // gather into one flush.
            scheduler.schedule(new DeferredTask(4, this, trigger), 15000L, TimeUnit.MILLISECONDS);
        } catch (Throwable ignored) { }
    }

    /**
     * The whole cycle runs on the calling thread, including the blocking HTTP call. It returns
     * early when appContext or httpClient is null, when the queue file is empty or cannot be read,
     * or when no batch fits the size limit. After a failed upload the queue is left as it was. An
     * error from getQueueFile propagates.
     */
    public static void flushPending() {
        Context context = appContext;
        OkHttpClient client = httpClient;
        if (context == null || client == null) return;
        File queueFile = getQueueFile(context);

        // 内存中聚合的条目取出并清空，再追加到磁盘队列
        List<LogEntry> drained = new ArrayList<>();
        // Converting and clearing under one lock means every aggregate cleared here was first
        // copied into drained.
        synchronized (aggregator.lock) {
            Collection<LogAggregate> aggregates = aggregator.pending.values();
            for (LogAggregate aggregate : aggregates) {
                long firstTime = aggregate.firstTime;
                // Zero or negative first times are stored as 0.
                long time = firstTime > 0L ? firstTime : 0L;
                String extra;
                // A single occurrence carries no extra field. Otherwise extra holds the count,
                // plus the last time when it is later than the first. For example, count 3 with
                // first 1000 and last 5000 records both values, while count 2 with equal times
                // records only the count.
                if (aggregate.count <= 1 && aggregate.lastTime <= firstTime) {
                    extra = null;
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append("次数=");
                    builder.append(aggregate.count);
                    if (aggregate.lastTime > aggregate.firstTime) {
                        builder.append(" 末次=");
                        builder.append(aggregate.lastTime);
                    }
                    extra = ObjectUtils.truncate(800, builder.toString());
                }
                drained.add(new LogEntry(time, aggregate.level.label, aggregate.tag, aggregate.message, extra));
            }
            aggregator.pending.clear();
        }
        if (!drained.isEmpty()) {
            List<String> lines = new ArrayList<>();
            // Appending before the queue is read means entries drained now can go out in this same
            // flush, behind any older queued lines.
            for (LogEntry e : drained) lines.add(LogAggregator.toJson(e).toString());
            if (!lines.isEmpty()) {
                try {
                    FilesKt.appendText(queueFile, CollectionsKt.joinToString(lines, "\n", "", "\n", -1, "...", null), Charsets.UTF_8);
                    // An error from the append or the trim is swallowed and the flush goes on with
                    // whatever the file holds.
                    trimFile(queueFile);
                } catch (Throwable ignored) { }
            }
        }
        // 只是获取并释放一次聚合器的锁
        synchronized (aggregator.lock) { }

        // 读队列，逐行解析
        List<String> pending;
        try {
            // Any read failure ends the flush, including a missing file when nothing has been
            // queued yet.
            List<String> raw = FilesKt.readLines(queueFile, Charsets.UTF_8);
            List<String> filtered = new ArrayList<>();
            // Blank lines are skipped and never count as corrupt.
            for (String line : raw) if (!StringsKt.isBlank(line)) filtered.add(line);
            pending = filtered;
        } catch (Throwable ignored) {
            return;
        }
        if (pending.isEmpty()) return;

        // 解析失败的行记为 null；t 缺失/非法=0、tag 缺失="-"、x 缺失=null
        List<Pair<String, LogEntry>> parsedLines = new ArrayList<>();
        for (String line : pending) {
            JsonObject map;
            try {
                JsonElement element = LogAggregator.json.parseToJsonElement(line);
                map = element instanceof JsonObject ? (JsonObject) element : null;
            } catch (Throwable ignored) {
                map = null;
            }
            LogEntry parsed = null;
            if (map != null) {
                String levelLabel = ObjectUtils.optString(map, "lv");
                if (levelLabel != null) {
                    // A line parses only if lv matches a LogLevel label exactly and m is
                    // non-empty. The break on an empty m leaves parsed null, so the line counts as
                    // corrupt.
                    for (LogLevel level : LogLevel.values()) {
                        if (level.label.equals(levelLabel)) {
                            String text = ObjectUtils.optString(map, "m");
                            if (text == null || text.length() == 0) break;

                            Object timeField = map.get("t");
                            JsonPrimitive timeValue = timeField instanceof JsonPrimitive ? (JsonPrimitive) timeField : null;
                            Long longValue = null;
                            if (timeValue != null) {
                                // A JSON null, a missing t or a non-numeric t falls back to 0
                                // rather than rejecting the line.
                                String content = timeValue instanceof JsonNull ? null : timeValue.getContent();
                                if (content != null) longValue = StringsKt.toLongOrNull(content);
                            }
                            long time = longValue != null ? longValue.longValue() : 0L;

                            String tag = ObjectUtils.optString(map, "tag");
                            if (tag == null) tag = "-";

                            String extra = ObjectUtils.optString(map, "x");

                            parsed = new LogEntry(time, levelLabel, tag, text, extra);
                            break;
                        }
                    }
                }
            }
            parsedLines.add(new Pair<>(line, parsed));
        }
        int corrupt = 0;
        for (Pair<String, LogEntry> parsed : parsedLines) if (parsed.getSecond() == null) corrupt++;

        // 有无法解析的行时，先把队列文件改写成只剩能解析的行
        if (corrupt > 0) {
            // After this rewrite, pending holds exactly the parsable lines in file order. That
            // keeps pending[i] and entries[i] describing the same line.
            List<Pair<String, LogEntry>> withEntry = new ArrayList<>();
            for (Pair<String, LogEntry> item : parsedLines) if (item.getSecond() != null) withEntry.add(item);
            List<String> remainingLines = new ArrayList<>();
            for (Pair<String, LogEntry> item : withEntry) remainingLines.add(item.getFirst());
            pending = remainingLines;
            rewriteFile(queueFile, pending);
        }

        // 只上传能解析的条目；它们与 pending 中的行一一对应
        List<LogEntry> entries = new ArrayList<>();
        for (Pair<String, LogEntry> item : parsedLines) {
            LogEntry entry = item.getSecond();
            if (entry != null) entries.add(entry);
        }

        Map<String, String> contextSnapshot;
        // The copy is taken under the lock, so the map is not held during the network call.
        synchronized (contextValues) { contextSnapshot = new LinkedHashMap<>(contextValues); }

        // 取最多 50 条，请求体超过 49152 字节时减少条数重试
        UploadBatch batch = null;
        if (!entries.isEmpty()) {
            // The batch is always a prefix of entries, meaning the oldest queued lines. Each
            // oversize try cuts count by half, rounded down and at least 1: 50, 25, 13, 7, 4, 2,
            // 1, 0. Reaching 0 means even one entry is over the limit, and nothing is sent.
            int count = Math.min(entries.size(), 50);
            while (true) {
                if (count <= 0) {
                    batch = null;
                    break;
                }
                List<LogEntry> chunk = entries.subList(0, count);
                Map<String, JsonElement> root = new LinkedHashMap<>();
                root.put("v", JsonElementKt.JsonPrimitive(1));
                Map<String, JsonElement> page = new LinkedHashMap<>();
                page.put("href", JsonElementKt.JsonPrimitive(ObjectUtils.truncate(300, "app:/match")));
                root.put("page", new JsonObject(page));
                if (!contextSnapshot.isEmpty()) {
                    Map<String, JsonElement> contextJson = new LinkedHashMap<>();
                    for (Map.Entry<String, String> item : contextSnapshot.entrySet()) {
                        String key = item.getKey();
                        // Context values go through truncate with a limit of 120. Keys do not.
                        String value = ObjectUtils.truncate(120, item.getValue());
                        contextJson.put(key, JsonElementKt.JsonPrimitive(value));
                    }
                    root.put("context", new JsonObject(contextJson));
                }
                List<JsonElement> jsonEntries = new ArrayList<>();
                for (LogEntry e : chunk) jsonEntries.add(LogAggregator.toJson(e));
                root.put("entries", new JsonArray(jsonEntries));
                String body = new JsonObject(root).toString();
                byte[] bytes = body.getBytes(Charsets.UTF_8);
                // The limit applies to the UTF-8 byte length of the whole body, so a non-ASCII
                // character takes more than one byte of it.
                if (bytes.length <= 49152) {
                    batch = new UploadBatch(body, chunk);
                    break;
                }
                count -= count == 1 ? 1 : Math.max(1, count / 2);
            }
        }
        if (batch == null) return;

        RequestBody requestBody = RequestBody.Companion.create(batch.body, MediaType.parse("application/json; charset=utf-8"));
        Request.Builder builder = new Request.Builder();
        builder.url("https://logs.example:443/v1/clientlog");
        builder.method("POST", requestBody);
        Request request = builder.build();
        boolean accepted;
        try {
            // execute blocks until a response arrives, and the response is closed on both paths.
            // Any exception, from the call or from isSuccessful, counts as not accepted.
            Response response = client.newCall(request).execute();
            boolean successful;
            try {
                successful = response.isSuccessful();
            } catch (Throwable e) {
                CloseableKt.closeFinally(response, e);
                throw e;
            }
            response.close();
            accepted = successful;
        } catch (Throwable ignored) {
            accepted = false;
        }
        if (accepted) {
            // Only a 2xx response removes lines. The first batch.entries.size() lines of pending
            // are exactly the chunk that was sent, so dropping them leaves the rest for the next
            // flush.
            rewriteFile(queueFile, CollectionsKt.drop(pending, batch.entries.size()));
        }
    }

    /** 用给定的行整体重写队列文件；没有行时删除文件。 */
    public static void rewriteFile(File queueFile, List<String> lines) {
        try {
            if (lines.isEmpty()) { queueFile.delete(); return; }
            // Errors from delete or write are swallowed, leaving the file as it was.
            FilesKt.writeText(queueFile, CollectionsKt.joinToString(lines, "\n", "", "\n", -1, "...", null), Charsets.UTF_8);
        } catch (Throwable ignored) { }
    }

    /** 保留最新一半（队列按时间追加，尾部最新）。 */
    public static void trimFile(File queueFile) {
        // Trimming happens only above 262144 bytes, and then it drops the first half of the lines
        // by count. For example, 1001 lines keep the last 501. Halving counts lines, not bytes, so
        // the file can still be over the limit afterwards. IO errors propagate.
        long len = queueFile.length();
        if (len <= 256 * 1024L) return;
        List<String> lines = FilesKt.readLines(queueFile, Charsets.UTF_8);
        List<String> half = CollectionsKt.drop(lines, lines.size() / 2);
        FilesKt.writeText(queueFile, CollectionsKt.joinToString(half, "\n", "", "\n", -1, "...", null), Charsets.UTF_8);
    }

    public static File getQueueFile(Context context) {
        File queueDir = new File(context.getFilesDir(), "clientlog");
        // If the directory is missing and mkdirs fails, the IOException reaches callers unchecked
        // through sneakyThrow.
        if (!queueDir.isDirectory() && !queueDir.mkdirs()) {
            throw sneakyThrow(new IOException("建不了队列目录 " + queueDir));
        }
        return new File(queueDir, "pending.jsonl");
    }

    /** 不声明地抛出受检异常。 */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
