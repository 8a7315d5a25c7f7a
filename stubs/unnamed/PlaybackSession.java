/*
 * Stand-in for the bundled media library's playback session a listener event names;
 * PlaybackListener's callbacks only pass it on.
 */
package unnamed;

public interface PlaybackSession {
}
