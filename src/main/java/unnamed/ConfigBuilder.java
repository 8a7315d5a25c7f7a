package unnamed;

/**
 * Holds the SDK's UI config builder while LoginSdkHelper applies setters to it; a setter that
 * returns a builder replaces it.
 */
public final class ConfigBuilder {
    public Object builder;
}
