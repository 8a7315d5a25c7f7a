/* Stand-in for the bundled camera library's option priorities. */
package unnamed;

public enum OptionPriority {
    ALWAYS_OVERRIDE,
    REQUIRED,
    OPTIONAL
}
