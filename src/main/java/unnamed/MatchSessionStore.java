/*
 * Bundles several unrelated roles behind one class, picked by the constructor used and the tag:
 * saving and reloading one match session as JSON in SharedPreferences, listing work tags from a
 * database, reading and resetting a camera zoom range, posting font results to an executor,
 * handling surface future callbacks, picking the newest records by name, and dispatching placement
 * callbacks through a node tree. primary and secondary hold whatever a role needs, and each method
 * casts them to its own types, so it only works on an instance built with matching contents. save
 * and load share one preference key and field names.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.util.Log;
import android.util.Range;
import android.view.WindowInsetsAnimation;
import android.view.animation.Animation;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

// === 会话快照存取 ===
public final class MatchSessionStore implements FailureListener, Resolvable, ZoomControl, SuccessListener {
    /**
     * Selects behavior in the switch-based methods: resolve checks 13, onFailure and onSuccess
     * check 10, and toString checks 12; any other value takes the default branch.
     */
    public final int tag;
    public final Object primary;
    /**
     * Not final; the int constructor leaves it null for tag 7, and the Animation constructor sets
     * it to null.
     */
    public Object secondary;

    public MatchSessionStore(int tag) {
        this.tag = tag;
        switch (tag) {
            case 7:
                // Tag 7 keeps a 16-slot node table in primary and leaves secondary null.
                this.primary = new SlotTable(new UiNode[16]);
                return;
            default: {
                // Every other tag gets a state container holding an observable empty list, plus
                // KindedValue(3) in secondary.
                StateContainer container = new StateContainer();
                container.state = TraceNames.mutableStateOf(CollectionsKt.emptyList());
                this.primary = container;
                this.secondary = new KindedValue(3);
                return;
            }
        }
    }

    public MatchSessionStore(int tag, Object primary, Object secondary) {
        this.tag = tag;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Same as the three-argument constructor with secondary and primary in swapped order; marker
     * only tells the overloads apart and is not stored.
     */
    public MatchSessionStore(int tag, Object secondary, Object primary, boolean marker) {
        this.tag = tag;
        this.secondary = secondary;
        this.primary = primary;
    }

    public MatchSessionStore(WorkDatabase_Impl database) {
        this.tag = 0;
        this.primary = database;
        // secondary gets an insert adapter bound to the same database that tagsForWorkSpec queries
        // through primary.
        this.secondary = new EntityInsertAdapter(database, 6);
        new SqlStatement(database, 20);
    }

    public MatchSessionStore(Context context) {
        this.tag = 6;
        // Mode 0 is Context.MODE_PRIVATE; primary holds the preferences and secondary holds the
        // default Json instance that save and load use.
        this.primary = context.getApplicationContext().getSharedPreferences("evdetor.match.session", 0);
        this.secondary = Json.Default;
    }

    public MatchSessionStore(Animation animation) {
        this.tag = 5;
        this.primary = animation;
        this.secondary = null;
    }

    public MatchSessionStore(Animator animator) {
        this.tag = 5;
        this.primary = null;
        // The animator is wrapped in a new AnimatorSet stored in secondary, while primary stays
        // null.
        AnimatorSet set = new AnimatorSet();
        this.secondary = set;
        set.play(animator);
    }

    public MatchSessionStore(WindowInsetsAnimation.Bounds bounds) {
        this.tag = 12;
        // Both bounds are converted to InsetsValue so that toString can print them for tag 12.
        this.primary = InsetsValue.from(bounds.getLowerBound());
        this.secondary = InsetsValue.from(bounds.getUpperBound());
    }

    // Notifies every node flagged 0x100 of its placement, then walks the children recursively.
    public static void dispatchPositioned(UiNode node) {
        // Nodes with attachCount 0 are skipped together with their whole subtree, and their
        // pending flag is left set.
        if (node.attachCount > 0) {
            LayoutState state = node.layoutTracker.state;
            LayoutState idle = LayoutState.Idle;
            int i = 0;
            // The node's own chain is visited only when layout is idle, nothing is pending, the
            // node isn't deactivated and it is placed; the flag is still cleared and the children
            // visited either way.
            if (state == idle && !node.isMeasurePending() && !node.isLayoutPending() && !node.deactivated && node.isPlaced()) {
                StateBase head = (StateBase) node.nodeChain.head;
                // childKindMask on the head lets the whole chain walk be skipped when no entry
                // carries the 256 bit.
                if ((head.childKindMask & 256) != 0) {
                    for (StateBase entry = head; entry != null; entry = entry.next) {
                        if ((entry.kindMask & 256) != 0) {
                            StateBase current = entry;
                            SlotTable stack = null;
                            // Depth-first walk from one entry: a single matching delegate is
                            // followed directly without the stack, while two or more matches are
                            // all pushed onto a lazily created 16-slot stack and taken back with
                            // popOrNull; the walk ends when that yields null.
                            while (current != null) {
                                if (current instanceof PositionAwareNode) {
                                    PositionAwareNode aware = (PositionAwareNode) current;
                                    aware.onPositioned(CookieParser.coordinatorOf(aware, 256));
                                } else if ((current.kindMask & 256) != 0 && current instanceof DelegatingNode) {
                                    StateBase delegate = ((DelegatingNode) current).delegate;
                                    int found = 0;
                                    for (; delegate != null; delegate = delegate.next) {
                                        if ((delegate.kindMask & 256) != 0) {
                                            if (++found == 1) {
                                                current = delegate;
                                            } else {
                                                if (stack == null) {
                                                    stack = new SlotTable(new StateBase[16]);
                                                }
                                                if (current != null) {
                                                    stack.add(current);
                                                    current = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                    }
                                    if (found == 1) {
                                        continue;
                                    }
                                }
                                current = CookieParser.popOrNull(stack);
                            }
                        }
                        // The chain scan stops at the first entry whose childKindMask lacks the
                        // 256 bit, so later entries are not examined.
                        if ((entry.childKindMask & 256) == 0) {
                            break;
                        }
                    }
                }
            }
            // Cleared before recursing; children are then dispatched in table order.
            node.positionDispatchPending = false;
            SlotTable children = node.children();
            Object[] items = children.items;
            int size = children.size;
            for (; i < size; i++) {
                dispatchPositioned((UiNode) items[i]);
            }
        }
    }

    @Override
    public Object resolve() {
        switch (this.tag) {
            case 13: {
                // Keeps, for each listed name, the record with the highest version. A name with no
                // record yet compares as -1, and on equal versions the first record seen wins; for
                // example, versions 2 then 5 keep 5. Names with no matching record are absent from
                // the map.
                RecordRegistry registry = (RecordRegistry) this.primary;
                List names = (List) this.secondary;
                HashMap latestByName = new HashMap<>();
                for (VersionedRecord record : (Collection<VersionedRecord>) registry.records.values()) {
                    String name = record.descriptor.name;
                    if (names.contains(name)) {
                        VersionedRecord latest = (VersionedRecord) latestByName.get(name);
                        if ((latest == null ? -1 : latest.version) < record.version) {
                            latestByName.put(name, record);
                        }
                    }
                }
                return latestByName;
            }
            default: {
                // Default tag: both providers are queried on every call and their results are
                // paired.
                Object first = ((ValueProvider) this.primary).get();
                Object second = ((ValueProvider) this.secondary).get();
                return new ComponentPair((PrimaryComponent) first, (SecondaryComponent) second);
            }
        }
    }

    @Override
    public float maxZoomRatio() {
        // secondary must hold a Range of numbers here; its upper and lower ends are the zoom
        // limits.
        return ((Number) ((Range) this.secondary).getUpper()).floatValue();
    }

    @Override
    public float minZoomRatio() {
        return ((Number) ((Range) this.secondary).getLower()).floatValue();
    }

    public ArrayList tagsForWorkSpec(String workSpecId) {
        WorkDatabase database = (WorkDatabase_Impl) this.primary;
        // One bound argument; a null id is bound as SQL NULL, which matches no row under '='.
        PooledQuery query = PooledQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        ArrayList list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Null tag values are kept as null list entries.
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Returns the stored session only if it parses to a JSON object, was saved for the same court
     * and is no older than 86400000 ms (24 hours); every other case returns null, with a log entry
     * for parse errors, court mismatches and stale snapshots.
     */
    public SessionSnapshot load(String court) {
        String stored = ((SharedPreferences) primary).getString("session", null);
        if (stored != null) {
            JsonObject snapshot;
            try {
                JsonElement node = ((Json) secondary).parseToJsonElement(stored);
                if (node instanceof JsonObject) {
                    snapshot = (JsonObject) node;
                } else {
                    snapshot = null;
                }
            } catch (Exception e) {
                Log.w("MatchSessionStore",
                        "\u8bfb\u53d6\u6bd4\u8d5b\u4f1a\u8bdd\u5931\u8d25\uff08\u5ffd\u7565\uff0c\u6309\u5168\u65b0\u4e00\u5c40\u5904\u7406\uff09",
                        e);
                ClientLogger.instance.log(LogLevel.WARN, "MatchSessionStore",
                        "\u8bfb\u53d6\u6bd4\u8d5b\u4f1a\u8bdd\u5931\u8d25\uff08\u5ffd\u7565\uff0c\u6309\u5168\u65b0\u4e00\u5c40\u5904\u7406\uff09");
                snapshot = null;
            }
            if (snapshot != null) {
                JsonElement courtNode = (JsonElement) snapshot.get("court");
                String savedCourt;
                // A missing or JSON-null court becomes an empty string, so it matches only an
                // empty court argument; a null court argument never matches.
                if (courtNode != null) {
                    JsonPrimitive scalar = JsonElementKt.getJsonPrimitive(courtNode);
                    if (scalar instanceof JsonNull) {
                        savedCourt = null;
                    } else {
                        savedCourt = scalar.getContent();
                    }
                    if (savedCourt == null) {
                        savedCourt = "";
                    }
                } else {
                    savedCourt = "";
                }
                if (!savedCourt.equals(court)) {
                    Log.i("MatchSessionStore",
                            "\u4f1a\u8bdd\u573a\u5730\u4e0d\u7b26\uff08\u5feb\u7167=" + savedCourt + " \u5f53\u524d=" + court
                            + "\uff09\u2192 \u4e0d\u7eed\u63a5");
                    return null;
                }
                JsonElement savedAtNode = (JsonElement) snapshot.get("savedAt");
                Long savedAtValue;
                long savedAt;
                if (savedAtNode != null && (savedAtValue = JsonElementKt.getLongOrNull(JsonElementKt.getJsonPrimitive(savedAtNode))) != null) {
                    savedAt = savedAtValue;
                } else {
                    // A missing or non-numeric savedAt becomes 0, which the savedAt > 0 check
                    // rejects.
                    savedAt = 0L;
                }
                long age = System.currentTimeMillis() - savedAt;
                // Example: a snapshot saved 3600000 ms ago passes; one saved 90000000 ms ago fails
                // and logs an age of 90000 s. A savedAt ahead of the current clock gives a
                // negative age and passes.
                if (savedAt > 0L && age <= 86400000L) {
                    JsonElement matchIdNode = (JsonElement) snapshot.get("cacheMatchId");
                    String cacheMatchId;
                    // A missing or JSON-null cacheMatchId yields null.
                    if (matchIdNode != null) {
                        if (matchIdNode instanceof JsonNull) {
                            matchIdNode = null;
                        }
                        if (matchIdNode != null) {
                            JsonPrimitive scalar = JsonElementKt.getJsonPrimitive(matchIdNode);
                            cacheMatchId = scalar instanceof JsonNull ? null : scalar.getContent();
                        } else {
                            cacheMatchId = null;
                        }
                    } else {
                        cacheMatchId = null;
                    }
                    Object eventsValue = snapshot.get("events");
                    JsonArray eventsArray;
                    if (eventsValue instanceof JsonArray) {
                        eventsArray = (JsonArray) eventsValue;
                    } else {
                        eventsArray = null;
                    }
                    List prototypes = CollectionsKt.emptyList();
                    List events;
                    // Events and hits keep only object elements and drop the others; a missing or
                    // non-array field gives an empty list.
                    if (eventsArray != null) {
                        ArrayList eventList = new ArrayList<>();
                        for (JsonElement item : (List<JsonElement>) eventsArray) {
                            JsonObject entry;
                            if (item instanceof JsonObject) {
                                entry = (JsonObject) item;
                            } else {
                                entry = null;
                            }
                            if (entry != null) {
                                eventList.add(entry);
                            }
                        }
                        events = eventList;
                    } else {
                        events = CollectionsKt.emptyList();
                    }
                    Object hitsValue = snapshot.get("hits");
                    JsonArray hitsArray;
                    if (hitsValue instanceof JsonArray) {
                        hitsArray = (JsonArray) hitsValue;
                    } else {
                        hitsArray = null;
                    }
                    List hits;
                    if (hitsArray != null) {
                        ArrayList hitList = new ArrayList<>();
                        for (JsonElement item : (List<JsonElement>) hitsArray) {
                            JsonObject entry;
                            if (item instanceof JsonObject) {
                                entry = (JsonObject) item;
                            } else {
                                entry = null;
                            }
                            if (entry != null) {
                                hitList.add(entry);
                            }
                        }
                        hits = hitList;
                    } else {
                        hits = CollectionsKt.emptyList();
                    }
                    Object prototypesValue = snapshot.get("prototypes");
                    JsonArray prototypesArray;
                    if (prototypesValue instanceof JsonArray) {
                        prototypesArray = (JsonArray) prototypesValue;
                    } else {
                        prototypesArray = null;
                    }
                    // Unlike events and hits, prototypes keep one slot per element, with
                    // non-objects stored as null, so positions survive the round trip through
                    // save.
                    if (prototypesArray != null) {
                        ArrayList prototypeList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(prototypesArray, 10));
                        prototypes = prototypeList;
                        for (JsonElement item : (List<JsonElement>) prototypesArray) {
                            prototypeList.add(item instanceof JsonObject ? (JsonObject) item : null);
                        }
                    }
                    return new SessionSnapshot(savedCourt, cacheMatchId, events, hits, prototypes);
                }
                Log.i("MatchSessionStore",
                        "\u4f1a\u8bdd\u8fc7\u65e7\uff08" + age / 1000L + "s > 86400s\uff09\u2192 \u4e0d\u7eed\u63a5");
                return null;
            }
        }
        return null;
    }

    public void deliverFontResult(FontLoadResult result) {
        // primary must be the callback and secondary the executor; both outcomes are posted to the
        // executor, so the callback runs wherever that executor runs its tasks.
        Executor executor = (Executor) this.secondary;
        FontCallback callback = (FontCallback) this.primary;
        int status = result.status;
        // Status 0 delivers the typeface; any other status is passed on unchanged.
        if (status == 0) {
            Typeface typeface = result.typeface;
            executor.execute(new CallbackRunnable(4, callback, typeface));
            return;
        }
        executor.execute(new StatusRunnable(status, 0, callback));
    }

    @Override
    public PendingResult clearZoomOptions(RequestOptions options) {
        CaptureRequest.Key[] keys = new CaptureRequest.Key[1];
        keys[0] = CaptureRequest.CONTROL_ZOOM_RATIO;
        // Removes the zoom ratio key, plus CONTROL_SETTINGS_OVERRIDE on API 34 and later, where
        // that key exists.
        ArrayList list = CollectionsKt.arrayListOf(keys);
        if (Build.VERSION.SDK_INT >= 34) {
            CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_SETTINGS_OVERRIDE;
            list.add(key);
        }
        return options.removeOptions(list);
    }

    @Override
    public PendingResult resetZoom(RequestOptions options) {
        float min = minZoomRatio();
        // A ratio of 1.0 must lie within the camera's range: min 0.6 with max 10 passes, but min
        // 2.0 goes to Requirements.fail and returns null.
        if (1.0F <= maxZoomRatio() && min <= 1.0F) {
            Pair[] pairs = new Pair[1];
            CaptureRequest.Key<Float> key = CaptureRequest.CONTROL_ZOOM_RATIO;
            Float ratio = 1.0F;
            pairs[0] = new Pair(key, ratio);
            LinkedHashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(1));
            MapsKt.putAll(map, pairs);
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 34) {
                CameraMetadata metadata = ((CameraProperties) this.primary).metadata;
                if (sdk >= 34) {
                    CameraCharacteristics.Key overridesKey = CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES;
                    int[] overrides = (int[]) ((CameraMetadataImpl) metadata).get(overridesKey);
                    // The override value 1 is also requested, but only if the camera lists it
                    // among its available settings overrides.
                    if (overrides != null && ArraysKt.contains(overrides, 1)) {
                        map.put(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, 1);
                    }
                }
            }
            return options.setOptions(map, OptionPriority.REQUIRED);
        }
        Requirements.fail("Failed requirement.");
        return null;
    }

    /**
     * Writes a single snapshot under the session key, replacing any earlier one; savedAt is
     * stamped with the current time, so load's 24-hour check counts from this save.
     */
    public void save(SessionSnapshot session) {
        Map map = new LinkedHashMap<>();
        JsonPrimitive courtValue = JsonElementKt.JsonPrimitive(session.court);
        map.put("court", courtValue);
        JsonPrimitive matchIdValue = JsonElementKt.JsonPrimitive(session.matchId);
        map.put("cacheMatchId", matchIdValue);
        map.put("savedAt", JsonElementKt.JsonPrimitive(System.currentTimeMillis()));
        map.put("events", new JsonArray(session.events));
        map.put("hits", new JsonArray(session.hits));
        Iterable prototypes = session.prototypes;
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(prototypes, 10));
        Iterator iterator = prototypes.iterator();
        while (iterator.hasNext()) {
            JsonElement item = (JsonObject) iterator.next();
            if (item == null) {
                // Null prototypes become JsonNull so that their positions are kept for load.
                item = JsonNull.INSTANCE;
            }
            list.add(item);
        }
        map.put("prototypes", new JsonArray(list));
        // The object is serialized with toString and stored with apply(), which updates memory at
        // once and writes to disk in the background.
        JsonObject snapshot = new JsonObject(map);
        ((SharedPreferences) primary).edit().putString("session", snapshot.toString()).apply();
    }

    @Override
    public void onFailure(Throwable e) {
        switch (tag) {
            case 10: {
                int target = ((SurfaceTarget) primary).target;
                // Tag 10: a CancellationException for target 2 produces only a debug message; any
                // other failure is logged as a warning with the target described.
                if (target == 2 && e instanceof CancellationException) {
                    Log.d("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
                } else {
                    Log.w("SurfaceProcessorNode",
                            "Downstream node failed to provide Surface. Target: ".concat(Coroutines.describeTarget(target)), e);
                }
                return;
            }
            default:
                // Any other tag treats every failure as fatal and rethrows it wrapped in an
                // IllegalStateException.
                throw new IllegalStateException("SurfaceReleaseFuture did not complete nicely.", e);
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (tag) {
            case 10: {
                SurfaceOutput output = (SurfaceOutput) result;
                // Dereferences the result so that a null output throws before the completer is
                // completed.
                output.getClass();
                ((Completer) ((CompleterHolder) secondary).completer).complete(output);
                return;
            }
            default: {
                // Result code 3 fails the state check; otherwise the texture is released and any
                // pending texture on the host is cleared.
                ObjectUtils.checkState("Unexpected result from SurfaceRequest. Surface was provided twice.", ((SurfaceResult) result).code != 3);
                Log.d("TextureViewImpl", "SurfaceTexture about to manually be destroyed");
                SurfaceTexture surfaceTexture = (SurfaceTexture) primary;
                surfaceTexture.release();
                TextureSurfaceHost host = ((TextureReleaseCallback) secondary).host;
                if (host.pendingTexture != null) {
                    host.pendingTexture = null;
                    return;
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        switch (tag) {
            case 12:
                return "Bounds{lower=" + ((InsetsValue) primary) + " upper=" + ((InsetsValue) secondary) + '}';
            default:
                return super.toString();
        }
    }
}
