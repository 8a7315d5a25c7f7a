/* Stand-in for the activity library's system bar style: the bar colour in light and dark mode. */
package unnamed;

public final class BarStyle {
    public final int lightColor;
    public final int darkColor;

    public BarStyle(int lightColor, int darkColor) {
        this.lightColor = lightColor;
        this.darkColor = darkColor;
    }
}
