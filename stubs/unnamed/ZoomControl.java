/* Stand-in for the bundled camera library's zoom implementation interface. */
package unnamed;

public interface ZoomControl {
    float maxZoomRatio();

    float minZoomRatio();

    PendingResult clearZoomOptions(RequestOptions options);

    PendingResult resetZoom(RequestOptions options);
}
