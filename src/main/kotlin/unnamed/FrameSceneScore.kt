/* Scene score of one frame in a /infer/frame reply: class probabilities and the chosen class. */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = FrameSceneScoreSerializer::class)
class FrameSceneScore(
    @JvmField val frameIndex: Int,
    @JvmField val probs: List<Float> = emptyList(),
    @JvmField val sceneClass: String? = null,
) {
    /** Used by FrameSceneScoreSerializer: seen has 1 for frameIndex, 2 for probs, 4 for sceneClass; frameIndex is required. */
    constructor(seen: Int, frameIndex: Int, probs: List<Float>?, sceneClass: String?) : this(
        if (seen and 1 != 0) frameIndex
        else throw MissingFieldException("frameIndex", FrameSceneScoreSerializer.INSTANCE.descriptor.serialName),
        if (seen and 2 != 0 && probs != null) probs else emptyList(),
        if (seen and 4 != 0) sceneClass else null,
    )

    companion object {
        /** Element serializers by index; only probs (1) needs one built lazily. */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> =
            arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Float.serializer()) }, null)
    }
}
