// Stand-in for LiteRT's Accelerator: the hardware a compiled model runs on.
package com.google.ai.edge.litert;

public enum Accelerator {
    CPU,
    GPU
}
