/*
 * Stand-in for the camera library's per-device camera state.
 */
package unnamed;

public final class DeviceState {
}
