/* Caller-side request context passed to InferenceClient.postFrame; not sent to the server. */
package unnamed

class DetectRequest
