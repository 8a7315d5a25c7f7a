/*
 * Stand-in for the camera library's preview configuration.
 */
package unnamed;

public final class PreviewConfig {
    public final OptionsSnapshot options;

    public PreviewConfig(OptionsSnapshot options) {
        this.options = options;
    }
}
