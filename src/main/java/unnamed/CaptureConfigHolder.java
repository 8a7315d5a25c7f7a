/*
 * Bundles what a capture session needs: output configurations, input and callback lists, a
 * repeating capture config, optional session and input configuration, and a template type.
 * createDefault builds an instance with every list empty, a repeating config over no surfaces, and
 * no session or input settings. getAllSurfaces flattens the outputs into the surfaces they feed.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CaptureConfigHolder
{
    public final CaptureConfig repeating;
    public final OutputConfig template;

    public final List stateCallbacks;
    public final SessionConfigCallback sessionConfig;
    public final ArrayList outputs;
    public final InputConfiguration inputConfig;
    public final List callbacks;
    public final List inputs;
    public final int templateType;
    public static final List SUPPORTED_FORMATS;

    public CaptureConfigHolder(final ArrayList outputs, final ArrayList inputs, final ArrayList callbacks, final ArrayList stateCallbacks, final CaptureConfig repeating, final SessionConfigCallback sessionConfig, final InputConfiguration inputConfig, final int templateType, final OutputConfig template) {
        // outputs is stored as passed and stays mutable. The next three lists are read-only views,
        // so changes the caller makes through its own references to those lists still show
        // through.
        this.outputs = outputs;
        this.inputs = Collections.unmodifiableList((List<?>)inputs);
        this.callbacks = Collections.unmodifiableList((List<?>)callbacks);
        this.stateCallbacks = Collections.unmodifiableList((List<?>)stateCallbacks);
        this.sessionConfig = sessionConfig;
        this.repeating = repeating;
        this.inputConfig = inputConfig;
        this.templateType = templateType;
        this.template = template;
    }

    public static CaptureConfigHolder createDefault() {
        final ArrayList outputs = new ArrayList<>();
        final ArrayList inputs = new ArrayList<>(0);
        final ArrayList callbacks = new ArrayList<>(0);
        final ArrayList stateCallbacks = new ArrayList<>(0);
        final HashSet surfaceSet = new HashSet<>();
        final MutableOptions options = MutableOptions.create();
        final ArrayList callbackList = new ArrayList<>();
        final TagBundle mutableTags = MutableTagBundle.create();
        final Object defaultOption = CaptureConfig.defaultOption;
        // The surface set is copied into a list, so any duplicate surfaces collapse before
        // reaching the repeating config; here the set is empty.
        final ArrayList surfaces = new ArrayList<>(surfaceSet);
        final OptionsSnapshot immutableOptions = OptionsSnapshot.from(options);
        final ArrayList callbacksCopy = new ArrayList<>(callbackList);
        final TagBundle emptyTags = TagBundle.EMPTY;
        // Copy the tags into a new bundle.
        final ArrayMap map = new ArrayMap<>();
        final ArrayMap tags = mutableTags.tags;
        for (final String key : (Set<String>)tags.keySet()) {
            map.put(key, tags.get(key));
        }
        // Because the tags were copied, later edits to mutableTags don't reach the tags of the
        // repeating config.
        final TagBundle tagBundle = new TagBundle(map);
        final CaptureConfig repeating = new CaptureConfig(surfaces, immutableOptions, -1, callbacksCopy, tagBundle);
        return new CaptureConfigHolder(outputs, inputs, callbacks, stateCallbacks, repeating, null, null, 0, null);
    }

    public final List getAllSurfaces() {
        // Each output's main surface comes first, then its shared surfaces, output by output, and
        // duplicates are kept. Example: output A (surface a, shared a1, a2) and output B (surface
        // b, none shared) give [a, a1, a2, b]. No outputs give an empty list.
        final ArrayList surfaces = new ArrayList();
        final Iterator iterator = this.outputs.iterator();
        while (iterator.hasNext()) {
            final OutputConfig output = (OutputConfig)iterator.next();
            surfaces.add(output.surface);
            final Iterator sharedIterator = output.sharedSurfaces.iterator();
            while (sharedIterator.hasNext()) {
                surfaces.add(sharedIterator.next());
            }
        }
        return Collections.unmodifiableList((List<?>)surfaces);
    }

    static {
        // Arrays.asList yields a fixed-size list, so add or remove on SUPPORTED_FORMATS throws
        // UnsupportedOperationException.
        SUPPORTED_FORMATS = Arrays.asList(new Integer[] { 1, 5, 3 });
    }
}
