/*
 * Runs one court's match session: a sync client holds the shared event cache, orientation and
 * battery reporters reuse its client id, a store saves snapshots, and a state flow publishes score
 * and rally status for the UI. The constructor routes sync callbacks into this class, so a newer
 * match id goes to switchMatch, merged changes refresh the UI and rearm the idle check, and
 * outbound or login messages go to host-assigned sinks. endGameIfIdle reads the cached events to
 * decide whether to append an autoend event, and scheduleIdleCheck starts a new idle coroutine
 * only when none is active. close saves a snapshot and cancels that coroutine.
 */
package unnamed;

import android.util.Log;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import top.evdetor.app.MatchActivity;

public final class MatchSession {
    public final MatchSessionStore sessionStore;
    public final MatchSyncClient sync;
    public final OrientationReporter orientation;
    public volatile boolean active = true;
    public Job statusJob;
    public volatile FlipReport lastFlipReport;
    /**
     * Job started by scheduleIdleCheck, replaced only after the previous one is no longer active,
     * and cancelled by close.
     */
    public Job idleJob;
    public final BatteryReporter battery;
    public final CoroutineScope scope;
    public boolean flipDebug;

    /**
     * Within this class only refreshUiState writes this flow, through a compare-and-set loop, and
     * uiState is its read-only view for observers.
     */
    public final MutableStateFlow _uiState;

    public Function1 sinkPrimary;
    /**
     * Called after a match switch, and a null handler there is logged as a warning instead.
     */
    public Function0 resetHandler;
    public Function1 sinkSecondary;
    public final StateFlow uiState;
    public final String courtId;

    public MatchSession(InferenceClient api, MatchActivity activity, String courtId, CoroutineScope scope) {
        this.courtId = courtId;
        this.scope = scope;
        this.sync = new MatchSyncClient(api, courtId, scope);

        // Both reporters take the sync client's clientId, so the sync client has to be built
        // first.
        this.orientation = new OrientationReporter(activity, courtId,
                this.sync.clientId, api, scope);
        this.battery = new BatteryReporter(activity, courtId,
                this.sync.clientId, api, scope);
        this.sessionStore = new MatchSessionStore(activity);

        // The state starts at 0:0 with no rally event.
        this._uiState = StateFlowKt.MutableStateFlow(new MatchUiState(0, 0, false, false));
        this.uiState = FlowKt.asStateFlow(this._uiState);

        // A newer match announced by the server starts a new game here.
        this.sync.setMatchIdListener(this::switchMatch);
        this.sync.setOrientationListener(new StatusLambda(3, this));
        // Events merged from elsewhere change the score and the idle state.
        this.sync.setChangeListener(() -> { refreshUiState(); scheduleIdleCheck(); return Unit.INSTANCE; });
        this.sync.setOutbound(message -> { forward(this.sinkPrimary, message); return Unit.INSTANCE; });
        this.sync.setLoginRequestListener(message -> { forward(this.sinkSecondary, message); return Unit.INSTANCE; });
    }

    /**
     * A null sink drops the message. The constructor's lambdas read the sink field on every call,
     * so a sink assigned after construction still gets later messages.
     */
    private static void forward(Function1 sink, Object message) {
        if (sink != null) {
            sink.invoke(message);
        }
    }

    /** After a saved session was taken back into the cache: show it, watch it for idle, announce it. */
    public final void onRestored() {
        refreshUiState();
        scheduleIdleCheck();
        this.sync.scheduleSync("restore");
    }

    /** Ends the session: it is saved for a later resume and the idle check stops. */
    public final void close() {
        this.active = false;
        // Saving comes before cancelling, and saveSession swallows its own exceptions, so the idle
        // job is cancelled even when the save fails.
        saveSession();
        Job job = this.idleJob;
        if (job != null) {
            job.cancel(null);
        }
    }


    /**
     * Switches only when MatchIdComparator.toNumber ranks matchId strictly above the cached id. It
     * then resets the cache under its lock, schedules a sync, tags the logger context, calls the
     * host reset handler, refreshes the UI and rearms the idle check, and returns true. A same or
     * lower id returns false. A null matchId returns false and changes nothing.
     */
    public final boolean switchMatch(String matchId, Integer courtId) {
        int court = 0;

        if (matchId != null) {
            String currentMatchId = this.sync.cache.matchId;
            if (MatchIdComparator.toNumber(matchId) > MatchIdComparator.toNumber(currentMatchId)) {
                Log.i("MatchSession", "换局：cacheMatchId " + (currentMatchId == null ? "(无)" : currentMatchId) + " → " + matchId + "（清空本局，等待新局数据）");
                // A null courtId resets the cache with court 0.
                if (courtId != null) {
                    court = courtId;
                }
                MatchSyncClient client = this.sync;
                synchronized (client.lock) {
                    client.cache.applyMatch(court, matchId);
                }
                // The sync is scheduled only after the cache lock has been released.
                client.scheduleSync("change");
                ClientLogger logger = ClientLogger.instance;
                ClientLogger.putContextValue("cacheMatchId", matchId);
                Function0 handler = this.resetHandler;
                if (handler == null) {
                    String message = "换局后未配置宿主推理状态重置回调（cacheMatchId=" + matchId + "）";
                    Log.w("MatchSession", message);
                    logger.log(LogLevel.WARN, "MatchSession", message);
                } else {
                    handler.invoke();
                }

                refreshUiState();
                scheduleIdleCheck();
                return true;
            }

            // For a same or older match, only a positive court number is copied into the cache.
            // Zero, negative or null values leave it alone.
            if (courtId != null) {
                MatchSessionData cache = this.sync.cache;
                int value = courtId;
                if (value > 0) {
                    cache.court = value;
                }
            }
        }

        return false;
    }

    /**
     * The snapshot holds the court, the match id and the cache's event, hit and prototype lists.
     * Any exception is logged and swallowed, so callers such as close carry on.
     */
    public final void saveSession() {
        try {
            MatchSessionStore store = this.sessionStore;
            SessionSnapshot snapshot = new SessionSnapshot(
                    courtId,
                    this.sync.cache.matchId,
                    this.sync.cache.eventList(),
                    this.sync.cache.hitList(),
                    this.sync.cache.prototypeList());

            store.save(snapshot);
        } catch (Exception e) {
            Log.w("MatchSession", "保存比赛会话失败（不影响主流程）", e);
            ClientLogger.instance.log(LogLevel.WARN, "MatchSession", "保存比赛会话失败（不影响主流程）");
        }
    }


    /**
     * The score is read once, before the loop. If another thread replaced the state between the
     * read and compareAndSet, the loop rescans the rally flag and rebuilds the copy from the newer
     * value, and it repeats until the swap succeeds.
     */
    public final void refreshUiState() {
        Pair score = this.sync.cache.score();
        int left = ((Number) score.getFirst()).intValue();
        int right = ((Number) score.getSecond()).intValue();
        MutableStateFlow flow = this._uiState;
        Object previous;
        MatchUiState current;
        boolean hasRallyEvent;
        do {
            Object value;
            previous = value = flow.getValue();
            current = (MatchUiState) value;
            MatchSessionData cache = this.sync.cache;
            // The events map is scanned under the cache lock, and an event with no eventType or a
            // JSON null one never sets the flag.
            synchronized (cache.lock) {
                Collection collection = cache.events.values();
                hasRallyEvent = false;
                // any cached point or serve event counts
                for (JsonObject event : (Iterable<JsonObject>) collection) {
                    JsonPrimitive typeField = EventFields.primitiveOrNull(event, "eventType");
                    String eventType = null;
                    if (typeField != null) {
                        if (!(typeField instanceof JsonNull)) {
                            eventType = typeField.getContent();
                        }
                    }
                    if (eventType != null) {
                        if (eventType.equals("+") || eventType.equals("-") || eventType.equals("o")
                                || eventType.equals("x") || eventType.equals("serve")) {
                            hasRallyEvent = true;
                            break;
                        }
                    }
                }
            }
        } while (!flow.compareAndSet(previous, MatchUiState.copy(current, left, right, hasRallyEvent, false, 8)));
    }

    /**
     * Returns early while an earlier idle job is still active, so repeated change callbacks don't
     * stack idle coroutines.
     */
    public final void scheduleIdleCheck() {
        Job existing = this.idleJob;
        if (existing != null && existing.isActive()) {
            return;
        }
        SessionCoroutine coroutine = new SessionCoroutine(this, null, 12);
        this.idleJob = Coroutines.launch(this.scope, null, null, coroutine, 3);
    }


    /**
     * Appends an autoend event only when all of these hold: the last state event is "idle" and at
     * least 10000 ms old, the score is valid or one leader point from valid, and the newest serve
     * is later than the newest autoend.
     */
    public final void endGameIfIdle() {
        MatchSyncClient client = this.sync;
        MatchSessionData cache = client.cache;
        Pair score = cache.score();
        int left = ((Number) score.getFirst()).intValue();
        int right = ((Number) score.getSecond()).intValue();

        List events = cache.eventList();
        List frames = cache.hitList();

        // A ts or frameIdx that is missing or not a long counts as 0.
        long maxFrame = 0L;
        String idleType = null;
        long idleTs = 0L;
        long autoendMaxTs = 0L;
        long serveMaxTs = 0L;

        for (JsonObject event : (List<JsonObject>) events) {
            JsonPrimitive typeField = EventFields.primitiveOrNull(event, "eventType");
            if (typeField != null) {
                String eventType;
                if (typeField instanceof JsonNull) {
                    eventType = null;
                } else {
                    eventType = typeField.getContent();
                }
                if (eventType != null) {
                    JsonPrimitive tsField = EventFields.primitiveOrNull(event, "ts");
                    Long tsValue;
                    long ts;
                    if (tsField != null && (tsValue = JsonElementKt.getLongOrNull(tsField)) != null) {
                        ts = tsValue;
                    } else {
                        ts = 0L;
                    }

                    // Later entries overwrite earlier ones, so idleType and idleTs end up as the
                    // last event, in list order, whose type is in IdleRules.states.
                    if (IdleRules.states.contains(eventType)) {
                        idleType = eventType;
                        idleTs = ts;
                    }

                    if (eventType.equals("serve")) {
                        serveMaxTs = Math.max(serveMaxTs, ts);
                    }

                    if (eventType.equals("autoend")) {
                        autoendMaxTs = Math.max(autoendMaxTs, ts);
                    }

                    JsonPrimitive frameField = EventFields.primitiveOrNull(event, "frameIdx");
                    Long frameValue;
                    long frameIdx;
                    if (frameField != null && (frameValue = JsonElementKt.getLongOrNull(frameField)) != null) {
                        frameIdx = frameValue;
                    } else {
                        frameIdx = 0L;
                    }
                    maxFrame = Math.max(maxFrame, frameIdx);
                }
            }
        }

        // maxFrame covers both the events and the hits, so the autoend is stamped with the highest
        // frameIdx found in either list.
        for (JsonObject frame : (List<JsonObject>) frames) {
            JsonPrimitive frameField = EventFields.primitiveOrNull(frame, "frameIdx");
            Long frameValue;
            long frameIdx;
            if (frameField != null && (frameValue = JsonElementKt.getLongOrNull(frameField)) != null) {
                frameIdx = frameValue;
            } else {
                frameIdx = 0L;
            }
            maxFrame = Math.max(maxFrame, frameIdx);
        }

        // Worked example: an idle event at ts 1000 checked at now 11000 gives 10000, which passes.
        // An idle event with no ts has idleTs 0, so its age check passes.
        long now = System.currentTimeMillis();
        // the last state event must have been "idle" for at least 10 seconds
        if (Objects.equals(idleType, "idle") && now - idleTs >= 10000L) {
            if (!IdleRules.isValidScore(left, right)) {
                // an unfinished score only passes if one more point for the leader finishes it
                Pair adjusted;
                // Example: 10:8 becomes 11:8 and goes on only if IdleRules.isValidScore(11, 8) is
                // true. A tie such as 10:10 has no leader and returns. The adjusted pair only
                // gates the check, and the log still reports left:right.
                if (!IdleRules.isValidScore(left, right) && left != right) {
                    int adjustedLeft;
                    if (left > right) {
                        adjustedLeft = left + 1;
                    } else {
                        adjustedLeft = left;
                    }
                    int adjustedRight;
                    if (right > left) {
                        adjustedRight = right + 1;
                    } else {
                        adjustedRight = right;
                    }
                    if (IdleRules.isValidScore(adjustedLeft, adjustedRight)) {
                        adjusted = new Pair(adjustedLeft, adjustedRight);
                    } else {
                        adjusted = null;
                    }
                } else {
                    adjusted = null;
                }
                if (adjusted == null) {
                    return;
                }
            }

            // With no autoend cached, autoendMaxTs stays 0, so any serve with a positive ts
            // qualifies. A serve whose ts is missing counts as 0 and does not.
            if (serveMaxTs > autoendMaxTs) {
                Map payload = new LinkedHashMap<>();
                payload.put("eventType", JsonElementKt.JsonPrimitive("autoend"));
                payload.put("frameIdx", JsonElementKt.JsonPrimitive(maxFrame));

                // The follow-up coroutine, the log, the UI refresh and the idle rescheduling all
                // happen only if the client accepts the change.
                if (client.applyChange(new JsonObject(payload))) {
                    Coroutines.launch(client.scope, null, null, new SessionCoroutine(client, null, 13), 3);
                    Log.i("MatchSession", "赛局即将结束：比分 " + left + ":" + right + " 且死球已持续 10000ms，已提示看分板");
                    refreshUiState();
                    scheduleIdleCheck();
                }
            }
        }
    }
}
