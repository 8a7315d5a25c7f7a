/* Stand-in for okio's byte buffer as the ALPN name encoder uses it: varint lengths and UTF-8 text. */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class ByteWriter {
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            buffer.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buffer.write(value);
    }

    public void writeUtf8(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        buffer.write(bytes, 0, bytes.length);
    }

    public byte[] toByteArray(ByteArrayOutputStream source) {
        return source.toByteArray();
    }
}
