/* Stand-in for the camera library's still-image request: what to capture, at what size, and whom to tell. */
package unnamed;

import android.util.Size;

import java.util.List;

public abstract class ImageRequest {
    public final Size size;
    public final int imageFormat;
    public final String image;
    public final RequestCallback callback;
    public final RequestListener listener;
    public final RequestOptions options;
    public final RequestTarget target;
    public final List extras;

    ImageRequest(Size size, int imageFormat, String image, RequestCallback callback, RequestListener listener,
            RequestOptions options, RequestTarget target, List extras) {
        this.size = size;
        this.imageFormat = imageFormat;
        this.image = image;
        this.callback = callback;
        this.listener = listener;
        this.options = options;
        this.target = target;
        this.extras = extras;
    }
}
