/* Stand-in for the camera library's image request that a scaled output (FIT, FILL, CENTER, CROP) takes. */
package unnamed;

import android.util.Size;

import java.util.List;

public final class RemoteImageRequest extends ImageRequest {
    public final ScaleMode scaleMode;

    public RemoteImageRequest(Size size, int imageFormat, String image, ScaleMode scaleMode, RequestCallback callback,
            RequestListener listener, RequestOptions options, RequestTarget target, List extras) {
        super(size, imageFormat, image, callback, listener, options, target, extras);
        this.scaleMode = scaleMode;
    }
}
