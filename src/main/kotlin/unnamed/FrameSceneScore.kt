/* Scene score of one frame in a /infer/frame reply: class probabilities and the chosen class. */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class FrameSceneScore(val frameIndex: Int, val probs: List<Float> = emptyList(), val sceneClass: String? = null)
