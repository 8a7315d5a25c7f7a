/*
 * Callback interface for playback session events. Every method is an empty default, so an
 * implementation overrides only the events it needs and ignores the rest. Most callbacks receive
 * the session, and several also carry a time or a start and end pair alongside the event data.
 */
package unnamed;

public interface PlaybackListener {
    default void onEventA(PlaybackSession session, long time, SessionUpdate update) {
    }

    default void onEventB(PlaybackSession session, long time, TrackEvent event) {
    }

    default void onEventD(SessionState state) {
    }

    default void onEventInt(PlaybackSession session, int value) {
    }

    default void onEventD2(PlaybackSession session, long time, TrackEvent event) {
    }

    default void onEventGrid(PlaybackSession session, long time, int first, int second) {
    }

    default void onEventM(PlaybackSession session, long start, long end) {
    }

    default void onEventN(PlaybackSession session) {
    }

    default void onEventO(PlaybackSession session, long time) {
    }

    default void onEventT(PlaybackSession session) {
    }

    default void onEventU(PlaybackSession session) {
    }

    default void onEventV(PlaybackSession session, long start, long end) {
    }

    default void onEventW(PlaybackSession session, long time, TrackInfo info) {
    }
}
