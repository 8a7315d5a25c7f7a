/*
 * Stand-in for the bundled camera library's capture configuration: its surfaces, options, template
 * type, callbacks and tags.
 */
package unnamed;

import android.util.Range;

import java.util.List;

public final class CaptureConfig {
    /** The unspecified frame-rate range a new configuration starts with. */
    public static final Object defaultOption = new Range<>(0, 0);

    public final List surfaces;
    public final OptionsSnapshot options;
    public final int templateType;
    public final List callbacks;
    public final TagBundle tags;

    public CaptureConfig(List surfaces, OptionsSnapshot options, int templateType, List callbacks, TagBundle tags) {
        this.surfaces = surfaces;
        this.options = options;
        this.templateType = templateType;
        this.callbacks = callbacks;
        this.tags = tags;
    }
}
