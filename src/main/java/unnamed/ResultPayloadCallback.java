/*
 * Handed a ResultPayload through onResult, once for each call.
 */
package unnamed;

public interface ResultPayloadCallback {
    void onResult(ResultPayload result);
}
