/* Caller-side tag of a frame passed to InferenceClient.postFrame; not sent to the server. */
package unnamed

class FrameJob
