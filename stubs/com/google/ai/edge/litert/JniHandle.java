// Stand-in for LiteRT's JniHandle, the base of its objects that own a native handle; only close() is called.
package com.google.ai.edge.litert;

public abstract class JniHandle implements AutoCloseable {
    @Override
    public void close() {
    }
}
