/* Reachability of the inference service as InferenceClient.checkConnection last saw it; CONNECTING
 * is set by the match screen while the first health probe is in flight. */
package unnamed

enum class ConnectionState { DISCONNECTED, CONNECTING, CONNECTED }
