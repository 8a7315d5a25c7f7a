/* Stand-in for the camera library's image request that the AUTO scale mode takes. */
package unnamed;

import android.util.Size;

import java.util.List;

public final class LocalImageRequest extends ImageRequest {
    public LocalImageRequest(Size size, int imageFormat, String image, RequestCallback callback,
            RequestListener listener, RequestOptions options, RequestTarget target, List extras) {
        super(size, imageFormat, image, callback, listener, options, target, extras);
    }
}
