/* Stand-in for the UI runtime's platform text style; none is set here. */
package unnamed;

public final class PlatformTextStyle {
}
