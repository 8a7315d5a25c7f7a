/*
 * Stand-in for a merged library class; TaskRunnable takes applyEntry from it, which copies one
 * map entry into a target. The pose tracker uses it as a triple: a model's input and output
 * buffers with the output index of each OutputSlot (bufferFor), and the tracker's result (live
 * tracks, detections, detections by track id).
 */
package unnamed;

import com.google.ai.edge.litert.TensorBuffer;

import java.util.List;
import java.util.Map;

public class BufferSet {
    public final List inputs;
    public final List outputs;
    public final Map slotMap;

    public BufferSet() {
        this(null, null, null, 0);
    }

    /** mask is the decompiled default-argument mask; every argument here is given. */
    public BufferSet(List inputs, List outputs, Map slotMap, int mask) {
        this.inputs = inputs;
        this.outputs = outputs;
        this.slotMap = slotMap;
    }

    public void applyEntry(EntryTarget target, Map.Entry entry) {
        target.put(entry.getKey(), entry.getValue());
    }

    /** The output buffer of the slot. */
    public TensorBuffer bufferFor(OutputSlot slot) {
        return (TensorBuffer) outputs.get((Integer) slotMap.get(slot));
    }
}
