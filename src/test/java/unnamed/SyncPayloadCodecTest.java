/*
 * Checks that SyncPayloadCodec's binary frame survives a round trip, and that a frame of the wrong
 * length is refused. The first test encodes a payload of one compact event, one manual event, one
 * hit and three prototypes, decodes it, and compares the result with the JSON the codec is
 * expected to give back. The second test shows that decoding rejects a frame with one extra byte.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import org.junit.Test;

/** The sync payload's binary frame: what encode writes, decode gives back. */
public class SyncPayloadCodecTest {
    private static JsonObject json(String text) {
        // getJsonObject throws if the text parses to something other than an object, so every
        // fixture here must be a JSON object.
        return JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(text));
    }

    @Test
    public void roundTripKeepsCompactAndManualEntriesAndPrototypes() {
        // The prototypes include a ts above 2^32 (4294967301), a reid_feat with a non-number, an
        // unknown data key, an entry with no data, and a null entry.
        JsonObject payload = json("{\"court\":\"c1\",\"clientId\":\"k\",\"reqId\":\"r9\",\"toClientId\":\"peer\","
                + "\"events\":[{\"eventType\":\"serve\",\"origin\":\"cam\",\"frameIdx\":12,\"serveType\":2,\"startFrame\":10,"
                + "\"endFrame\":20,\"peakFrame\":15,\"volume\":0.5,\"details\":{\"strike\":1.5,\"side\":\"back\"},\"ts\":1700000000123},"
                + "{\"eventType\":\"idle\",\"origin\":\"ref\",\"manual\":true,\"ts\":5}],"
                + "\"hits\":[{\"pid\":3,\"facing\":1,\"frameIdx\":7,\"score\":0.25,\"isMissed\":false,\"isServe\":true,\"origin\":\"cam\",\"ts\":9}],"
                + "\"prototypes\":[{\"ts\":4294967301,\"data\":{\"protoId\":\"p1\",\"reid_feat\":[0.5,\"x\"],\"img\":\"data:image/png;base64,AQID\",\"other\":1}},"
                + "{\"ts\":8},null]}");

        JsonObject decoded = SyncPayloadCodec.decode(SyncPayloadCodec.encode(payload));

        // JsonObject equality compares contents, not key order. The decoded form gains
        // cacheMatchId null and copies serveType, startFrame and endFrame into details as strings.
        // Numbers in details become strings (1.5 to "1.5"), "x" in reid_feat becomes 0.0 and the
        // key "other" is dropped. The manual event, the hit and the large ts come back unchanged.
        assertEquals(json("{\"court\":\"c1\",\"clientId\":\"k\",\"reqId\":\"r9\",\"cacheMatchId\":null,\"toClientId\":\"peer\","
                + "\"events\":[{\"eventType\":\"serve\",\"frameIdx\":12,\"serveType\":2,\"startFrame\":10,\"endFrame\":20,\"peakFrame\":15,"
                + "\"volume\":0.5,\"details\":{\"serveType\":\"2\",\"startFrame\":\"10\",\"endFrame\":\"20\",\"strike\":\"1.5\",\"side\":\"back\"},"
                + "\"origin\":\"cam\",\"ts\":1700000000123},"
                + "{\"eventType\":\"idle\",\"origin\":\"ref\",\"manual\":true,\"ts\":5}],"
                + "\"hits\":[{\"pid\":3,\"facing\":1,\"frameIdx\":7,\"score\":0.25,\"isMissed\":false,\"isServe\":true,\"origin\":\"cam\",\"ts\":9}],"
                + "\"prototypes\":[{\"ts\":4294967301,\"data\":{\"protoId\":\"p1\",\"reid_feat\":[0.5,0.0],\"img\":\"data:image/png;base64,AQID\"}},"
                + "{\"ts\":8},null]}"), decoded);
    }

    @Test
    public void frameWithWrongDeclaredLengthIsRejected() {
        byte[] frame = SyncPayloadCodec.encode(json("{\"court\":\"c1\"}"));
        // Appending one byte makes the frame disagree with the length it declares.
        byte[] longer = java.util.Arrays.copyOf(frame, frame.length + 1);
        assertNull(SyncPayloadCodec.decode(longer));
        // The exact frame still decodes, and a payload that had no events gives back an empty
        // events array.
        assertEquals(0, ((JsonArray) SyncPayloadCodec.decode(frame).get("events")).size());
    }
}
