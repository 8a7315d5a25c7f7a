// Stand-in for LiteRT's TensorBuffer: a model input or output of float elements, zeros when created.
package com.google.ai.edge.litert;

public final class TensorBuffer extends JniHandle {
    private final float[] data;

    TensorBuffer(int size) {
        this.data = new float[size];
    }

    /** A copy of the elements. */
    public float[] readFloat() {
        return data.clone();
    }

    /** Writes the values from element 0 on; more values than the buffer holds is an error. */
    public void writeFloat(float[] values) throws LiteRtException {
        if (values.length > data.length) {
            throw new LiteRtException("TensorBuffer holds " + data.length + " floats, got " + values.length);
        }
        System.arraycopy(values, 0, data, 0, values.length);
    }
}
