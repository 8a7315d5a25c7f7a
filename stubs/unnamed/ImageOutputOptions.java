/*
 * Stand-in for the camera library's image output configuration: the resolution selector option
 * and the check of a use case configuration.
 */
package unnamed;

import java.util.Objects;

public final class ImageOutputOptions {
    public static final ConfigOption RESOLUTION_SPEC_OPTION = new ConfigOption("camerax.core.imageOutput.resolutionSelector", ResolutionSpec.class, null);

    private ImageOutputOptions() {
    }

    public static void validate(Object config) {
        Objects.requireNonNull(config, "config");
    }
}
