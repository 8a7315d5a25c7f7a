/*
 * Stand-in for the bundled camera library's initializers of HighSpeedRanges' lazy fields: 0 all
 * high-speed frame-rate ranges, 1 the high-speed sizes, 2 the stream configuration map, 3 whether
 * any high-speed size exists.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class HighSpeedRangesInit implements Function0 {
    private final HighSpeedRanges owner;
    private final int kind;

    public HighSpeedRangesInit(HighSpeedRanges owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 2) {
            CameraMetadata metadata = owner.characteristics.metadata;
            Object map = metadata instanceof CameraMetadataImpl
                    ? ((CameraMetadataImpl) metadata).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) : null;
            return new StreamConfigHolder((StreamConfigurationMap) map);
        }
        StreamConfigurationMap map = (StreamConfigurationMap) ((StreamConfigHolder) owner.lazyCameraInfo.getValue()).configWrapper.map;
        if (kind == 0) {
            return map == null ? Collections.emptyList() : Arrays.asList(map.getHighSpeedVideoFpsRanges());
        }
        List sizes = map == null ? Collections.emptyList() : Arrays.asList(map.getHighSpeedVideoSizes());
        return kind == 1 ? sizes : (Object) !sizes.isEmpty();
    }
}
