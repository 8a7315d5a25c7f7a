/*
 * Stand-in for the bundled UI runtime's dynamic tonal palette: the system's accent and neutral
 * colours by tone. Neutral tones that the system gives no resource for take the lightness of
 * that tone in CIE Lab, with the hue of the neutral tone 50.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorSpace;

/**
 * Fills every tone once in the constructor, so a later change of the system palette needs a new
 * instance; tones without a resource come from withLuminance, which keeps only the Lab a and b of
 * neutral tone 50, sets L to the tone and returns an opaque sRGB colour.
 */
public final class DynamicTones {
    public final long primary100, primary90, primary80, primary40, primary30, primary20, primary10;
    public final long secondary100, secondary90, secondary80, secondary40, secondary30, secondary20, secondary10;
    public final long tertiary100, tertiary90, tertiary80, tertiary40, tertiary30, tertiary20, tertiary10;
    public final long neutral100, neutral98, neutral96, neutral95, neutral94, neutral92, neutral90, neutral87;
    public final long neutral24, neutral22, neutral20, neutral17, neutral12, neutral10, neutral6, neutral4, neutral0;
    public final long neutralVariant90, neutralVariant80, neutralVariant60, neutralVariant50, neutralVariant30;

    DynamicTones(Context context) {
        long neutral50 = SystemColors.colorOf(context, android.R.color.system_neutral1_500);
        primary100 = SystemColors.colorOf(context, android.R.color.system_accent1_0);
        primary90 = SystemColors.colorOf(context, android.R.color.system_accent1_100);
        primary80 = SystemColors.colorOf(context, android.R.color.system_accent1_200);
        primary40 = SystemColors.colorOf(context, android.R.color.system_accent1_600);
        primary30 = SystemColors.colorOf(context, android.R.color.system_accent1_700);
        primary20 = SystemColors.colorOf(context, android.R.color.system_accent1_800);
        primary10 = SystemColors.colorOf(context, android.R.color.system_accent1_900);
        secondary100 = SystemColors.colorOf(context, android.R.color.system_accent2_0);
        secondary90 = SystemColors.colorOf(context, android.R.color.system_accent2_100);
        secondary80 = SystemColors.colorOf(context, android.R.color.system_accent2_200);
        secondary40 = SystemColors.colorOf(context, android.R.color.system_accent2_600);
        secondary30 = SystemColors.colorOf(context, android.R.color.system_accent2_700);
        secondary20 = SystemColors.colorOf(context, android.R.color.system_accent2_800);
        secondary10 = SystemColors.colorOf(context, android.R.color.system_accent2_900);
        tertiary100 = SystemColors.colorOf(context, android.R.color.system_accent3_0);
        tertiary90 = SystemColors.colorOf(context, android.R.color.system_accent3_100);
        tertiary80 = SystemColors.colorOf(context, android.R.color.system_accent3_200);
        tertiary40 = SystemColors.colorOf(context, android.R.color.system_accent3_600);
        tertiary30 = SystemColors.colorOf(context, android.R.color.system_accent3_700);
        tertiary20 = SystemColors.colorOf(context, android.R.color.system_accent3_800);
        tertiary10 = SystemColors.colorOf(context, android.R.color.system_accent3_900);
        neutral100 = SystemColors.colorOf(context, android.R.color.system_neutral1_0);
        neutral98 = withLuminance(neutral50, 98);
        neutral96 = withLuminance(neutral50, 96);
        neutral95 = SystemColors.colorOf(context, android.R.color.system_neutral1_50);
        neutral94 = withLuminance(neutral50, 94);
        neutral92 = withLuminance(neutral50, 92);
        neutral90 = SystemColors.colorOf(context, android.R.color.system_neutral1_100);
        neutral87 = withLuminance(neutral50, 87);
        neutral24 = withLuminance(neutral50, 24);
        neutral22 = withLuminance(neutral50, 22);
        neutral20 = SystemColors.colorOf(context, android.R.color.system_neutral1_800);
        neutral17 = withLuminance(neutral50, 17);
        neutral12 = withLuminance(neutral50, 12);
        neutral10 = SystemColors.colorOf(context, android.R.color.system_neutral1_900);
        neutral6 = withLuminance(neutral50, 6);
        neutral4 = withLuminance(neutral50, 4);
        neutral0 = SystemColors.colorOf(context, android.R.color.system_neutral1_1000);
        neutralVariant90 = SystemColors.colorOf(context, android.R.color.system_neutral2_100);
        neutralVariant80 = SystemColors.colorOf(context, android.R.color.system_neutral2_200);
        neutralVariant60 = SystemColors.colorOf(context, android.R.color.system_neutral2_400);
        neutralVariant50 = SystemColors.colorOf(context, android.R.color.system_neutral2_500);
        neutralVariant30 = SystemColors.colorOf(context, android.R.color.system_neutral2_700);
    }

    private static long withLuminance(long color, float lightness) {
        ColorSpace lab = ColorSpace.get(ColorSpace.Named.CIE_LAB);
        Color source = Color.valueOf((int) (color >>> 32)).convert(lab);
        Color target = Color.valueOf(lightness, source.getComponent(1), source.getComponent(2), 1.0f, lab)
                .convert(ColorSpace.get(ColorSpace.Named.SRGB));
        return TypefaceCompatImpl.color(target.toArgb() & 0xffffffffL);
    }
}
