/*
 * Stand-in for LiteRT's CompiledModel. No model file ships and no machine learning is rebuilt here:
 * whatever asset is named, create gives the pose tracker's signature (inputs rgb 384x128x3 and
 * history 3072x384; outputs of 33792, 43008, 6144, 1179648 and 393216 floats) on the CPU, and
 * refuses the GPU, which this machine lacks. run checks the inputs and returns the outputs as they
 * are: zeros, the output of a model that sees nothing, unless the caller wrote into them.
 */
package com.google.ai.edge.litert;

import android.content.res.AssetManager;

import java.util.ArrayList;
import java.util.List;

public final class CompiledModel extends JniHandle {
    private static final int[] INPUT_SIZES = {384 * 128 * 3, 3072 * 384};
    private static final int[] OUTPUT_SIZES = {33792, 43008, 6144, 1179648, 393216};

    private boolean closed;

    private CompiledModel() {
    }

    public static CompiledModel create(AssetManager assets, String modelName, Options options) throws LiteRtException {
        if (options.accelerator != Accelerator.CPU) {
            throw new LiteRtException("accelerator " + options.accelerator + " is not available");
        }
        return new CompiledModel();
    }

    public List<TensorBuffer> createInputBuffers(int signatureIndex) {
        return buffers(INPUT_SIZES);
    }

    public List<TensorBuffer> createInputBuffers(String signature) {
        return buffers(INPUT_SIZES);
    }

    public List<TensorBuffer> createOutputBuffers(int signatureIndex) {
        return buffers(OUTPUT_SIZES);
    }

    public List<TensorBuffer> createOutputBuffers(String signature) {
        return buffers(OUTPUT_SIZES);
    }

    public void run(List<TensorBuffer> inputs, List<TensorBuffer> outputs, int signatureIndex) throws LiteRtException {
        if (closed) {
            throw new LiteRtException("model is closed");
        }
        if (inputs.size() != INPUT_SIZES.length || outputs.size() != OUTPUT_SIZES.length) {
            throw new LiteRtException("expected " + INPUT_SIZES.length + " inputs and " + OUTPUT_SIZES.length + " outputs");
        }
    }

    public void run(List<TensorBuffer> inputs, List<TensorBuffer> outputs, String signature) throws LiteRtException {
        run(inputs, outputs, 0);
    }

    @Override
    public void close() {
        closed = true;
    }

    private static List<TensorBuffer> buffers(int[] sizes) {
        List<TensorBuffer> list = new ArrayList<>(sizes.length);
        for (int size : sizes) {
            list.add(new TensorBuffer(size));
        }
        return list;
    }

    /** The options a model is compiled with: the accelerator to run on. */
    public static final class Options {
        public final Accelerator accelerator;

        public Options(Accelerator accelerator) {
            this.accelerator = accelerator;
        }
    }
}
