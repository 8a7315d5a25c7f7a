/*
 * Stand-in for the bundled UI runtime's composition and recomposer: it owns the composer, the
 * root node and the composition locals of one setContent call. A state write anywhere schedules
 * one new pass of every live composition on the main looper. After each pass the remember
 * observers are told what was forgotten and what was remembered, and side effects run.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

final class Composition {
    private static final ArrayList<Composition> live = new ArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    final Composer composer = new Composer(this);
    final LayoutNode root = new LayoutNode();
    final HashMap<CompositionLocal, Object> locals = new HashMap<>();
    final CompositionContext context = new CompositionContext(locals);
    /** Launched effects run here, on the main thread, until the composition is disposed. */
    final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
    /** The view that setContent put into the Activity; hosted Android views go into it. */
    android.widget.FrameLayout hostView;
    /** Enabled and disabled back handlers, in the order they were remembered. */
    final ArrayList<SpacerCompose.BackCallback> backCallbacks = new ArrayList<>();
    private final Function2<Object, Object, Object> content;
    private final ArrayList<RememberObserver> remembered = new ArrayList<>();
    private final ArrayList<RememberObserver> forgotten = new ArrayList<>();
    private final ArrayList<Function0<?>> sideEffects = new ArrayList<>();
    private boolean scheduled;
    private boolean disposed;

    Composition(Function2<Object, Object, Object> content) {
        this.content = content;
        root.policy = "Root";
    }

    /** True during a pass; a pass reads every state anew, so its own writes need no new pass. */
    static boolean composing;

    /** Schedules a new pass of every live composition; safe to call from any thread. */
    static void invalidateAll() {
        mainHandler.post(() -> {
            for (Composition composition : new ArrayList<>(live)) {
                composition.invalidate();
            }
        });
    }

    void invalidate() {
        if (!scheduled && !disposed) {
            scheduled = true;
            mainHandler.post(this::recompose);
        }
    }

    void start() {
        live.add(this);
        recompose();
    }

    private void recompose() {
        scheduled = false;
        if (disposed) {
            return;
        }
        composing = true;
        try {
            composer.compose(root, content);
        } finally {
            composing = false;
        }
        applyChanges();
    }

    private void applyChanges() {
        // Forgotten values are told in the reverse order of their remembering.
        for (int i = forgotten.size() - 1; i >= 0; i--) {
            RememberObserver observer = forgotten.get(i);
            if (remembered.remove(observer)) {
                observer.onAbandoned();
            } else {
                observer.onForgotten();
            }
        }
        forgotten.clear();
        ArrayList<RememberObserver> added = new ArrayList<>(remembered);
        remembered.clear();
        for (RememberObserver observer : added) {
            observer.onRemembered();
        }
        ArrayList<Function0<?>> effects = new ArrayList<>(sideEffects);
        sideEffects.clear();
        for (Function0<?> effect : effects) {
            effect.invoke();
        }
    }

    void remember(Object value) {
        if (value instanceof RememberObserver) {
            remembered.add((RememberObserver) value);
        }
    }

    void forget(Object value) {
        if (value instanceof RememberObserver) {
            forgotten.add((RememberObserver) value);
        }
    }

    /** A group that left the composition: everything it remembered is forgotten. */
    void discard(Composer.Group group) {
        for (int i = group.children.size() - 1; i >= 0; i--) {
            discard(group.children.get(i));
        }
        for (int i = group.slots.size() - 1; i >= 0; i--) {
            forget(group.slots.get(i));
        }
    }

    void sideEffect(Function0<?> effect) {
        sideEffects.add(effect);
    }

    void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        live.remove(this);
        discard(composer.rootGroup);
        composer.rootGroup.children.clear();
        composer.rootGroup.slots.clear();
        applyChanges();
        CoroutineScopeKt.cancel(scope, (java.util.concurrent.CancellationException) null);
    }
}
