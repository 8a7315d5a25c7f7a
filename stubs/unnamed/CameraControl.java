/*
 * Stand-in for the camera library's control of one bound camera: the zoom ratio. A requested ratio
 * is kept within the zoom implementation's range (the ZoomControl role; ZOOM_RANGE, 1x to 8x for
 * every camera here), logged, and set as the capture request's zoom option.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.util.Log;
import android.util.Range;

import java.util.Collections;

public final class CameraControl {
    public static final Range<Float> ZOOM_RANGE = new Range<>(1.0F, 8.0F);

    public final ZoomControl zoom = new MatchSessionStore(1, new CameraProperties(), ZOOM_RANGE);
    public final RequestOptions options = new RequestOptions();

    public PendingResult setZoomRatio(float ratio) {
        float clamped = Math.max(zoom.minZoomRatio(), Math.min(zoom.maxZoomRatio(), ratio));
        Log.i("CameraStandIn", "\u53d8\u7126\uff1a" + clamped + "x");
        return options.setOptions(Collections.singletonMap(CaptureRequest.CONTROL_ZOOM_RATIO, clamped),
                OptionPriority.REQUIRED);
    }
}
