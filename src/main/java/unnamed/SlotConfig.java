package unnamed;

/**
 * The slot tracker's settings: the callback that runs prototype refreshes (null: none run).
 */
public final class SlotConfig {
    public final RefreshCallback callback;

    public SlotConfig(RefreshCallback callback) {
        this.callback = callback;
    }
}
