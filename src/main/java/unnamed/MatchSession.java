package unnamed;

import android.util.Log;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import top.evdetor.app.MatchActivity;

/**
 * Owns the sync client for one session and derives the exposed UI state from its cache.
 */
public final class MatchSession {
    public final MatchSessionStore sessionStore;
    public final MatchSyncClient context;
    public final LiveStatsTracker liveStats;
    public volatile boolean active = true;
    public JobHandle auxJob;
    public volatile CachedSessionState cachedState;
    public JobHandle idleJob;
    public final ReplayStore replayStore;
    public final LaunchScope scope;
    public final LazyValue lazyStats;

    public final MutableStateHolder _uiState;

    public SessionFlow sinkPrimary;
    public ResetHandler resetHandler;
    public SessionFlow sinkSecondary;
    public final ReadOnlyState uiState;
    public final String sessionId;

    public MatchSession(InferenceClient api, MatchActivity activity, String sessionId, SessionDispatcher dispatcher) {
        this.sessionId = sessionId;
        this.scope = dispatcher;
        this.context = new MatchSyncClient(api, sessionId, dispatcher);

        // Built after the sync client because these take its clientId.
        this.liveStats = new LiveStatsTracker(activity, sessionId,
                this.context.clientId, api, dispatcher);
        this.replayStore = new ReplayStore(activity, sessionId,
                this.context.clientId, api, dispatcher);
        this.sessionStore = new MatchSessionStore(activity);

        this.lazyStats = Coroutines.lazyOf(new InitialStatsFactory(5));

        this._uiState = ObjectUtils.newMutableState(new MatchUiState(0, 0, false, false));
        this.uiState = new ReadOnlyState(this._uiState);

        this.context.config = new ConfigCallback(6, this);
        this.context.store = new StatusLambda(3, this);
        this.context.prefs = new PrefsCallback(16, this);
        this.context.outbound = new DeviceAuthCallback(this, 0);
        this.context.inbound = new DeviceAuthCallback(this, 1);
    }


    /**
     * Returns true only when matchId is numerically later than the cached match. An equal or
     * earlier id only updates the court, and only if it is positive. A null matchId changes
     * nothing.
     */
    public final boolean switchMatch(String matchId, Integer courtId) {
        int court = 0;

        if (matchId != null) {
            String currentMatchId = this.context.cache.cacheMatchId;
            if (MatchIdComparator.toNumber(matchId) > MatchIdComparator.toNumber(currentMatchId)) {
                Log.i("MatchSession", "换局：cacheMatchId " + (currentMatchId == null ? "(无)" : currentMatchId) + " → " + matchId + "（清空本局，等待新局数据）");
                if (courtId != null) {
                    // With no courtId, the new match is applied with court 0.
                    court = courtId;
                }
                MatchSyncClient client = this.context;
                // The cache is updated under the client lock; the change is announced after the
                // lock is released.
                synchronized (client.lock) {
                    client.cache.applyMatch(court, matchId);
                }
                client.notifyChange("change");
                ClientLogger logger = ClientLogger.instance;
                ClientLogger.putContextValue("cacheMatchId", matchId);
                // Without a reset handler, the switch still completes and only a warning is
                // logged.
                ResetHandler handler = this.resetHandler;
                if (handler == null) {
                    String message = "换局后未配置宿主推理状态重置回调（cacheMatchId=" + matchId + "）";
                    Log.w("MatchSession", message);
                    logger.log(LogLevel.WARN, "MatchSession", message);
                } else {
                    handler.reset();
                }

                refreshUiState();
                scheduleIdleCheck();
                return true;
            }

            if (courtId != null) {
                MatchCache cache = this.context.cache;
                int value = courtId;
                if (value > 0) {
                    cache.court = value;
                }
            }
        }

        return false;
    }

    /**
     * Any failure is logged and swallowed, so saving never interrupts the caller.
     */
    public final void saveSession() {
        try {
            MatchSessionStore store = this.sessionStore;
            SessionSnapshot snapshot = new SessionSnapshot(
                    sessionId,
                    this.context.cache.cacheMatchId,
                    this.context.cache.getEvents(),
                    this.context.cache.getFrames(),
                    this.context.cache.getStats());

            store.saveSession(snapshot);
        } catch (Exception e) {
            Log.w("MatchSession", "保存比赛会话失败（不影响主流程）", e);
            ClientLogger.instance.log(LogLevel.WARN, "MatchSession", "保存比赛会话失败（不影响主流程）");
        }
    }


    public final void refreshUiState() {
        // The score is read once, outside the retry loop. Only the rally flag is recomputed on
        // each attempt.
        ValuePair score = this.context.cache.getScore();
        int left = ((Number) score.first).intValue();
        int right = ((Number) score.second).intValue();
        MutableStateHolder flow = this._uiState;
        Object previous;
        MatchUiState current;
        boolean hasRallyEvent;
        // Compare-and-set loop: if another writer changes the state in between, the copy is
        // rebuilt from the newer value.
        do {
            Object value;
            previous = value = flow.getValue();
            current = (MatchUiState) value;
            MatchCache cache = this.context.cache;
            // Events are scanned under the cache lock. A missing or null eventType is skipped.
            synchronized (cache.lock) {
                Collection collection = cache.eventMap.values();
                hasRallyEvent = false;
                // any cached point or serve event counts
                for (EventObject event : (Iterable<EventObject>) collection) {
                    EventValue typeField = EventFields.getField(event, "eventType");
                    String eventType = null;
                    if (typeField != null) {
                        if (!(typeField instanceof NullEventValue)) {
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
     * At most one idle check runs at a time. A finished job is replaced with a new one.
     */
    public final void scheduleIdleCheck() {
        BackgroundJob existing = this.idleJob;
        if (existing != null && existing.isActive()) {
            return;
        }
        SessionCoroutine coroutine = new SessionCoroutine(this, null, 12);
        this.idleJob = Coroutines.launch(this.scope, null, null, coroutine, 3);
    }


    /**
     * Appends an "autoend" event once the game has sat idle long enough and the score allows it to
     * end.
     */
    public final void endGameIfIdle() {
        MatchSyncClient client = this.context;
        MatchCache cache = client.cache;
        ValuePair score = cache.getScore();
        int left = ((Number) score.first).intValue();
        int right = ((Number) score.second).intValue();

        List events = cache.getEvents();
        List frames = cache.getFrames();

        // Missing or unparsable ts and frameIdx values count as 0. maxFrame never goes below 0.
        long maxFrame = 0L;
        String idleType = null;
        long idleTs = 0L;
        long autoendMaxTs = 0L;
        long serveMaxTs = 0L;

        for (EventObject event : (List<EventObject>) events) {
            EventValue typeField = EventFields.getField(event, "eventType");
            if (typeField != null) {
                String eventType;
                if (typeField instanceof NullEventValue) {
                    eventType = null;
                } else {
                    eventType = typeField.getContent();
                }
                if (eventType != null) {
                    EventValue tsField = EventFields.getField(event, "ts");
                    Long tsValue;
                    long ts;
                    if (tsField != null && (tsValue = EventValues.toLongOrNull(tsField)) != null) {
                        ts = tsValue;
                    } else {
                        ts = 0L;
                    }

                    // Events are visited in list order, so the last state event wins.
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

                    EventValue frameField = EventFields.getField(event, "frameIdx");
                    Long frameValue;
                    long frameIdx;
                    if (frameField != null && (frameValue = EventValues.toLongOrNull(frameField)) != null) {
                        frameIdx = frameValue;
                    } else {
                        frameIdx = 0L;
                    }
                    maxFrame = Math.max(maxFrame, frameIdx);
                }
            }
        }

        for (EventObject frame : (List<EventObject>) frames) {
            EventValue frameField = EventFields.getField(frame, "frameIdx");
            Long frameValue;
            long frameIdx;
            if (frameField != null && (frameValue = EventValues.toLongOrNull(frameField)) != null) {
                frameIdx = frameValue;
            } else {
                frameIdx = 0L;
            }
            maxFrame = Math.max(maxFrame, frameIdx);
        }

        // Example: idle at ts 1000 passes from now 11000 onward.
        long now = System.currentTimeMillis();
        // the last state event must have been "idle" for at least 10 seconds
        if (ObjectUtils.equals(idleType, "idle") && now - idleTs >= 10000L) {
            if (!IdleRules.isValidScore(left, right)) {
                // an unfinished score only passes if one more point for the leader finishes it
                ValuePair adjusted;
                if (!IdleRules.isValidScore(left, right) && left != right) {
                    int adjustedLeft;
                    // Example: 10:8 is checked as 11:8. Tied scores never pass this step.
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
                        adjusted = new ValuePair(adjustedLeft, adjustedRight);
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

            // An autoend is added only when a serve is newer than the latest autoend. Repeated
            // calls without a new serve add nothing.
            if (serveMaxTs > autoendMaxTs) {
                Map payload = new LinkedHashMap<>();
                payload.put("eventType", EventValues.ofString("autoend"));
                // The autoend carries the largest frame index seen in events and frames.
                payload.put("frameIdx", EventValues.ofLong(maxFrame));

                // If the change is rejected, nothing else happens.
                if (client.applyChange(new EventObject(payload))) {
                    Coroutines.launch(client.scope, null, null, new SessionCoroutine(client, null, 13), 3);
                    Log.i("MatchSession", TextJoiner.join(left, right, "赛局即将结束：比分 ", ":", " 且死球已持续 10000ms，已提示看分板"));
                    refreshUiState();
                    scheduleIdleCheck();
                }
            }
        }
    }
}
