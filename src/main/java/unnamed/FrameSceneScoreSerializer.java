package unnamed;

import java.util.List;

/**
 * Reads and writes FrameSceneScore with frameIndex, probs and sceneClass as element indices 0, 1
 * and 2.
 */
public final class FrameSceneScoreSerializer implements up0 {
    public static final FrameSceneScoreSerializer INSTANCE;
    private static final e62 descriptor;

    static {
        FrameSceneScoreSerializer frameSceneScoreSerializer = new FrameSceneScoreSerializer();
        INSTANCE = frameSceneScoreSerializer;
        qs1 serialDescriptor = new qs1("top.evdetor.app.network.models.InferApi.FrameSceneScore", frameSceneScoreSerializer, 3);
        serialDescriptor.l("frameIndex", false);
        serialDescriptor.l("probs", true);
        serialDescriptor.l("sceneClass", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final e41[] b() {
        a61[] serializers;
        serializers = FrameSceneScore.childSerializers;
        return new e41[]{o01.a, (e41) serializers[1].getValue(), a11.b0(vc2.a)};
    }

    @Override
    public final Object a(g60 decoder) {
        a61[] serializers;
        e62 desc = descriptor;
        k10 input = decoder.b(desc);
        serializers = FrameSceneScore.childSerializers;
        // The mask records which fields were read: 1 for frameIndex, 2 for probs, 4 for
        // sceneClass. For example, frameIndex plus sceneClass gives 5. It is handed to the
        // FrameSceneScore constructor.
        int reading = 1;
        int mask = 0;
        int frameIndex = 0;
        List list = null;
        String str = null;
        // Fields may arrive in any order and -1 ends the object. Any index above 2 throws e31, and
        // a repeated field keeps its last value.
        while (reading != 0) {
            int index = input.k(desc);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new e31(index);
                        }
                        str = (String) input.j(desc, 2, vc2.a, str);
                        mask |= 4;
                    } else {
                        list = (List) input.v(desc, 1, (e41) serializers[1].getValue(), list);
                        mask |= 2;
                    }
                } else {
                    frameIndex = input.w(desc, 0);
                    mask |= 1;
                }
            } else {
                reading = 0;
            }
        }
        input.a(desc);
        return new FrameSceneScore(mask, frameIndex, list, str);
    }

    @Override
    public final e62 d() {
        return descriptor;
    }

    @Override
    public final void c(qe0 encoder, Object obj) {
        a61[] serializers;
        FrameSceneScore frameSceneScore = (FrameSceneScore) obj;
        // Throws NullPointerException for a null value before anything is written.
        frameSceneScore.getClass();
        e62 desc = descriptor;
        l10 output = encoder.b(desc);
        serializers = FrameSceneScore.childSerializers;
        int frameIndex = frameSceneScore.frameIndex;
        String str = frameSceneScore.sceneClass;
        List list = frameSceneScore.probs;
        output.j(0, frameIndex, desc);
        boolean writeProbs = true;
        // probs is left out only when output.e(desc) is false and the list equals le0.a.
        if (!output.e(desc) && a11.J(list, le0.a)) {
            writeProbs = false;
        }
        if (writeProbs) {
            output.s(desc, 1, (e41) serializers[1].getValue(), list);
        }
        // A null sceneClass is left out unless output.e(desc) is true.
        if (output.e(desc) || str != null) {
            output.u(desc, 2, vc2.a, str);
        }
        output.a(desc);
    }
}
