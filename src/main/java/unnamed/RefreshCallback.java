package unnamed;

/**
 * Runs a prototype refresh when a track's history gained a frame labelled with a prototype; the
 * task delivers its correction to the updater's queue whenever it runs.
 */
public interface RefreshCallback {
    void invoke(Prototype prototype, Runnable task);
}
