/* Reply of /infer/frame, decoded by InferenceClient with unknown keys ignored. */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class DetectResponse(val scene: FrameSceneScore? = null)
