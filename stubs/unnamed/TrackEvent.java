/*
 * Stand-in for the bundled media library's track event of a playback session; PlaybackListener's
 * callbacks only pass it on.
 */
package unnamed;

public interface TrackEvent {
}
