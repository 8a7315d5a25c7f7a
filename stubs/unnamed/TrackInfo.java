/*
 * Stand-in for the bundled media library's track description of a playback session;
 * PlaybackListener's callbacks only pass it on.
 */
package unnamed;

public interface TrackInfo {
}
