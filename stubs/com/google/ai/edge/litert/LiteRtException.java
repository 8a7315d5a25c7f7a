// Stand-in for LiteRT's LiteRtException: a runtime call that failed.
package com.google.ai.edge.litert;

public class LiteRtException extends Exception {
    public LiteRtException(String message) {
        super(message);
    }
}
