/*
 * Advances a group of animations by one frame each time it is invoked with a frame time in its
 * Long argument. It reads the group's shared start time and a duration scale held in a FloatRef
 * that persists across calls. When the group is new or the scale has changed, it restarts every
 * entry. It then either snaps entries to their targets (scale zero) or samples each unfinished
 * animation at a scaled play time, and sets the group's running state from whether any entry is
 * still unfinished.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlinx.coroutines.CoroutineScope;

public final class AnimatedValueUpdater implements Function1 {
    public final MutableState playTimeOverride;
    public final AnimationGroup animationGroup;
    public final FloatRef durationScale;
    public final CoroutineScope scope;

    public AnimatedValueUpdater(MutableState playTimeOverride, AnimationGroup animationGroup, FloatRef durationScale, CoroutineScope scope) {
        this.playTimeOverride = playTimeOverride;
        this.animationGroup = animationGroup;
        this.durationScale = durationScale;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object frameTime) {
        long frameTimeValue = (Long) frameTime;
        State override = (State) this.playTimeOverride.getValue();
        // A non-null override in playTimeOverride replaces the frame time when play time is computed. A
        // restart still stamps the real frame time.
        long time = override != null ? ((Number) override.getValue()).longValue() : frameTimeValue;
        AnimationGroup group = this.animationGroup;
        // Long.MIN_VALUE marks a group that has not seen a frame yet.
        long startTime = group.startTime;
        SlotTable entries = group.entries;
        FloatRef scale = this.durationScale;
        CoroutineScope scope = this.scope;
        int i = 0;
        // Restart every entry on the first frame or when the duration scale changed.
        if (startTime == Long.MIN_VALUE || scale.element != MotionScale.of(scope.getCoroutineContext())) {
            group.startTime = frameTimeValue;
            Object[] items = entries.items;
            int size = entries.size;
            for (int j = 0; j < size; j++) {
                ((AnimationEntry) items[j]).needsRestart = true;
            }
            scale.element = MotionScale.of(scope.getCoroutineContext());
        }
        float scaleValue = scale.element;
        // A zero scale skips time entirely: each value jumps to its target and is flagged for
        // restart, and running is left unchanged.
        if (scaleValue == 0.0F) {
            Object[] items = entries.items;
            int size = entries.size;
            for (; i < size; i++) {
                AnimationEntry entry = (AnimationEntry) items[i];
                Object target = entry.animation.targetValue;
                entry.value.setValue(target);
                entry.needsRestart = true;
            }
        } else {
            // Play time is the elapsed frame time divided by the scale; for example, time 1600,
            // startTime 1000 and scale 2.0 give 300.
            long playTime = (long) ((time - group.startTime) / scaleValue);
            Object[] items = entries.items;
            int size = entries.size;
            boolean allFinished = true;
            for (int j = 0; j < size; j++) {
                AnimationEntry entry = (AnimationEntry) items[j];
                boolean finished = entry.finished;
                // Entries already finished are skipped, so a restart flag only takes effect on
                // unfinished ones.
                if (!finished) {
                    entry.owner.busy.setValue(Boolean.FALSE);
                    if (entry.needsRestart) {
                        entry.needsRestart = false;
                        // Storing the current play time as the offset makes the restarted entry's
                        // elapsed time start at 0.
                        entry.startOffset = playTime;
                    }
                    long elapsed = playTime - entry.startOffset;
                    Object value = entry.animation.valueAt(elapsed);
                    entry.value.setValue(value);
                    finished = entry.animation.isFinishedAt(elapsed);
                    entry.finished = finished;
                }
                if (!finished) {
                    allFinished = false;
                }
            }
            group.running.setValue(!allFinished);
        }
        return Unit.INSTANCE;
    }
}
