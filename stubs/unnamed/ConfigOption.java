/*
 * Stand-in for the camera library's configuration option key: an id, the value class and an
 * optional token.
 */
package unnamed;

public final class ConfigOption {
    public final String id;
    public final Class valueClass;
    public final Object token;

    public ConfigOption(String id, Class valueClass, Object token) {
        this.id = id;
        this.valueClass = valueClass;
        this.token = token;
    }
}
