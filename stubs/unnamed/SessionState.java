/*
 * Stand-in for the bundled media library's state of a playback session; PlaybackListener's
 * callbacks only pass it on.
 */
package unnamed;

public interface SessionState {
}
