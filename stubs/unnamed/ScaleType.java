/*
 * Stand-in for the camera library's preview scale type: fill the view and crop, or fit inside it.
 */
package unnamed;

public enum ScaleType {
    FILL_CENTER,
    FIT_CENTER
}
