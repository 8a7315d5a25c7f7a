package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 同步链路二进制载荷的编解码：32 字节头 + Text 段 + Origin 段 + Events 段 + Hits 段 + Prototype 段。
 */
public abstract class SyncPayloadCodec {

    // 原型 meta 里保留的字段。
    public static final List<String> SYNC_FIELD_NAMES = tl1.O(new String[]{"protoId", "userId", "memberId", "memberName", "reviewed"});

    // 解析原型 meta 用的 JSON 实例。
    public static final f31 JSON_CODEC = d60.F(new StatsSupplier(1));

    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * 把同步载荷对象编码为帧体；条目数超限、文本字段过长等情况返回 null。
     */
    public static byte[] encode(m31 payload) {
        Object eventsValue = payload.get("events");
        o21 eventsJson = eventsValue instanceof o21 ? (o21) eventsValue : null;
        le0 emptyList = le0.a;
        if (eventsJson == null) {
            eventsJson = new o21(emptyList);
        }
        List<x21> eventsArray = eventsJson.a;
        Object hitsValue = payload.get("hits");
        o21 hitsJson = hitsValue instanceof o21 ? (o21) hitsValue : null;
        if (hitsJson == null) {
            hitsJson = new o21(emptyList);
        }
        List<x21> hitsArray = hitsJson.a;
        // The first three fields are sent as empty strings when missing, so only toClientId and
        // cacheMatchId can be encoded as null.
        String sourceServerId = getString(payload, "court") != null ? getString(payload, "court") : "";
        String clientId = getString(payload, "clientId") != null ? getString(payload, "clientId") : "";
        String reqId = getString(payload, "reqId") != null ? getString(payload, "reqId") : "";
        String toClientId = getString(payload, "toClientId");
        String cacheMatchId = getString(payload, "cacheMatchId");

        if (eventsArray.size() > 65535 || hitsArray.size() > 65535) {
            ErrorLog.error(CountText.between(eventsArray.size(), hitsArray.size(), "sync 条目超出 u16（events=", " hits=", "）"));
            return null;
        }
        // The counts go into u16 header fields, but the 5000 cap is the tighter limit that
        // applies.
        if (eventsArray.size() > 5000 || hitsArray.size() > 5000) {
            ErrorLog.error(CountText.between(eventsArray.size(), hitsArray.size(), "sync 条目过多（events=", " hits=", "，上限 5000）"));
            return null;
        }

        // decode reads these by position: 0 court, 1 clientId, 2 reqId, 3 toClientId, 4
        // cacheMatchId.
        String[] texts = {sourceServerId, clientId, reqId, toClientId, cacheMatchId};
        ByteArrayOutputStream textStream = new ByteArrayOutputStream(64);
        for (String text : texts) {
            // 0xFF 表示字段缺失
            if (text == null) {
                textStream.write(0xFF);
                continue;
            }
            byte[] bytes = text.getBytes(nw.a);
            if (bytes.length > 254) {
                ErrorLog.error(TextJoin.wrap(bytes.length, "sync 文本字段过长：", " B（上限 254）"));
                return null;
            }
            textStream.write(bytes.length);
            writeBytes(textStream, bytes);
        }
        byte[] textBlock = textStream.toByteArray();

        // Origin 字典最多 8 项，只收录 manual 不为真的条目；其余条目按原 JSON 写入。
        Map<String, Integer> originIndex = new HashMap<>(8);
        List<String> originDict = new ArrayList<>(8);
        for (Object container : tl1.O(new o21[]{eventsJson, hitsJson})) {
            for (x21 entry : ((o21) container).a) {
                m31 entryObj = entry instanceof m31 ? (m31) entry : null;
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
        originStream.write(originDict.size());
        for (String origin : originDict) {
            byte[] bytes = origin.getBytes(nw.a);
            if (bytes.length > 254) {
                ErrorLog.error(TextJoin.wrap(bytes.length, "sync origin 过长：", " B（上限 254）"));
                return null;
            }
            originStream.write(bytes.length);
            writeBytes(originStream, bytes);
        }
        byte[] originBlock = originStream.toByteArray();

        RefreshState eventWriter = new RefreshState();
        for (x21 eventField : eventsArray) {
            m31 event = eventField instanceof m31 ? (m31) eventField : null;
            if (event == null) {
                ErrorLog.warn(TextJoin.join("events 条目必须是对象（收到 ", cy1.a(eventField.getClass()).b(), "）"));
                return null;
            }
            String eventOrigin = getString(event, "origin");
            String eventOriginName = eventOrigin != null ? eventOrigin : "";
            // Bit 1 marks an entry written as length-prefixed JSON and bit 0 marks the compact
            // layout. Manual entries always go as JSON, so their manual key survives a round trip.
            // Compact entries come back without the key, and getBoolean reads that as false again.
            if (getBoolean(event, "manual") || !originIndex.containsKey(eventOriginName)) {
                eventWriter.writeBits(1, 1);
                writeJsonEntry(eventWriter, event);
                continue;
            }
            eventWriter.writeBits(0, 1);
            String eventTypeName = getString(event, "eventType");
            String eventType = eventTypeName != null ? eventTypeName : "";
            int typeCode;
            switch (eventType) {
                case "serve": typeCode = 0; break;
                case "idle": typeCode = 1; break;
                case "play": typeCode = 2; break;
                case "autoend": typeCode = 3; break;
                default:
                    String found = getString(event, "eventType");
                    // Unlike the other checks, this one throws instead of returning null, so
                    // callers get an exception for an unknown type.
                    throw new IllegalArgumentException(TextJoin.join("未知 eventType: ", found != null ? found : "", "（只认 serve/idle/play/autoend）"));
            }
            eventWriter.writeBits(typeCode, 2);
            eventWriter.writeBits(((Number) kb1.U(eventOriginName, originIndex)).intValue(), 3);
            eventWriter.writeLongBits(24, getLong(event, "frameIdx"));

            if (typeCode == 0) {
                Object detailsValue = event.get("details");
                m31 details = detailsValue instanceof m31 ? (m31) detailsValue : null;
                long serveType = getLong(event, "serveType");
                // serveType has only 2 bits in the compact layout.
                if (serveType < 0 || serveType > 3) {
                    ErrorLog.errorValue("serveType 超出 0~3：", serveType);
                    return null;
                }
                eventWriter.writeLongBits(2, serveType);
                eventWriter.writeLongBits(24, getLong(event, "startFrame"));
                eventWriter.writeLongBits(24, getLong(event, "endFrame"));
                eventWriter.writeLongBits(24, getLong(event, "peakFrame"));
                // The raw float bits are masked to 32 bits so a negative int does not sign-extend
                // into the long. decode reverses this with intBitsToFloat.
                eventWriter.writeLongBits(32, Float.floatToRawIntBits(getFloat(event, "volume")) & 0xFFFFFFFFL);
                // strike is read from details, while volume is read from the event itself. decode
                // writes strike back under details, as a string.
                eventWriter.writeLongBits(32, Float.floatToRawIntBits(details != null ? getFloat(details, "strike") : 0.0F) & 0xFFFFFFFFL);
                String sideValue = details != null ? getString(details, "side") : null;
                String side = sideValue != null ? sideValue : "";
                // Any side other than "back" is sent as 0 and decodes as "front".
                eventWriter.writeBits(a11.J(side, "back") ? 1 : 0, 1);
            }

            eventWriter.writeLongBits(48, getLong(event, "ts"));
        }
        byte[] eventsBlock = eventWriter.toByteArray();

        RefreshState hitWriter = new RefreshState();
        for (x21 hitField : hitsArray) {
            m31 hit = hitField instanceof m31 ? (m31) hitField : null;
            if (hit == null) {
                ErrorLog.warn(TextJoin.join("hits 条目必须是对象（收到 ", cy1.a(hitField.getClass()).b(), "）"));
                return null;
            }
            String hitOrigin = getString(hit, "origin");
            String hitOriginName = hitOrigin != null ? hitOrigin : "";
            if (getBoolean(hit, "manual") || !originIndex.containsKey(hitOriginName)) {
                hitWriter.writeBits(1, 1);
                writeJsonEntry(hitWriter, hit);
                continue;
            }
            hitWriter.writeBits(0, 1);
            hitWriter.writeLongBits(2, getLong(hit, "pid"));
            hitWriter.writeLongBits(1, getLong(hit, "facing"));
            hitWriter.writeLongBits(24, getLong(hit, "frameIdx"));
            hitWriter.writeLongBits(32, Float.floatToRawIntBits(getFloat(hit, "score")) & 0xFFFFFFFFL);
            hitWriter.writeBits(getBoolean(hit, "isMissed") ? 1 : 0, 1);
            hitWriter.writeBits(getBoolean(hit, "isServe") ? 1 : 0, 1);
            hitWriter.writeBits(((Number) kb1.U(hitOriginName, originIndex)).intValue(), 3);
            hitWriter.writeLongBits(48, getLong(hit, "ts"));
        }
        byte[] hitsBlock = hitWriter.toByteArray();

        Object proto = payload.get("prototypes");
        o21 prototypesArray = proto instanceof o21 ? (o21) proto : null;
        int protoCount = prototypesArray != null ? prototypesArray.a.size() : 0;
        if (protoCount > 4) {
            ErrorLog.error(CountText.suffixed(protoCount, "原型槽位数超出 4："));
            return null;
        }

        yo1 prototypeMeta;
        if (prototypesArray == null || protoCount == 0) {
            prototypeMeta = new yo1(0, EMPTY_BYTES);
        } else {
            ByteArrayOutputStream protoStream = new ByteArrayOutputStream(4096);
            int prototypesFlagBits = 0;
            for (int slot = 0; slot < protoCount; slot++) {
                Object protoItem = yx.v0(prototypesArray, slot);
                m31 protoWrap = protoItem instanceof m31 ? (m31) protoItem : null;
                if (protoWrap == null) {
                    continue;
                }
                Object dataValue = protoWrap.get("data");
                m31 data = dataValue instanceof m31 ? (m31) dataValue : null;
                // 每个槽位 2 位状态：1 仅有 ts，2 带 data
                int flag = (data == null) ? 1 : 2;
                // Two bits per slot and at most 4 slots fill exactly the one header flag byte. For
                // example, slot 0 with data and slot 2 with only ts give 2 | (1 << 4) = 0x12. A
                // slot that is not an object keeps state 0 and writes no bytes, and decode turns
                // it back into a null.
                prototypesFlagBits |= flag << (slot * 2);
                long ts = getLong(protoWrap, "ts");
                // ts is stored as two 32-bit halves, low half first; for example 0x100000005
                // writes 5 and then 1.
                writeInt(protoStream, (int) (ts & 0xFFFFFFFFL));
                writeInt(protoStream, (int) (ts >>> 32));
                if (flag == 1) {
                    continue;
                }
                String imgUrl = getString(data, "img");
                DataUrl dataUrl;
                if (imgUrl != null && imgUrl.length() != 0) {
                    int commaIndex = wc2.r0(imgUrl, ',', 0, 6);
                    if (dd2.i0(imgUrl, "data:", false) && commaIndex >= 0) {
                        commaIndex++;
                        String prefix = imgUrl.substring(0, commaIndex);
                        try {
                            dataUrl = new DataUrl(prefix, Objects.requireNonNull(Base64.getMimeDecoder().decode(imgUrl.substring(commaIndex))));
                        } catch (IllegalArgumentException e) {
                            // An image that fails to decode as base64 is dropped. Neither
                            // imgPrefix nor any image bytes are written, and decode then emits no
                            // img field.
                            dataUrl = null;
                        }
                    } else {
                        dataUrl = null;
                    }
                } else {
                    dataUrl = null;
                }
                Map<String, x21> metaFields = new LinkedHashMap<>();
                // Only these fields, reid_feat and the image are carried; any other key inside
                // data is lost.
                for (String field : SYNC_FIELD_NAMES) {
                    x21 metaValue = data.get(field);
                    if (metaValue != null) {
                        metaFields.put(field, metaValue);
                    }
                }
                // The JPEG base64 prefix is left out of meta to save bytes. decode falls back to
                // it when imgPrefix is absent, and strips imgPrefix from the rebuilt data.
                if (dataUrl != null && !dataUrl.prefix.equals("data:image/jpeg;base64,")) {
                    metaFields.put("imgPrefix", y21.c(dataUrl.prefix));
                }
                byte[] metaBytes = new m31(metaFields).toString().getBytes(nw.a);
                if (metaBytes.length > 65535) {
                    ErrorLog.error(TextJoin.wrap(metaBytes.length, "原型 meta 过长：", " B"));
                    return null;
                }
                writeShort(protoStream, metaBytes.length);
                writeBytes(protoStream, metaBytes);

                Object reidValue = data.get("reid_feat");
                o21 reidFeat = reidValue instanceof o21 ? (o21) reidValue : null;
                int reidCount = reidFeat != null ? reidFeat.a.size() : 0;
                writeInt(protoStream, reidCount);
                for (int index = 0; index < reidCount; index++) {
                    Object featItem = yx.v0(reidFeat, index);
                    // Items that are missing or not numeric become 0.0, so the feature count stays
                    // unchanged.
                    float featValue = 0.0F;
                    r31 featNumber = featItem instanceof r31 ? (r31) featItem : null;
                    if (featNumber != null) {
                        String content = featNumber.b();
                        Float parsed;
                        try {
                            if (cd2.Z(content)) {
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

                byte[] kept = dataUrl != null ? dataUrl.data : EMPTY_BYTES;
                writeInt(protoStream, kept.length);
                writeBytes(protoStream, kept);
            }
            prototypeMeta = new yo1(prototypesFlagBits, protoStream.toByteArray());
        }

        int protoFlagBits = ((Number) prototypeMeta.a).intValue();
        byte[] protoBlock = (byte[]) prototypeMeta.b;
        // The header is fixed at 32 bytes, all little-endian: magic u16 at 0, version at 2,
        // toClientId flag at 3, event and hit counts u16 at 4 and 6, prototype slot flags at 8,
        // slot count at 9, Text length u16 at 10, then Events, Hits, Prototype, total and Origin
        // lengths as 32-bit values at 12 to 28. decode reads these exact offsets, so the write
        // order below must not change.
        int headerSize = 2 + 1 + 1 + 2 + 2 + 1 + 1 + 2 + 4 + 4 + 4 + 4 + 4;
        int totalSize = headerSize + textBlock.length + originBlock.length + eventsBlock.length + hitsBlock.length + protoBlock.length;

        ByteArrayOutputStream out = new ByteArrayOutputStream(totalSize);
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
        // The Origin length comes last in the header even though the Origin block is written right
        // after Text; decode reads it from offset 28.
        writeInt(out, originBlock.length);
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
    public static m31 decode(byte[] raw) {
        // Anything shorter than the fixed header cannot be parsed.
        if (raw.length < 32) {
            ErrorLog.error(TextJoin.wrap(raw.length, "sync 载荷长度 ", " < 头部 32"));
            return null;
        }

        int magic = readUnsignedShort(raw, 0);
        if (magic != 0x4B53) {
            // A wrong magic throws, while every other malformed input logs and returns null.
            throw new IllegalArgumentException("sync 载荷 magic 不是 0x" + Integer.toString(0x4B53, 16) + "（收到 0x" + Integer.toString(magic, 16) + "）");
        }
        int version = raw[2] & 0xFF;
        if (version != 1) {
            ErrorLog.error(TextJoin.wrap(version, "sync 载荷版本不支持：", "（本端 1）"));
            return null;
        }

        int eventCount = readUnsignedShort(raw, 4);
        int hitCount = readUnsignedShort(raw, 6);
        int protoFlags = raw[8] & 0xFF;
        int protoCount = raw[9] & 0xFF;
        if (protoCount > 4) {
            ErrorLog.error(CountText.suffixed(protoCount, "sync 载荷槽位数超出 4："));
            return null;
        }

        int textLength = readUnsignedShort(raw, 10);
        int eventsLength = readInt(raw, 12);
        int hitsLength = readInt(raw, 16);
        int protoLength = readInt(raw, 20);
        int declaredTotalSize = readInt(raw, 24);
        int originLength = readInt(raw, 28);
        // The declared total must match the buffer exactly, so any trailing or missing bytes
        // reject the frame.
        if (declaredTotalSize != raw.length) {
            ErrorLog.error(TextJoin.withCounts("sync 载荷长度不自洽：头部说 ", "，实际 ", declaredTotalSize, raw.length));
            return null;
        }

        int offset = 32;
        int textEnd = textLength + offset;
        if (textEnd > raw.length) {
            ErrorLog.warn("sync Text 段越界");
            return null;
        }

        List<String> textFields = new ArrayList<>(5);
        int parsePos = offset;
        for (int index = 0; index < 5; index++) {
            if (parsePos >= textEnd) {
                ErrorLog.warn("sync Text 段不足（应有 5 个字段）");
                return null;
            }
            int length = raw[parsePos] & 0xFF;
            parsePos++;
            if (length == 0xFF) {
                textFields.add(null);
                continue;
            }
            if (parsePos + length > textEnd) {
                ErrorLog.error(TextJoin.wrap(length, "sync Text 段越界（字段长 ", "）"));
                return null;
            }
            textFields.add(new String(raw, parsePos, length, nw.a));
            parsePos += length;
        }
        offset = textEnd;

        int originBlockEnd = offset + originLength;
        // Comparing against raw.length - offset instead of computing offset + length keeps a huge
        // or negative length from the header from overflowing int.
        if (originLength < 0 || originLength > raw.length - offset) {
            ErrorLog.warn("sync Origin 段越界");
            return null;
        }
        if (originLength < 1) {
            ErrorLog.warn("sync Origin 段长度不足");
            return null;
        }
        int originCount = raw[offset] & 0xFF;
        int originParsePos = offset + 1;
        List<String> originDict = new ArrayList<>(originCount);
        for (int index = 0; index < originCount; index++) {
            if (originParsePos >= originBlockEnd) {
                ErrorLog.error(TextJoin.wrap(originCount, "sync Origin 段不足（应有 ", " 项）"));
                return null;
            }
            int length = raw[originParsePos] & 0xFF;
            originParsePos++;
            if (originParsePos + length > originBlockEnd) {
                ErrorLog.error(TextJoin.wrap(length, "sync Origin 段越界（字段长 ", "）"));
                return null;
            }
            originDict.add(new String(raw, originParsePos, length, nw.a));
            originParsePos += length;
        }
        if (originParsePos > originBlockEnd) {
            ErrorLog.warn("sync Origin 段长度不自洽");
            return null;
        }
        // Bytes left in the Origin block after the dictionary are skipped, because the next block
        // starts at the declared end.
        offset = originBlockEnd;

        int eventsBlockEnd = offset + eventsLength;
        if (eventsLength < 0 || eventsLength > raw.length - offset) {
            ErrorLog.warn("sync Events 段越界");
            return null;
        }

        BitReader eventReader = new BitReader(offset, raw, eventsBlockEnd);
        List<x21> eventList = new ArrayList<>(eventCount);
        for (int index = 0; index < eventCount; index++) {
            if (eventReader.read(1) == 1L) {
                eventList.add(readJsonEntry(eventReader, "events[" + index + "]"));
                continue;
            }
            int typeBits = (int) eventReader.read(2);
            int originId = (int) eventReader.read(3);
            // An index past the dictionary decodes as an empty origin instead of failing.
            String origin = originId >= 0 && originId < originDict.size() ? originDict.get(originId) : "";
            int frameIdx = (int) eventReader.read(24);

            JsonBuilder event = new JsonBuilder(0);
            String eventType;
            switch (typeBits) {
                case 0: eventType = "serve"; break;
                case 1: eventType = "idle"; break;
                case 2: eventType = "play"; break;
                case 3: eventType = "autoend"; break;
                default:
                    ErrorLog.warn(CountText.suffixed(typeBits, "events 段里的 eventType 非法："));
                    return null;
            }
            event.put(y21.c(eventType), "eventType");
            event.put(y21.b(frameIdx), "frameIdx");

            if (typeBits == 0) {
                int serveType = (int) eventReader.read(2);
                int startFrame = (int) eventReader.read(24);
                int endFrame = (int) eventReader.read(24);
                int peakFrame = (int) eventReader.read(24);
                float volume = Float.intBitsToFloat((int) eventReader.read(32));
                float strike = Float.intBitsToFloat((int) eventReader.read(32));
                String side = eventReader.read(1) == 1L ? "back" : "front";
                event.put(y21.b(serveType), "serveType");
                event.put(y21.b(startFrame), "startFrame");
                event.put(y21.b(endFrame), "endFrame");
                event.put(y21.b(peakFrame), "peakFrame");
                event.put(y21.b(volume), "volume");
                // details 里的数值以字符串形式保存
                Map<String, x21> details = new LinkedHashMap<>();
                details.put("serveType", y21.c(String.valueOf(serveType)));
                details.put("startFrame", y21.c(String.valueOf(startFrame)));
                details.put("endFrame", y21.c(String.valueOf(endFrame)));
                details.put("strike", y21.c(String.valueOf(strike)));
                details.put("side", y21.c(side));
                event.put(new m31(details), "details");
            }

            event.put(y21.c(origin), "origin");
            event.put(y21.b(eventReader.read(48)), "ts");
            eventList.add(event.build());
        }

        int hitsBlockEnd = eventsBlockEnd + hitsLength;
        if (hitsLength < 0 || hitsLength > raw.length - eventsBlockEnd) {
            ErrorLog.warn("sync Hits 段越界");
            return null;
        }

        // Hits start at the declared end of Events, not where the event reader stopped, so any
        // unused bits in the last byte of Events are skipped.
        BitReader hitReader = new BitReader(eventsBlockEnd, raw, hitsBlockEnd);
        List<x21> hitList = new ArrayList<>(hitCount);
        for (int index = 0; index < hitCount; index++) {
            if (hitReader.read(1) == 1L) {
                hitList.add(readJsonEntry(hitReader, "hits[" + index + "]"));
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

            JsonBuilder hit = new JsonBuilder(0);
            hit.put(y21.b(pid), "pid");
            hit.put(y21.b(facing), "facing");
            hit.put(y21.b(frameIdx), "frameIdx");
            hit.put(y21.b(score), "score");
            hit.put(y21.a(isMissed), "isMissed");
            hit.put(y21.a(isServe), "isServe");
            hit.put(y21.c(origin), "origin");
            hit.put(y21.b(ts), "ts");
            hitList.add(hit.build());
        }

        int protoBlockEnd = hitsBlockEnd + protoLength;
        if (protoLength < 0 || protoLength > raw.length - hitsBlockEnd) {
            ErrorLog.warn("sync Prototype 段越界");
            return null;
        }

        List<m31> prototypeList = new ArrayList<>(protoCount);
        int protoOffset = hitsBlockEnd;
        for (int slot = 0; slot < protoCount; slot++) {
            // Flags for slots at or beyond protoCount are ignored.
            int state = protoFlags >> slot * 2 & 3;
            if (state == 0) {
                prototypeList.add(null);
                continue;
            }
            if (state != 1 && state != 2) {
                ErrorLog.warn(TextJoin.wrap(slot, "sync 原型槽位状态非法（槽位 ", "）"));
                return null;
            }

            // 状态 1 只有 ts；状态 2 另有 meta、特征和图片。
            if (state == 1) {
                int summaryEnd = protoOffset + 8;
                if (summaryEnd > protoBlockEnd) {
                    ErrorLog.error(TextJoin.wrap(slot, "sync 原型摘要越界（槽位 ", "）"));
                    return null;
                }
                // This uses the same low-then-high layout the encoder writes.
                long ts = (readInt(raw, protoOffset) & 0xFFFFFFFFL) | ((long) readInt(raw, protoOffset + 4) << 32);

                Map<String, x21> summary = new LinkedHashMap<>();
                summary.put("ts", y21.b(ts));
                prototypeList.add(new m31(summary));
                protoOffset = summaryEnd;
                continue;
            }

            // A state-2 slot is laid out as ts (8 bytes), meta length (u16), meta JSON, feature
            // count (4 bytes), features (4 bytes each), image length (4 bytes), then image bytes.
            // The 10 bytes cover ts and the meta length, so metaStart is where the meta JSON
            // begins.
            int metaStart = protoOffset + 10;
            if (metaStart > protoBlockEnd) {
                ErrorLog.error(TextJoin.wrap(slot, "sync Prototype 段越界（槽位 ", "）"));
                return null;
            }

            long ts = (readInt(raw, protoOffset) & 0xFFFFFFFFL) | ((long) readInt(raw, protoOffset + 4) << 32);
            protoOffset += 8;
            int metaLength = readUnsignedShort(raw, protoOffset);
            int metaEnd = metaStart + metaLength;
            if (metaEnd > protoBlockEnd) {
                ErrorLog.error(TextJoin.wrap(slot, "sync Prototype meta 越界（槽位 ", "）"));
                return null;
            }

            String metaJson = new String(raw, metaStart, metaLength, nw.a);
            x21 parsedMeta = JSON_CODEC.c(metaJson);
            m31 metaObj = parsedMeta instanceof m31 ? (m31) parsedMeta : null;
            if (metaObj == null) {
                ErrorLog.warn(TextJoin.wrap(slot, "sync 原型 meta 不是 JSON 对象（槽位 ", "）"));
                return null;
            }

            int featStart = metaEnd + 4;
            if (featStart > protoBlockEnd) {
                ErrorLog.error(TextJoin.wrap(slot, "sync Prototype 特征长度越界（槽位 ", "）"));
                return null;
            }

            int reidCount = readInt(raw, metaEnd);
            // Dividing the remaining space by 4, rather than multiplying reidCount by 4, avoids
            // overflow. For example, 40 bytes left after the count admit at most 10 features.
            if (reidCount < 0 || reidCount > (protoBlockEnd - featStart) / 4) {
                ErrorLog.error(TextJoin.wrap(slot, "sync Prototype 特征越界（槽位 ", "）"));
                return null;
            }
            int featEnd = reidCount * 4 + featStart;
            int imgStart = featEnd + 4;
            if (imgStart > protoBlockEnd) {
                ErrorLog.error(TextJoin.wrap(slot, "sync Prototype 特征越界（槽位 ", "）"));
                return null;
            }

            List<x21> reidItems = new ArrayList<>();
            for (int featIndex = 0; featIndex < reidCount; featIndex++) {
                float reidFeat = Float.intBitsToFloat(readInt(raw, featIndex * 4 + featStart));
                reidItems.add(y21.b(Float.valueOf(reidFeat)));
            }
            o21 reidArray = new o21(reidItems);

            int imgLength = readInt(raw, featEnd);
            if (imgLength < 0 || imgLength > protoBlockEnd - imgStart) {
                ErrorLog.error(TextJoin.wrap(slot, "sync Prototype 图片越界（槽位 ", "）"));
                return null;
            }
            protoOffset = imgStart + imgLength;
            if (protoOffset > protoBlockEnd) {
                ErrorLog.error(TextJoin.wrap(slot, "sync Prototype 图片越界（槽位 ", "）"));
                return null;
            }

            String imgBase64;
            if (imgLength == 0) {
                imgBase64 = null;
            } else {
                String prefix = getString(metaObj, "imgPrefix");
                if (prefix == null) {
                    prefix = "data:image/jpeg;base64,";
                }
                String kept = Base64.getEncoder().encodeToString(ee.c0(imgStart, raw, protoOffset));
                imgBase64 = prefix.concat(kept);
            }

            Map<String, x21> prototypeFields = new LinkedHashMap<>();
            prototypeFields.put("ts", y21.b(ts));
            Map<String, x21> dataFields = new LinkedHashMap<>();
            for (Map.Entry<String, x21> entry : metaObj.a.entrySet()) {
                String fieldName = entry.getKey();
                x21 fieldValue = entry.getValue();
                if (!a11.J(fieldName, "imgPrefix")) {
                    dataFields.put(fieldName, fieldValue);
                }
            }

            dataFields.put("reid_feat", reidArray);
            if (imgBase64 != null) {
                dataFields.put("img", y21.c(imgBase64));
            }
            prototypeFields.put("data", new m31(dataFields));
            prototypeList.add(new m31(prototypeFields));
        }

        if (protoOffset > protoBlockEnd) {
            ErrorLog.warn("sync Prototype 段长度不自洽");
            return null;
        }

        JsonBuilder out = new JsonBuilder(0);
        out.put(y21.c(textFields.get(0) != null ? textFields.get(0) : ""), "court");
        out.put(y21.c(textFields.get(1) != null ? textFields.get(1) : ""), "clientId");
        out.put(y21.c(textFields.get(2)), "reqId");
        // cacheMatchId is always present, as JSON null when absent, while toClientId is added only
        // when set. Either way, getString reads both back as null when the object is re-encoded.
        out.put(textFields.get(4) != null ? y21.c(textFields.get(4)) : j31.INSTANCE, "cacheMatchId");
        if (textFields.get(3) != null) {
            out.put(y21.c(textFields.get(3)), "toClientId");
        }
        out.put(new o21(eventList), "events");
        out.put(new o21(hitList), "hits");

        if (protoCount > 0) {
            // Empty slots become JSON null so the array keeps one element per slot and each slot's
            // position.
            List<x21> nullSafe = new ArrayList<>(prototypeList.size());
            for (x21 prototype : prototypeList) {
                nullSafe.add(prototype != null ? prototype : j31.INSTANCE);
            }
            out.put(new o21(nullSafe), "prototypes");
        }

        return out.build();
    }

    /**
     * A missing, non-primitive or unparsable value reads as false.
     */
    public static boolean getBoolean(m31 obj, String key) {
        Object value = obj.get(key);
        r31 v = value instanceof r31 ? (r31) value : null;
        if (v != null) {
            Boolean b = y21.e(v);
            if (b != null) return b;
        }
        return false;
    }

    /**
     * A missing, non-primitive or unparsable value reads as 0.0.
     */
    public static float getFloat(m31 obj, String key) {
        Object value = obj.get(key);
        Float f = null;
        r31 v = value instanceof r31 ? (r31) value : null;
        if (v != null) {
            String content = v.b();
            try {
                if (cd2.Z(content)) {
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
     * A missing, non-primitive or unparsable value reads as 0.
     */
    public static long getLong(m31 obj, String key) {
        Object value = obj.get(key);
        r31 v = value instanceof r31 ? (r31) value : null;
        if (v != null) {
            Long n = y21.h(v);
            if (n != null) return n;
        }
        return 0L;
    }

    /** 从比特流读一条 JSON 条目（字节长 u16 + UTF-8），非对象返回 null。 */
    public static m31 readJsonEntry(BitReader reader, String label) {
        int jsonLength = (int) reader.read(16);
        byte[] bytes = new byte[jsonLength];
        for (int index = 0; index < jsonLength; index++) {
            bytes[index] = (byte) reader.read(8);
        }
        x21 parsedElement = m21.d.c(new String(bytes, nw.a));
        m31 parsed = parsedElement instanceof m31 ? (m31) parsedElement : null;
        if (parsed != null) {
            return parsed;
        }
        ErrorLog.warn(TextJoin.join("sync 条目 JSON 不是对象（", label, "）"));
        return null;
    }

    /** 字符串值；缺失、非基本值或 JSON null 时返回 null。 */
    public static String getString(m31 obj, String key) {
        Object value = obj.get(key);
        r31 v = value instanceof r31 ? (r31) value : null;
        if (v == null || v instanceof j31) {
            return null;
        }
        return v.b();
    }

    public static int readUnsignedShort(byte[] buf, int offset) {
        // Little-endian: the byte at the lower address is the low byte, so bytes 0x34 0x12 read as
        // 0x1234.
        return (buf[offset] & 0xFF) | ((buf[offset + 1] & 0xFF) << 8);
    }

    public static int readInt(byte[] buf, int offset) {
        // The high half is shifted into the sign bit, so values of 0x80000000 and above come back
        // negative; the block length checks reject those.
        return readUnsignedShort(buf, offset) | (readUnsignedShort(buf, offset + 2) << 16);
    }

    public static void writeJsonEntry(RefreshState writer, m31 entry) {
        byte[] utf8Value = entry.toString().getBytes(nw.a);
        if (utf8Value.length > 65535) {
            ErrorLog.error(TextJoin.wrap(utf8Value.length, "sync 条目 JSON 过长：", " B（上限 65535）"));
            return;
        }
        // The 16-bit length prefix caps an entry at 65535 bytes. The bytes go out 8 bits at a
        // time, so a JSON entry need not start on a byte boundary, matching how readJsonEntry
        // reads it back.
        writer.writeBits(utf8Value.length, 16);
        for (byte item : utf8Value) {
            writer.writeBits(item & 0xFF, 8);
        }
    }

    public static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write((value >>> 8) & 0xFF);
    }

    public static void writeInt(ByteArrayOutputStream out, int value) {
        writeShort(out, value & 0xFFFF);
        writeShort(out, (value >>> 16) & 0xFFFF);
    }

    private static void writeBytes(ByteArrayOutputStream out, byte[] buf) {
        out.write(buf, 0, buf.length);
    }
}
