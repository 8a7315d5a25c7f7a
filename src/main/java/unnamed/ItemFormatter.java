package unnamed;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * Formats one probed camera for the probe's log line (kind 8): id, field of view and whether the
 * system listed it, e.g. "2(111.0°,listed)".
 */
public final class ItemFormatter implements Function1 {
    public final int kind;

    public ItemFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        CameraCandidate candidate = (CameraCandidate) item;
        return String.format(Locale.ROOT, "%s(%.1f\u00b0,%s)", candidate.id, candidate.fovDegrees,
                candidate.listed ? "listed" : "probed");
    }
}
