/*
 * Shares ScaleMode.DEFAULT as an implicitly static final constant for implementers.
 */
package unnamed;

public interface ConfigDefaults {
	ScaleMode DEFAULT_TEXT_STYLE = ScaleMode.DEFAULT;
}
