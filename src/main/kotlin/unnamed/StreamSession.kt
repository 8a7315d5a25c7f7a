/* One stream opened by InferenceClient.openStream; after close() its StreamCallback stops reading
 * and delivers nothing more. */
package unnamed

class StreamSession {
    @Volatile
    var closed = false
        private set

    fun close() {
        closed = true
    }
}
