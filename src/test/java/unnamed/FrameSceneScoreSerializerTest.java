/*
 * Decodes and re-encodes DetectResponse JSON with the Json instance that InferenceClient itself
 * uses, so its settings apply here. Unknown keys such as extra and ms are dropped, and fields are
 * written back as frameIndex, probs, sceneClass. Missing probs and sceneClass default to an empty
 * list and null and are left out when encoding, and a scene without frameIndex fails to decode.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;
import org.junit.Test;

/** An /infer/frame reply's scene through InferenceClient's Json and FrameSceneScoreSerializer. */
public class FrameSceneScoreSerializerTest {
    private final Json json = new InferenceClient().getJson$app();

    private DetectResponse decode(String body) {
        return json.decodeFromString(DetectResponse.Companion.serializer(), body);
    }

    @Test
    public void aSceneDecodesAndEncodesBack() {
        DetectResponse reply = decode("{\"scene\":{\"sceneClass\":\"rally\",\"probs\":[0.25,0.75],\"extra\":1,\"frameIndex\":7},\"ms\":12}");
        assertEquals(7, reply.getScene().frameIndex);
        assertEquals(Arrays.asList(0.25f, 0.75f), reply.getScene().probs);
        assertEquals("rally", reply.getScene().sceneClass);
        assertEquals("{\"scene\":{\"frameIndex\":7,\"probs\":[0.25,0.75],\"sceneClass\":\"rally\"}}",
                json.encodeToString(DetectResponse.Companion.serializer(), reply));
    }

    @Test
    public void missingProbsAndClassTakeTheirDefaultsAndAreNotWritten() {
        DetectResponse reply = decode("{\"scene\":{\"frameIndex\":3}}");
        assertEquals(Collections.emptyList(), reply.getScene().probs);
        assertNull(reply.getScene().sceneClass);
        assertEquals("{\"scene\":{\"frameIndex\":3}}", json.encodeToString(DetectResponse.Companion.serializer(), reply));
    }

    @Test
    public void aSceneWithoutFrameIndexIsRejected() {
        // Decoding fails even though probs is present, and the exception names frameIndex among
        // its missing fields.
        MissingFieldException e = assertThrows(MissingFieldException.class, () -> decode("{\"scene\":{\"probs\":[]}}"));
        assertTrue(e.getMessage(), e.getMissingFields().contains("frameIndex"));
    }
}
