/*
 * Stand-in for the bundled media library's update of a playback session's state;
 * PlaybackListener's callbacks only pass it on.
 */
package unnamed;

public interface SessionUpdate {
}
