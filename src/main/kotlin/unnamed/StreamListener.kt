/* Receives the events of an InferenceClient stream (see StreamCallback); onClosed gets the error
 * that ended it, or null when the server closed it. */
package unnamed

interface StreamListener {
    fun onEvent(event: String?, data: String)
    fun onClosed(error: Throwable?)
}
