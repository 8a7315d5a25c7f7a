/*
 * Stand-in for a merged class of the bundled UI runtime; the callers take the background
 * modifier and the colour factory from it. One instance is also the core library's typeface
 * compat implementation (TypefaceCompat.impl): typefaces from the font files a provider serves.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.List;

public final class TypefaceCompatImpl {
    TypefaceCompatImpl() {
    }

    public static Modifier background(Modifier modifier, long color, ShapeType shape) {
        return ModifierElement.add(modifier, "background", ColorValues.describe(color) + (shape == AppGlobals.RECTANGLE ? "" : " " + shape));
    }

    /**
     * The app's flip-debug panel, merged into this class: the rows of StatusLambda kind 2 (this
     * device's orientation and reports, the peer's last report, which team the left of the screen
     * shows and why, this node), and a close button. Nothing is drawn unless show.
     */
    public static void flipDebugPanel(FlipDebugInfo info, Modifier modifier, boolean show, kotlin.jvm.functions.Function0 onDismiss,
            Composer composer, int changed) {
        composer.startReplaceGroup(-1609381214);
        if (show) {
            composer.emitNode(LayoutPolicies.column(LayoutCompose.TOP, Alignments.COLUMN_START, composer, 0),
                    background(Paddings.padding(modifier, 8.0F, 6.0F), ColorValues.withAlpha(ColorValues.BLACK, 0.6F), AppGlobals.RECTANGLE));
            if (info == null) {
                TextComposables.text("\u2014", null, ColorValues.WHITE, UnitUtils.sp(11), null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 0);
            } else {
                // The rows: this device, the lens, the peer, the result, the reports and the node.
                new StatusLambda(2, info).invoke(null, composer, 0);
            }
            composer.emitNode(BoxUtils.boxPolicy(Alignments.CENTER, false), ComposeHelpers.clickable(ModifierCompanion.INSTANCE, onDismiss));
            TextComposables.text("\u5173\u95ed", null, ColorValues.WHITE, UnitUtils.sp(11), null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 0);
            composer.end(true);
            composer.end(true);
        }
        composer.end(false);
    }

    /** The colour whose ARGB value is argb. */
    public static long color(long argb) {
        return argb << 32;
    }

    /** The typeface of the first of the font files that opens, in the given style; null if none opens. */
    public Typeface createFromFontInfo(Context context, FontFileInfo[] fonts, int style) {
        for (FontFileInfo font : fonts) {
            try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(font.uri, "r")) {
                if (file != null) {
                    return Typeface.create(new Typeface.Builder(file.getFileDescriptor()).build(), style);
                }
            } catch (IOException | RuntimeException e) {
                // This file does not open; the next one is tried.
            }
        }
        return null;
    }

    /** One typeface of all the families, the first family first and the others as fallbacks; null if no font opens. */
    public Typeface createFromFontInfoWithFallback(Context context, List families, int style) {
        Typeface.CustomFallbackBuilder builder = null;
        for (Object family : families) {
            android.graphics.fonts.FontFamily.Builder familyBuilder = null;
            for (FontFileInfo font : (FontFileInfo[]) family) {
                try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(font.uri, "r")) {
                    if (file != null) {
                        Font opened = new Font.Builder(file).build();
                        familyBuilder = familyBuilder == null ? new android.graphics.fonts.FontFamily.Builder(opened) : familyBuilder.addFont(opened);
                    }
                } catch (IOException | RuntimeException e) {
                    // This file does not open; the family keeps the others.
                }
            }
            if (familyBuilder != null) {
                android.graphics.fonts.FontFamily built = familyBuilder.build();
                builder = builder == null ? new Typeface.CustomFallbackBuilder(built) : builder.addCustomFallback(built);
            }
        }
        return builder == null ? null : Typeface.create(builder.build(), style);
    }
}
