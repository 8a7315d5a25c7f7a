/*
 * Stand-in for the camera library's image analyzer interface.
 */
package unnamed;

public interface ImageAnalyzer {
    void analyze(CameraFrame frame);
}
