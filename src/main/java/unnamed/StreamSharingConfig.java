/*
 * Wraps an OptionsSnapshot and returns it as the configuration for three settings interfaces.
 * CAPTURE_TYPES_OPTION declares a List-typed stream-sharing option.
 */
package unnamed;

import java.util.List;

public final class StreamSharingConfig implements UseCaseSettings, ImageOutputSettings, ThreadSettings {
    public static final ConfigOption CAPTURE_TYPES_OPTION = new ConfigOption("camerax.core.streamSharing.captureTypes", List.class, null);
    public final OptionsSnapshot config;

    public StreamSharingConfig(OptionsSnapshot config) {
        this.config = config;
    }

    @Override
    public final ConfigSource getConfig() {
        return this.config;
    }
}
