/*
 * Converts a sync payload JSON object into a compact little-endian binary frame and back again.
 * encode reads the events, hits and prototypes arrays and five text fields. It builds the Text,
 * Origin, Events, Hits and Prototype sections in that order, then puts a 32-byte header in front
 * holding counts, section lengths and the total size. decode checks that header and walks the
 * sections in the same order to rebuild a JSON object. Events and hits share one origin dictionary
 * of up to eight names, addressed by 3-bit indexes. A leading bit makes each entry either a packed
 * bit record or a length-prefixed JSON fallback. Both directions use the get/read/write helpers,
 * so byte order and field widths must change on both sides together.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * 同步链路二进制载荷的编解码：32 字节头 + Text 段 + Origin 段 + Events 段 + Hits 段 + Prototype 段。
 */
public abstract class SyncPayloadCodec {

    // 原型 meta 里保留的字段。
    public static final List<String> SYNC_FIELD_NAMES = CollectionsKt.listOf(new String[]{"protoId", "userId", "memberId", "memberName", "reviewed"});

    // 解析原型 meta 用的 JSON 实例。
    public static final Json JSON_CODEC = Json.Default;

    /**
     * Shared zero-length array, used as the Prototype section when there are no slots and as the
     * image body when a slot has no decodable data URL.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * 把同步载荷对象编码为帧体；条目数超限、文本字段过长等情况返回 null。
     */
    public static byte[] encode(JsonObject payload) {
        // A missing or non-array events value becomes an empty array, so a payload without events
        // still encodes, with a count of zero.
        Object eventsValue = payload.get("events");
        JsonArray eventsJson = eventsValue instanceof JsonArray ? (JsonArray) eventsValue : null;
        List<JsonElement> emptyList = CollectionsKt.emptyList();
        if (eventsJson == null) {
            eventsJson = new JsonArray(emptyList);
        }
        // eventsArray and eventsJson are the same array: the List view drives the counts and the
        // packed loop, and the JsonArray view drives the origin scan.
        List<JsonElement> eventsArray = eventsJson;
        Object hitsValue = payload.get("hits");
        JsonArray hitsJson = hitsValue instanceof JsonArray ? (JsonArray) hitsValue : null;
        if (hitsJson == null) {
            hitsJson = new JsonArray(emptyList);
        }
        List<JsonElement> hitsArray = hitsJson;
        // court, clientId and reqId fall back to an empty string, while toClientId and
        // cacheMatchId stay null so they can be written with the missing marker.
        String sourceServerId = getString(payload, "court") != null ? getString(payload, "court") : "";
        String clientId = getString(payload, "clientId") != null ? getString(payload, "clientId") : "";
        String reqId = getString(payload, "reqId") != null ? getString(payload, "reqId") : "";
        String toClientId = getString(payload, "toClientId");
        String cacheMatchId = getString(payload, "cacheMatchId");

        // Counts go into u16 header fields, so anything above 65535 is rejected first with its own
        // message; the tighter cap of 5000 per list follows, and either failure encodes nothing.
        if (eventsArray.size() > 65535 || hitsArray.size() > 65535) {
            ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.between(eventsArray.size(), hitsArray.size(), "sync 条目超出 u16（events=", " hits=", "）"));
            return null;
        }
        if (eventsArray.size() > 5000 || hitsArray.size() > 5000) {
            ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.between(eventsArray.size(), hitsArray.size(), "sync 条目过多（events=", " hits=", "，上限 5000）"));
            return null;
        }

        // Order matters: decode reads these back by position (0 court, 1 clientId, 2 reqId, 3
        // toClientId, 4 cacheMatchId).
        String[] texts = {sourceServerId, clientId, reqId, toClientId, cacheMatchId};
        ByteArrayOutputStream textStream = new ByteArrayOutputStream(64);
        for (String text : texts) {
            // 0xFF 表示字段缺失
            if (text == null) {
                textStream.write(0xFF);
                continue;
            }
            byte[] bytes = text.getBytes(Charsets.UTF_8);
            // A length byte of 255 is reserved as the missing marker, so real strings stop at 254
            // bytes; for example, a 300-byte UTF-8 clientId aborts the whole encode.
            if (bytes.length > 254) {
                ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.wrap(bytes.length, "sync 文本字段过长：", " B（上限 254）"));
                return null;
            }
            textStream.write(bytes.length);
            writeBytes(textStream, bytes);
        }
        // Each field in the Text section is one length byte followed by its bytes, at worst 5 ×
        // 255 = 1275 bytes, which fits the u16 text length in the header.
        byte[] textBlock = textStream.toByteArray();

        // Origin 字典最多 8 项，只收录 manual 不为真的条目；其余条目按原 JSON 写入。
        Map<String, Integer> originIndex = new HashMap<>(8);
        // originDict keeps first-seen order, so each name's index equals its position; decode
        // rebuilds the same list from the Origin section.
        List<String> originDict = new ArrayList<>(8);
        // Events are scanned before hits, so origins met first in events win the eight slots; with
        // nine distinct origins a..i, the last one seen gets no index and its entries use the JSON
        // fallback.
        for (Object container : CollectionsKt.listOf(new JsonArray[]{eventsJson, hitsJson})) {
            for (JsonElement entry : (JsonArray) container) {
                JsonObject entryObj = entry instanceof JsonObject ? (JsonObject) entry : null;
                // Non-object entries are skipped here and rejected by the per-entry loops below.
                // Manual entries always go out as JSON, so their origin needs no slot. A missing
                // origin counts as the empty string, which can itself take a slot.
                if (entryObj == null || getBoolean(entryObj, "manual")) {
                    continue;
                }
                String origin = getString(entryObj, "origin");
                String name = origin != null ? origin : "";
                if (!originIndex.containsKey(name) && originDict.size() < 8) {
                    originIndex.put(name, originDict.size());
                    originDict.add(name);
                }
            }
        }
        ByteArrayOutputStream originStream = new ByteArrayOutputStream(32);
        // The Origin section is one count byte (at most 8) followed by length-prefixed UTF-8
        // names; an empty dictionary still writes the count byte, which decode requires.
        originStream.write(originDict.size());
        for (String origin : originDict) {
            byte[] bytes = origin.getBytes(Charsets.UTF_8);
            if (bytes.length > 254) {
                ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.wrap(bytes.length, "sync origin 过长：", " B（上限 254）"));
                return null;
            }
            originStream.write(bytes.length);
            writeBytes(originStream, bytes);
        }
        byte[] originBlock = originStream.toByteArray();

        BitWriter eventWriter = new BitWriter();
        for (JsonElement eventField : eventsArray) {
            JsonObject event = eventField instanceof JsonObject ? (JsonObject) eventField : null;
            if (event == null) {
                ClientLogger.instance.log(LogLevel.WARN, "sync", TextJoin.join("events 条目必须是对象（收到 ", Reflection.getOrCreateKotlinClass(eventField.getClass()).getSimpleName(), "）"));
                return null;
            }
            String eventOrigin = getString(event, "origin");
            String eventOriginName = eventOrigin != null ? eventOrigin : "";
            // A leading bit of 1 means the entry follows as raw JSON through writeJsonEntry; this
            // path is taken for manual entries and for origins that did not fit in the dictionary.
            if (getBoolean(event, "manual") || !originIndex.containsKey(eventOriginName)) {
                eventWriter.writeBits(1, 1);
                if (!writeJsonEntry(eventWriter, event)) return null;
                continue;
            }
            // A leading bit of 0 starts a packed record: type (2 bits), origin index (3), frameIdx
            // (24), serve-only fields, then ts (48). A play event therefore takes 1+2+3+24+48 = 78
            // bits.
            eventWriter.writeBits(0, 1);
            String eventTypeName = getString(event, "eventType");
            String eventType = eventTypeName != null ? eventTypeName : "";
            int typeCode;
            // The four event types map to 2-bit codes that decode's switch mirrors; an unknown
            // type throws IllegalArgumentException instead of returning null, so the caller gets
            // an exception rather than a null frame.
            switch (eventType) {
                case "serve": typeCode = 0; break;
                case "idle": typeCode = 1; break;
                case "play": typeCode = 2; break;
                case "autoend": typeCode = 3; break;
                default:
                    String found = getString(event, "eventType");
                    throw new IllegalArgumentException(TextJoin.join("未知 eventType: ", found != null ? found : "", "（只认 serve/idle/play/autoend）"));
            }
            eventWriter.writeBits(typeCode, 2);
            // getValue cannot miss here, because the check above already sent every name without
            // an index down the JSON path.
            eventWriter.writeBits(MapsKt.getValue(originIndex, eventOriginName), 3);
            // frameIdx comes from getLong, so a missing or non-integer value is written as 0;
            // decode reads these 24 bits back as an int.
            eventWriter.writeLongBits(24, getLong(event, "frameIdx"));

            // Serve records add 2+24+24+24+32+32+1 = 139 bits, so a packed serve event takes 217
            // bits.
            if (typeCode == 0) {
                Object detailsValue = event.get("details");
                JsonObject details = detailsValue instanceof JsonObject ? (JsonObject) detailsValue : null;
                long serveType = getLong(event, "serveType");
                // Two bits hold only 0 to 3, so any other serveType aborts the encode.
                if (serveType < 0 || serveType > 3) {
                    ClientLogger.instance.log(LogLevel.ERROR, "sync", "serveType 超出 0~3：" + serveType);
                    return null;
                }
                eventWriter.writeLongBits(2, serveType);
                eventWriter.writeLongBits(24, getLong(event, "startFrame"));
                eventWriter.writeLongBits(24, getLong(event, "endFrame"));
                eventWriter.writeLongBits(24, getLong(event, "peakFrame"));
                // Floats are sent as their raw IEEE-754 bit patterns, masked to an unsigned long
                // so negative patterns are not sign-extended; decode restores them with
                // Float.intBitsToFloat.
                eventWriter.writeLongBits(32, Float.floatToRawIntBits(getFloat(event, "volume")) & 0xFFFFFFFFL);
                // strike and side come from the nested details object; without that object, strike
                // is 0.0 and side is written as 0, which decodes as front.
                eventWriter.writeLongBits(32, Float.floatToRawIntBits(details != null ? getFloat(details, "strike") : 0.0F) & 0xFFFFFFFFL);
                String sideValue = details != null ? getString(details, "side") : null;
                String side = sideValue != null ? sideValue : "";
                // Only the exact string back sets the bit; every other side value, including a
                // misspelling, decodes as front.
                eventWriter.writeBits(Intrinsics.areEqual(side, "back") ? 1 : 0, 1);
            }

            // ts closes every packed event, serve or not, so decode reads it after any serve
            // fields.
            eventWriter.writeLongBits(48, getLong(event, "ts"));
        }
        // The byte length of this bit stream goes into the header, which is how decode knows where
        // the hits stream starts.
        byte[] eventsBlock = eventWriter.toByteArray();

        // Hit records follow the same leading-bit rule as events.
        BitWriter hitWriter = new BitWriter();
        for (JsonElement hitField : hitsArray) {
            JsonObject hit = hitField instanceof JsonObject ? (JsonObject) hitField : null;
            if (hit == null) {
                ClientLogger.instance.log(LogLevel.WARN, "sync", TextJoin.join("hits 条目必须是对象（收到 ", Reflection.getOrCreateKotlinClass(hitField.getClass()).getSimpleName(), "）"));
                return null;
            }
            String hitOrigin = getString(hit, "origin");
            String hitOriginName = hitOrigin != null ? hitOrigin : "";
            if (getBoolean(hit, "manual") || !originIndex.containsKey(hitOriginName)) {
                hitWriter.writeBits(1, 1);
                if (!writeJsonEntry(hitWriter, hit)) return null;
                continue;
            }
            // Packed hit layout is pid 2, facing 1, frameIdx 24, score 32, isMissed 1, isServe 1,
            // origin 3, ts 48, which totals 113 bits; decode reads the fields in exactly this
            // order.
            hitWriter.writeBits(0, 1);
            // pid and facing are written in 2 bits and 1 bit, so decode can only return 0..3 and
            // 0..1 for them.
            hitWriter.writeLongBits(2, getLong(hit, "pid"));
            hitWriter.writeLongBits(1, getLong(hit, "facing"));
            hitWriter.writeLongBits(24, getLong(hit, "frameIdx"));
            hitWriter.writeLongBits(32, Float.floatToRawIntBits(getFloat(hit, "score")) & 0xFFFFFFFFL);
            hitWriter.writeBits(getBoolean(hit, "isMissed") ? 1 : 0, 1);
            hitWriter.writeBits(getBoolean(hit, "isServe") ? 1 : 0, 1);
            hitWriter.writeBits(MapsKt.getValue(originIndex, hitOriginName), 3);
            hitWriter.writeLongBits(48, getLong(hit, "ts"));
        }
        byte[] hitsBlock = hitWriter.toByteArray();

        Object prototypesValue = payload.get("prototypes");
        JsonArray prototypesArray = prototypesValue instanceof JsonArray ? (JsonArray) prototypesValue : null;
        // protoCount counts every array slot, object or not, and is written unchanged to header
        // byte 9.
        int protoCount = prototypesArray != null ? prototypesArray.size() : 0;
        // Four slots at two flag bits each exactly fill the single header byte used for prototype
        // flags.
        if (protoCount > 4) {
            ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.suffixed(protoCount, "原型槽位数超出 4："));
            return null;
        }

        Pair<Integer, byte[]> prototypeMeta;
        // With no slots, the flag byte is 0 and the Prototype section is empty.
        if (prototypesArray == null || protoCount == 0) {
            prototypeMeta = new Pair<>(0, EMPTY_BYTES);
        } else {
            ByteArrayOutputStream protoStream = new ByteArrayOutputStream(4096);
            int prototypesFlagBits = 0;
            for (int slot = 0; slot < protoCount; slot++) {
                Object protoItem = CollectionsKt.getOrNull(prototypesArray, slot);
                JsonObject protoWrap = protoItem instanceof JsonObject ? (JsonObject) protoItem : null;
                // A non-object slot writes no bytes and keeps flag 0, which decode turns into a
                // JSON null at that position.
                if (protoWrap == null) {
                    continue;
                }
                Object dataValue = protoWrap.get("data");
                JsonObject data = dataValue instanceof JsonObject ? (JsonObject) dataValue : null;
                // 每个槽位 2 位状态：1 仅有 ts，2 带 data
                int flag = (data == null) ? 1 : 2;
                // Slot n uses bits 2n and 2n+1; for example, slot 0 with data and slot 2 with ts
                // only give 2 | (1 << 4) = 0x12.
                prototypesFlagBits |= flag << (slot * 2);
                long ts = getLong(protoWrap, "ts");
                // ts is split into its low and then high 32-bit halves, each little-endian, giving
                // eight bytes that decode reassembles in the same order.
                writeInt(protoStream, (int) (ts & 0xFFFFFFFFL));
                writeInt(protoStream, (int) (ts >>> 32));
                if (flag == 1) {
                    continue;
                }
                String imgUrl = getString(data, "img");
                DataUrl dataUrl;
                // Only strings that start with data: and contain a comma are split; the prefix
                // keeps the comma and the rest is Base64-decoded. For example,
                // data:image/png;base64,AAAA gives the prefix data:image/png;base64, and the three
                // bytes that AAAA decodes to.
                if (imgUrl != null && imgUrl.length() != 0) {
                    int commaIndex = imgUrl.indexOf(',', 0);
                    if (StringsKt.startsWith(imgUrl, "data:", false) && commaIndex >= 0) {
                        commaIndex++;
                        String prefix = imgUrl.substring(0, commaIndex);
                        try {
                            // The MIME decoder skips characters outside the Base64 alphabet, such
                            // as line breaks. Invalid input throws IllegalArgumentException, which
                            // drops the image but keeps the slot and its meta.
                            dataUrl = new DataUrl(prefix, Objects.requireNonNull(Base64.getMimeDecoder().decode(imgUrl.substring(commaIndex))));
                        } catch (IllegalArgumentException e) {
                            dataUrl = null;
                        }
                    } else {
                        dataUrl = null;
                    }
                } else {
                    dataUrl = null;
                }
                // LinkedHashMap keeps the meta keys in SYNC_FIELD_NAMES order; absent keys are
                // left out rather than written as null.
                Map<String, JsonElement> metaFields = new LinkedHashMap<>();
                for (String field : SYNC_FIELD_NAMES) {
                    JsonElement metaValue = data.get(field);
                    if (metaValue != null) {
                        metaFields.put(field, metaValue);
                    }
                }
                // decode assumes the JPEG Base64 prefix by default, so the prefix is stored in
                // meta only when it differs.
                if (dataUrl != null && !dataUrl.prefix.equals("data:image/jpeg;base64,")) {
                    metaFields.put("imgPrefix", JsonElementKt.JsonPrimitive(dataUrl.prefix));
                }
                byte[] metaBytes = new JsonObject(metaFields).toString().getBytes(Charsets.UTF_8);
                // The meta length is written as a u16, hence the 65535-byte cap.
                if (metaBytes.length > 65535) {
                    ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.wrap(metaBytes.length, "原型 meta 过长：", " B"));
                    return null;
                }
                writeShort(protoStream, metaBytes.length);
                writeBytes(protoStream, metaBytes);

                // Features are written as a u32 count followed by one raw float per item; a
                // missing or non-array reid_feat writes a count of 0.
                Object reidValue = data.get("reid_feat");
                JsonArray reidFeat = reidValue instanceof JsonArray ? (JsonArray) reidValue : null;
                int reidCount = reidFeat != null ? reidFeat.size() : 0;
                writeInt(protoStream, reidCount);
                for (int index = 0; index < reidCount; index++) {
                    Object featItem = CollectionsKt.getOrNull(reidFeat, index);
                    // Items that are not primitives, or whose content does not parse as a float,
                    // are written as 0.0, so the count and the positions of the other values stay
                    // unchanged.
                    float featValue = 0.0F;
                    JsonPrimitive featNumber = featItem instanceof JsonPrimitive ? (JsonPrimitive) featItem : null;
                    if (featNumber != null) {
                        String content = featNumber.getContent();
                        Float parsed;
                        try {
                            if (StringsKt.toFloatOrNull(content) != null) {
                                parsed = Float.parseFloat(content);
                            } else {
                                parsed = null;
                            }
                        } catch (NumberFormatException e) {
                            parsed = null;
                        }
                        if (parsed != null) {
                            featValue = parsed;
                        }
                    }
                    writeInt(protoStream, Float.floatToRawIntBits(featValue));
                }

                // The image is sent as raw decoded bytes after a u32 length; a length of 0 means
                // no image, and decode then leaves img out of data.
                byte[] imageBytes = dataUrl != null ? dataUrl.data : EMPTY_BYTES;
                writeInt(protoStream, imageBytes.length);
                writeBytes(protoStream, imageBytes);
            }
            prototypeMeta = new Pair<>(prototypesFlagBits, protoStream.toByteArray());
        }

        int protoFlagBits = prototypeMeta.getFirst();
        byte[] protoBlock = prototypeMeta.getSecond();
        // 2+1+1+2+2+1+1+2+4×5 = 32 bytes, matching the fixed header length that decode requires.
        int headerSize = 2 + 1 + 1 + 2 + 2 + 1 + 1 + 2 + 4 + 4 + 4 + 4 + 4;
        // totalSize is known before writing because every section is built first; it is stored in
        // the header and checked against the received length.
        int totalSize = headerSize + textBlock.length + originBlock.length + eventsBlock.length + hitsBlock.length + protoBlock.length;

        ByteArrayOutputStream out = new ByteArrayOutputStream(totalSize);
        // Header layout, little-endian: magic u16, version byte 1, toClientId-present byte, event
        // and hit counts as u16, prototype flags and slot count, text length u16, then the events,
        // hits, prototype, total and origin lengths as u32. The origin length sits last even
        // though the Origin section comes second in the body.
        writeShort(out, 0x4B53);
        out.write(1);
        out.write(toClientId == null ? 0 : 1);
        writeShort(out, eventsArray.size());
        writeShort(out, hitsArray.size());
        out.write(protoFlagBits);
        out.write(protoCount);
        writeShort(out, textBlock.length);
        writeInt(out, eventsBlock.length);
        writeInt(out, hitsBlock.length);
        writeInt(out, protoBlock.length);
        writeInt(out, totalSize);
        writeInt(out, originBlock.length);
        // The body order is Text, Origin, Events, Hits, Prototype, and decode derives each
        // section's start from the lengths in this order.
        writeBytes(out, textBlock);
        writeBytes(out, originBlock);
        writeBytes(out, eventsBlock);
        writeBytes(out, hitsBlock);
        writeBytes(out, protoBlock);
        return out.toByteArray();
    }

    /**
     * 解码帧体；结构越界或字段非法时记日志并返回 null。
     * <p>
     * 输出对象字段：court/clientId/reqId/cacheMatchId/events/hits；toClientId/prototypes 在有值时追加。
     */
    public static JsonObject decode(byte[] raw) {
        // Shorter input cannot hold the fixed header, and every header read below assumes 32 bytes
        // are present.
        if (raw.length < 32) {
            ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.wrap(raw.length, "sync 载荷长度 ", " < 头部 32"));
            return null;
        }

        int magic = readUnsignedShort(raw, 0);
        // A wrong magic throws IllegalArgumentException, while the other header checks log and
        // return null.
        if (magic != 0x4B53) {
            throw new IllegalArgumentException("sync 载荷 magic 不是 0x" + Integer.toString(0x4B53, 16) + "（收到 0x" + Integer.toString(magic, 16) + "）");
        }
        int version = raw[2] & 0xFF;
        if (version != 1) {
            ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.wrap(version, "sync 载荷版本不支持：", "（本端 1）"));
            return null;
        }

        // Counts are unsigned 16-bit values, so 0..65535; decode does not reapply the encoder's
        // cap of 5000.
        int eventCount = readUnsignedShort(raw, 4);
        int hitCount = readUnsignedShort(raw, 6);
        int protoFlags = raw[8] & 0xFF;
        int protoCount = raw[9] & 0xFF;
        if (protoCount > 4) {
            ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.suffixed(protoCount, "sync 载荷槽位数超出 4："));
            return null;
        }

        int textLength = readUnsignedShort(raw, 10);
        int eventsLength = readInt(raw, 12);
        int hitsLength = readInt(raw, 16);
        int protoLength = readInt(raw, 20);
        // readInt is signed, so a header total of 0x80000000 or more reads as negative and can
        // never equal raw.length.
        int declaredTotalSize = readInt(raw, 24);
        int originLength = readInt(raw, 28);
        // Requiring an exact match rejects both trailing extra bytes and a truncated frame before
        // any section is parsed.
        if (declaredTotalSize != raw.length) {
            ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.withCounts("sync 载荷长度不自洽：头部说 ", "，实际 ", declaredTotalSize, raw.length));
            return null;
        }

        int offset = 32;
        // textLength is a u16, so textEnd cannot overflow; for example, a text length of 20 gives
        // textEnd 52.
        int textEnd = textLength + offset;
        if (textEnd > raw.length) {
            ClientLogger.instance.log(LogLevel.WARN, "sync", "sync Text 段越界");
            return null;
        }

        List<String> textFields = new ArrayList<>(5);
        int parsePos = offset;
        // Exactly five fields are read, in encode's order; any bytes left inside the declared Text
        // length are skipped by jumping to textEnd afterwards.
        for (int index = 0; index < 5; index++) {
            if (parsePos >= textEnd) {
                ClientLogger.instance.log(LogLevel.WARN, "sync", "sync Text 段不足（应有 5 个字段）");
                return null;
            }
            int length = raw[parsePos] & 0xFF;
            parsePos++;
            // 255 is the missing marker; the field is stored as null so the later positions still
            // line up.
            if (length == 0xFF) {
                textFields.add(null);
                continue;
            }
            if (parsePos + length > textEnd) {
                ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.wrap(length, "sync Text 段越界（字段长 ", "）"));
                return null;
            }
            textFields.add(new String(raw, parsePos, length, Charsets.UTF_8));
            parsePos += length;
        }
        offset = textEnd;

        int originBlockEnd = offset + originLength;
        // originLength may be negative after the signed read, so both cases are checked; comparing
        // against raw.length - offset avoids overflowing offset + originLength.
        if (originLength < 0 || originLength > raw.length - offset) {
            ClientLogger.instance.log(LogLevel.WARN, "sync", "sync Origin 段越界");
            return null;
        }
        // At least the count byte must be present, even for an empty dictionary.
        if (originLength < 1) {
            ClientLogger.instance.log(LogLevel.WARN, "sync", "sync Origin 段长度不足");
            return null;
        }
        // The count byte may exceed eight here; such names are still parsed, but 3-bit fields can
        // only reach indexes 0..7.
        int originCount = raw[offset] & 0xFF;
        int originParsePos = offset + 1;
        List<String> originDict = new ArrayList<>(originCount);
        for (int index = 0; index < originCount; index++) {
            if (originParsePos >= originBlockEnd) {
                ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.wrap(originCount, "sync Origin 段不足（应有 ", " 项）"));
                return null;
            }
            int length = raw[originParsePos] & 0xFF;
            originParsePos++;
            if (originParsePos + length > originBlockEnd) {
                ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.wrap(length, "sync Origin 段越界（字段长 ", "）"));
                return null;
            }
            originDict.add(new String(raw, originParsePos, length, Charsets.UTF_8));
            originParsePos += length;
        }
        // Bytes after the last name but inside originLength are ignored, because offset then moves
        // to the declared end.
        if (originParsePos > originBlockEnd) {
            ClientLogger.instance.log(LogLevel.WARN, "sync", "sync Origin 段长度不自洽");
            return null;
        }
        offset = originBlockEnd;

        int eventsBlockEnd = offset + eventsLength;
        if (eventsLength < 0 || eventsLength > raw.length - offset) {
            ClientLogger.instance.log(LogLevel.WARN, "sync", "sync Events 段越界");
            return null;
        }

        // The reader is bounded to the Events section; hits then start at eventsBlockEnd, not
        // wherever the reader stopped.
        BitReader eventReader = new BitReader(offset, raw, eventsBlockEnd);
        List<JsonElement> eventList = new ArrayList<>(eventCount);
        for (int index = 0; index < eventCount; index++) {
            // A leading bit of 1 marks a JSON fallback entry written by writeJsonEntry.
            if (eventReader.read(1) == 1L) {
                eventList.add(readJsonEntry(eventReader, "events[" + index + "]"));
                // An entry whose JSON is no object fails the whole frame.
                if (eventList.get(index) == null) return null;
                continue;
            }
            int typeBits = (int) eventReader.read(2);
            int originId = (int) eventReader.read(3);
            // An index beyond the decoded dictionary yields the empty origin instead of failing
            // the frame.
            String origin = originId >= 0 && originId < originDict.size() ? originDict.get(originId) : "";
            int frameIdx = (int) eventReader.read(24);

            JsonObjectBuilder event = new JsonObjectBuilder();
            String eventType;
            switch (typeBits) {
                case 0: eventType = "serve"; break;
                case 1: eventType = "idle"; break;
                case 2: eventType = "play"; break;
                case 3: eventType = "autoend"; break;
                default:
                    ClientLogger.instance.log(LogLevel.WARN, "sync", TextJoin.suffixed(typeBits, "events 段里的 eventType 非法："));
                    return null;
            }
            // Packed events always get eventType and frameIdx first, followed by serve fields,
            // origin and ts, so key order can differ from the encoded input object.
            event.put("eventType", JsonElementKt.JsonPrimitive(eventType));
            event.put("frameIdx", JsonElementKt.JsonPrimitive(frameIdx));

            // Fields are read in exactly encode's serve order: serveType, the three frames,
            // volume, strike, side.
            if (typeBits == 0) {
                int serveType = (int) eventReader.read(2);
                int startFrame = (int) eventReader.read(24);
                int endFrame = (int) eventReader.read(24);
                int peakFrame = (int) eventReader.read(24);
                float volume = Float.intBitsToFloat((int) eventReader.read(32));
                float strike = Float.intBitsToFloat((int) eventReader.read(32));
                String side = eventReader.read(1) == 1L ? "back" : "front";
                event.put("serveType", JsonElementKt.JsonPrimitive(serveType));
                event.put("startFrame", JsonElementKt.JsonPrimitive(startFrame));
                event.put("endFrame", JsonElementKt.JsonPrimitive(endFrame));
                event.put("peakFrame", JsonElementKt.JsonPrimitive(peakFrame));
                event.put("volume", JsonElementKt.JsonPrimitive(volume));
                // details 里的数值以字符串形式保存
                Map<String, JsonElement> details = new LinkedHashMap<>();
                // details repeats serveType and the start and end frames alongside strike and
                // side; peakFrame and volume appear only at the top level.
                details.put("serveType", JsonElementKt.JsonPrimitive(String.valueOf(serveType)));
                details.put("startFrame", JsonElementKt.JsonPrimitive(String.valueOf(startFrame)));
                details.put("endFrame", JsonElementKt.JsonPrimitive(String.valueOf(endFrame)));
                details.put("strike", JsonElementKt.JsonPrimitive(String.valueOf(strike)));
                details.put("side", JsonElementKt.JsonPrimitive(side));
                event.put("details", new JsonObject(details));
            }

            event.put("origin", JsonElementKt.JsonPrimitive(origin));
            // ts is the last field of every packed event and is read as a long, so its 48 bits are
            // not cut down to an int.
            event.put("ts", JsonElementKt.JsonPrimitive(eventReader.read(48)));
            eventList.add(event.build());
        }

        // Hits start exactly where the declared Events section ends, however many bits the event
        // reader actually used.
        int hitsBlockEnd = eventsBlockEnd + hitsLength;
        if (hitsLength < 0 || hitsLength > raw.length - eventsBlockEnd) {
            ClientLogger.instance.log(LogLevel.WARN, "sync", "sync Hits 段越界");
            return null;
        }

        BitReader hitReader = new BitReader(eventsBlockEnd, raw, hitsBlockEnd);
        List<JsonElement> hitList = new ArrayList<>(hitCount);
        // Each packed hit is read in encode's bit order, so a change on either side must be
        // matched on the other.
        for (int index = 0; index < hitCount; index++) {
            if (hitReader.read(1) == 1L) {
                hitList.add(readJsonEntry(hitReader, "hits[" + index + "]"));
                if (hitList.get(index) == null) return null;
                continue;
            }
            int pid = (int) hitReader.read(2);
            int facing = (int) hitReader.read(1);
            int frameIdx = (int) hitReader.read(24);
            float score = Float.intBitsToFloat((int) hitReader.read(32));
            boolean isMissed = hitReader.read(1) == 1L;
            boolean isServe = hitReader.read(1) == 1L;
            int originId = (int) hitReader.read(3);
            String origin = originId >= 0 && originId < originDict.size() ? originDict.get(originId) : "";
            long ts = hitReader.read(48);

            JsonObjectBuilder hit = new JsonObjectBuilder();
            hit.put("pid", JsonElementKt.JsonPrimitive(pid));
            hit.put("facing", JsonElementKt.JsonPrimitive(facing));
            hit.put("frameIdx", JsonElementKt.JsonPrimitive(frameIdx));
            hit.put("score", JsonElementKt.JsonPrimitive(score));
            hit.put("isMissed", JsonElementKt.JsonPrimitive(isMissed));
            hit.put("isServe", JsonElementKt.JsonPrimitive(isServe));
            hit.put("origin", JsonElementKt.JsonPrimitive(origin));
            hit.put("ts", JsonElementKt.JsonPrimitive(ts));
            hitList.add(hit.build());
        }

        // The Prototype section is checked like the others: a negative or oversized length is
        // rejected without overflowing the end offset.
        int protoBlockEnd = hitsBlockEnd + protoLength;
        if (protoLength < 0 || protoLength > raw.length - hitsBlockEnd) {
            ClientLogger.instance.log(LogLevel.WARN, "sync", "sync Prototype 段越界");
            return null;
        }

        List<JsonObject> prototypeList = new ArrayList<>(protoCount);
        int protoOffset = hitsBlockEnd;
        for (int slot = 0; slot < protoCount; slot++) {
            // Two flag bits per slot; for example, flags 0x12 give slot 0 state 2, slot 1 state 0,
            // slot 2 state 1 and slot 3 state 0.
            int state = protoFlags >> slot * 2 & 3;
            // State 0 consumes no bytes and becomes JSON null in the output array, which keeps the
            // slot positions.
            if (state == 0) {
                prototypeList.add(null);
                continue;
            }
            if (state != 1 && state != 2) {
                ClientLogger.instance.log(LogLevel.WARN, "sync", TextJoin.wrap(slot, "sync 原型槽位状态非法（槽位 ", "）"));
                return null;
            }

            // 状态 1 只有 ts；状态 2 另有 meta、特征和图片。
            if (state == 1) {
                // A ts-only slot is exactly eight bytes: the low and high 32-bit halves.
                int summaryEnd = protoOffset + 8;
                if (summaryEnd > protoBlockEnd) {
                    ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.wrap(slot, "sync 原型摘要越界（槽位 ", "）"));
                    return null;
                }
                // The low half is masked to stop sign extension before it is OR-ed with the
                // shifted high half.
                long ts = (readInt(raw, protoOffset) & 0xFFFFFFFFL) | ((long) readInt(raw, protoOffset + 4) << 32);

                Map<String, JsonElement> summary = new LinkedHashMap<>();
                summary.put("ts", JsonElementKt.JsonPrimitive(ts));
                prototypeList.add(new JsonObject(summary));
                protoOffset = summaryEnd;
                continue;
            }

            // Ten bytes are needed before the meta: eight for ts and two for the meta length.
            int metaStart = protoOffset + 10;
            if (metaStart > protoBlockEnd) {
                ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.wrap(slot, "sync Prototype 段越界（槽位 ", "）"));
                return null;
            }

            long ts = (readInt(raw, protoOffset) & 0xFFFFFFFFL) | ((long) readInt(raw, protoOffset + 4) << 32);
            protoOffset += 8;
            int metaLength = readUnsignedShort(raw, protoOffset);
            int metaEnd = metaStart + metaLength;
            if (metaEnd > protoBlockEnd) {
                ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.wrap(slot, "sync Prototype meta 越界（槽位 ", "）"));
                return null;
            }

            String metaJson = new String(raw, metaStart, metaLength, Charsets.UTF_8);
            // The parser throws on malformed text rather than returning null; only well-formed
            // JSON that is not an object is logged and rejected here.
            JsonElement parsedMeta = JSON_CODEC.parseToJsonElement(metaJson);
            JsonObject metaObj = parsedMeta instanceof JsonObject ? (JsonObject) parsedMeta : null;
            if (metaObj == null) {
                ClientLogger.instance.log(LogLevel.WARN, "sync", TextJoin.wrap(slot, "sync 原型 meta 不是 JSON 对象（槽位 ", "）"));
                return null;
            }

            int featStart = metaEnd + 4;
            if (featStart > protoBlockEnd) {
                ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.wrap(slot, "sync Prototype 特征长度越界（槽位 ", "）"));
                return null;
            }

            int reidCount = readInt(raw, metaEnd);
            // Bounding reidCount by the remaining bytes divided by four keeps reidCount * 4 from
            // overflowing; for example, 100 bytes left after the count allow at most 25 features.
            if (reidCount < 0 || reidCount > (protoBlockEnd - featStart) / 4) {
                ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.wrap(slot, "sync Prototype 特征越界（槽位 ", "）"));
                return null;
            }
            int featEnd = reidCount * 4 + featStart;
            // imgStart skips the u32 image length that follows the features.
            int imgStart = featEnd + 4;
            if (imgStart > protoBlockEnd) {
                ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.wrap(slot, "sync Prototype 特征越界（槽位 ", "）"));
                return null;
            }

            List<JsonElement> reidItems = new ArrayList<>();
            for (int featIndex = 0; featIndex < reidCount; featIndex++) {
                float reidFeat = Float.intBitsToFloat(readInt(raw, featIndex * 4 + featStart));
                reidItems.add(JsonElementKt.JsonPrimitive(Float.valueOf(reidFeat)));
            }
            JsonArray reidArray = new JsonArray(reidItems);

            int imgLength = readInt(raw, featEnd);
            // imgLength is checked against the remaining space before it is added, so protoOffset
            // cannot overflow.
            if (imgLength < 0 || imgLength > protoBlockEnd - imgStart) {
                ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.wrap(slot, "sync Prototype 图片越界（槽位 ", "）"));
                return null;
            }
            protoOffset = imgStart + imgLength;
            if (protoOffset > protoBlockEnd) {
                ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.wrap(slot, "sync Prototype 图片越界（槽位 ", "）"));
                return null;
            }

            String imgBase64;
            if (imgLength == 0) {
                imgBase64 = null;
            } else {
                // Without imgPrefix in meta, the JPEG default is used, matching encode, which
                // leaves the prefix out in that case.
                String prefix = getString(metaObj, "imgPrefix");
                if (prefix == null) {
                    prefix = "data:image/jpeg;base64,";
                }
                // The basic encoder emits Base64 without line breaks, whatever layout the sender's
                // text had.
                String encoded = Base64.getEncoder().encodeToString(Arrays.copyOfRange(raw, imgStart, protoOffset));
                imgBase64 = prefix.concat(encoded);
            }

            Map<String, JsonElement> prototypeFields = new LinkedHashMap<>();
            prototypeFields.put("ts", JsonElementKt.JsonPrimitive(ts));
            Map<String, JsonElement> dataFields = new LinkedHashMap<>();
            // imgPrefix exists only for transport and is dropped here; the other meta keys are
            // copied as received.
            for (Map.Entry<String, JsonElement> entry : metaObj.entrySet()) {
                String fieldName = entry.getKey();
                JsonElement fieldValue = entry.getValue();
                if (!Intrinsics.areEqual(fieldName, "imgPrefix")) {
                    dataFields.put(fieldName, fieldValue);
                }
            }

            // reid_feat is always present on a data slot, as an empty array when the count is 0.
            dataFields.put("reid_feat", reidArray);
            if (imgBase64 != null) {
                dataFields.put("img", JsonElementKt.JsonPrimitive(imgBase64));
            }
            prototypeFields.put("data", new JsonObject(dataFields));
            prototypeList.add(new JsonObject(prototypeFields));
        }

        if (protoOffset > protoBlockEnd) {
            ClientLogger.instance.log(LogLevel.WARN, "sync", "sync Prototype 段长度不自洽");
            return null;
        }

        JsonObjectBuilder out = new JsonObjectBuilder();
        // court and clientId fall back to an empty string, while cacheMatchId is written as an
        // explicit JSON null when it is missing.
        out.put("court", JsonElementKt.JsonPrimitive(textFields.get(0) != null ? textFields.get(0) : ""));
        out.put("clientId", JsonElementKt.JsonPrimitive(textFields.get(1) != null ? textFields.get(1) : ""));
        // reqId is passed through as read, including when it was marked missing.
        out.put("reqId", JsonElementKt.JsonPrimitive(textFields.get(2)));
        out.put("cacheMatchId", textFields.get(4) != null ? JsonElementKt.JsonPrimitive(textFields.get(4)) : JsonNull.INSTANCE);
        // toClientId is added only when its text field is present.
        if (textFields.get(3) != null) {
            out.put("toClientId", JsonElementKt.JsonPrimitive(textFields.get(3)));
        }
        out.put("events", new JsonArray(eventList));
        out.put("hits", new JsonArray(hitList));

        // prototypes appears only when the header declared slots, and null entries are kept so
        // each position still matches its slot number.
        if (protoCount > 0) {
            List<JsonElement> nullSafe = new ArrayList<>(prototypeList.size());
            for (JsonElement prototype : prototypeList) {
                nullSafe.add(prototype != null ? prototype : JsonNull.INSTANCE);
            }
            out.put("prototypes", new JsonArray(nullSafe));
        }

        return out.build();
    }

    /**
     * Returns the JSON boolean for key; a missing key, a non-primitive or content that is not a
     * boolean gives false.
     */
    public static boolean getBoolean(JsonObject obj, String key) {
        Object value = obj.get(key);
        JsonPrimitive v = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
        if (v != null) {
            Boolean b = JsonElementKt.getBooleanOrNull(v);
            if (b != null) return b;
        }
        return false;
    }

    /**
     * Parses the primitive's content as a float, so both 1.5 and the string "1.5" give 1.5;
     * missing, null or unparsable values give 0.0.
     */
    public static float getFloat(JsonObject obj, String key) {
        Object value = obj.get(key);
        Float f = null;
        JsonPrimitive v = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
        if (v != null) {
            String content = v.getContent();
            try {
                if (StringsKt.toFloatOrNull(content) != null) {
                    f = Float.parseFloat(content);
                }
            } catch (NumberFormatException e) {
                // 非法数值按 0 处理
            }
            if (f != null) return f;
        }
        return 0.0F;
    }

    /**
     * Returns the integer content for key, or 0 when the key is missing, not a primitive or not a
     * whole number; encode relies on this 0 as the default for every frame and time field.
     */
    public static long getLong(JsonObject obj, String key) {
        Object value = obj.get(key);
        JsonPrimitive v = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
        if (v != null) {
            Long n = JsonElementKt.getLongOrNull(v);
            if (n != null) return n;
        }
        return 0L;
    }

    /** 从比特流读一条 JSON 条目（字节长 u16 + UTF-8），非对象返回 null。 */
    public static JsonObject readJsonEntry(BitReader reader, String label) {
        // The 16-bit length matches writeJsonEntry's cap; the bytes are then read eight bits at a
        // time from the same stream.
        int jsonLength = (int) reader.read(16);
        byte[] bytes = new byte[jsonLength];
        for (int index = 0; index < jsonLength; index++) {
            bytes[index] = (byte) reader.read(8);
        }
        // Malformed JSON throws from the parser; a well-formed non-object is logged with label and
        // returns null, which fails the whole frame in decode.
        JsonElement parsedElement = Json.Default.parseToJsonElement(new String(bytes, Charsets.UTF_8));
        JsonObject parsed = parsedElement instanceof JsonObject ? (JsonObject) parsedElement : null;
        if (parsed != null) {
            return parsed;
        }
        ClientLogger.instance.log(LogLevel.WARN, "sync", TextJoin.join("sync 条目 JSON 不是对象（", label, "）"));
        return null;
    }

    /** 字符串值；缺失、非基本值或 JSON null 时返回 null。 */
    public static String getString(JsonObject obj, String key) {
        Object value = obj.get(key);
        JsonPrimitive v = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
        // JsonNull is itself a JsonPrimitive whose content is the text null, so it is checked
        // first; otherwise a JSON null would come back as the string "null".
        if (v == null || v instanceof JsonNull) {
            return null;
        }
        return v.getContent();
    }

    public static int readUnsignedShort(byte[] buf, int offset) {
        // Little-endian: the first byte is the low one, so bytes 0x34, 0x12 give 0x1234; the
        // result is always 0..65535.
        return (buf[offset] & 0xFF) | ((buf[offset + 1] & 0xFF) << 8);
    }

    public static int readInt(byte[] buf, int offset) {
        // Two little-endian shorts, low first; shifting into bit 31 makes values of 0x80000000 and
        // above negative, which the length checks in decode then reject.
        return readUnsignedShort(buf, offset) | (readUnsignedShort(buf, offset + 2) << 16);
    }

    public static boolean writeJsonEntry(BitWriter writer, JsonObject entry) {
        // Writes a 16-bit byte length and then each UTF-8 byte as eight bits, the layout
        // readJsonEntry reads back; false means nothing was written and the caller aborts the
        // encode.
        byte[] utf8Value = entry.toString().getBytes(Charsets.UTF_8);
        if (utf8Value.length > 65535) {
            ClientLogger.instance.log(LogLevel.ERROR, "sync", TextJoin.wrap(utf8Value.length, "sync 条目 JSON 过长：", " B（上限 65535）"));
            return false;
        }
        writer.writeBits(utf8Value.length, 16);
        for (byte item : utf8Value) {
            writer.writeBits(item & 0xFF, 8);
        }
        return true;
    }

    public static void writeShort(ByteArrayOutputStream out, int value) {
        // Writes the low byte and then the high byte; bits above 16 are dropped, so values passed
        // in must fit in a u16.
        out.write(value & 0xFF);
        out.write((value >>> 8) & 0xFF);
    }

    public static void writeInt(ByteArrayOutputStream out, int value) {
        // Low 16 bits first, completing the little-endian 32-bit layout that readInt reads.
        writeShort(out, value & 0xFFFF);
        writeShort(out, (value >>> 16) & 0xFFFF);
    }

    private static void writeBytes(ByteArrayOutputStream out, byte[] buf) {
        out.write(buf, 0, buf.length);
    }
}
