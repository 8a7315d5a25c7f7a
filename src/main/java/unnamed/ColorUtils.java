/*
 * Color math on packed Android ints: xyzToRgb turns CIE XYZ values on a 0 to 100 scale into an
 * sRGB color, and blendColors composites one ARGB color over another, delegating each channel to
 * blendChannel.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorUtils {
    public static final int ZERO = 0;

    static {
        new ThreadLocal<>();
    }

    public static int xyzToRgb(double x, double y, double z) {
        double linearRed = (-0.4986 * z + (-1.5372 * y + 3.2406 * x)) / 100.0;
        double linearGreen = (0.0415 * z + (1.8758 * y + -0.9689 * x)) / 100.0;
        double linearBlue = (1.057 * z + (-0.204 * y + 0.0557 * x)) / 100.0;
        double red;
        double green;
        double blue;
        // Values above 0.0031308 get the sRGB gamma curve with exponent 1/2.4; smaller ones use
        // the linear 12.92 segment.
        if (linearRed > 0.0031308) {
            red = 1.055 * Math.pow(linearRed, 0.4166666666666667) - 0.055;
        } else {
            red = linearRed * 12.92;
        }

        if (linearGreen > 0.0031308) {
            green = 1.055 * Math.pow(linearGreen, 0.4166666666666667) - 0.055;
        } else {
            green = linearGreen * 12.92;
        }

        if (linearBlue > 0.0031308) {
            blue = 1.055 * Math.pow(linearBlue, 0.4166666666666667) - 0.055;
        } else {
            blue = linearBlue * 12.92;
        }

        // Rounded channels are clamped to 0..255, so out-of-gamut XYZ input clips instead of
        // wrapping in Color.rgb.
        int redByte = (int) Math.round(red * 255.0);
        if (redByte < 0) {
            redByte = 0;
        } else {
            redByte = Math.min(redByte, 255);
        }

        int greenByte = (int) Math.round(green * 255.0);
        if (greenByte < 0) {
            greenByte = 0;
        } else {
            greenByte = Math.min(greenByte, 255);
        }

        int blueByte = (int) Math.round(blue * 255.0);
        if (blueByte < 0) {
            blueByte = 0;
        } else {
            blueByte = Math.min(blueByte, 255);
        }

        return Color.rgb(redByte, greenByte, blueByte);
    }

    /**
     * Returns the straight-alpha channel of the composite, truncated by integer division; alphaOut
     * 0, which happens only when both inputs are fully transparent, returns 0 instead of dividing
     * by zero.
     */
    public static int blendChannel(int colorA, int alphaA, int colorB, int alphaB, int alphaOut) {
        if (alphaOut == 0) {
            return 0;
        }

        return (colorA * 255 * alphaA + colorB * alphaB * (255 - alphaA)) / (alphaOut * 255);
    }

    public static int blendColors(int foreground, int background) {
        int backgroundAlpha = Color.alpha(background);
        int foregroundAlpha = Color.alpha(foreground);
        // Example: foreground alpha 128 over an opaque background gives 255 - 127*0/255 = 255, and
        // a red channel of 255 over 0 then blends to 255*255*128/(255*255) = 128.
        int alphaOut = 255 - (255 - foregroundAlpha) * (255 - backgroundAlpha) / 255;

        return Color.argb(
                       alphaOut,
                       blendChannel(Color.red(foreground), foregroundAlpha, Color.red(background), backgroundAlpha, alphaOut),
                       blendChannel(Color.green(foreground), foregroundAlpha, Color.green(background), backgroundAlpha, alphaOut),
                       blendChannel(Color.blue(foreground), foregroundAlpha, Color.blue(background), backgroundAlpha, alphaOut)
               );
    }
}
