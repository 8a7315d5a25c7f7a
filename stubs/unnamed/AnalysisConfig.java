/*
 * Stand-in for the camera library's image analysis configuration and its strategy and format
 * options.
 */
package unnamed;

public final class AnalysisConfig {
    public static final ConfigOption STRATEGY_OPTION = new ConfigOption("camerax.core.imageAnalysis.backpressureStrategy", Integer.class, null);
    public static final ConfigOption FORMAT_OPTION = new ConfigOption("camerax.core.imageAnalysis.outputImageFormat", Integer.class, null);

    public final OptionsSnapshot options;

    public AnalysisConfig(OptionsSnapshot options) {
        this.options = options;
    }
}
