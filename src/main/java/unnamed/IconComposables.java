/*
 * Draws an icon through the project's Composer API. vectorIcon turns a VectorImage into a painter
 * and delegates to painterIcon. painterIcon builds a chain of the caller modifier, an optional
 * default size, paint with an optional tint filter, and content-description semantics, then lays
 * it out. Both record which arguments changed in a dirty bit field, skip the body when nothing
 * changed, and register a restart block carrying their arguments.
 */
package unnamed;

/**
 * 图标绘制：矢量图标与 Painter 图标两种入口，带可选的着色与内容描述。
 */
public abstract class IconComposables {
    /** 图标没有可用固有尺寸时使用的默认尺寸修饰符。 */
    public static final Modifier DEFAULT_MODIFIER = SizeModifiers.size(ModifierCompanion.INSTANCE, IconDimens.DEFAULT_SIZE);

    public static final void vectorIcon(VectorImage image, String contentDescription, Modifier modifier, long tint, Composer composer, int changed) {
        composer.startRestartGroup(-126890956);
        // Each argument has its own bit group in dirty: 4 or 2 for the image, 32 or 16 for the
        // description, 256 or 128 for the modifier, and 2048 or 1024 for the tint. The larger
        // value means changed, and groups already supplied in changed are kept as given.
        int dirty = (composer.changed(image) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedLong(tint) ? 2048 : 1024;
        }
        // 0x493 keeps bit 0 and the low bit of each group, and 1170 is 2+16+128+1024, the value
        // when all four groups report unchanged. The body therefore runs unless every group is
        // unchanged and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // Only the description, modifier and tint groups are forwarded; the 8 in the painter
            // group leaves the bits worth 2 and 4 clear, so painterIcon still compares the painter
            // instance itself.
            painterIcon(ValueHelpers.rememberVectorPainter(image, composer), contentDescription, modifier, tint, composer,
                    dirty & 0x70 | 8 | dirty & 0x380 | dirty & 0x1c00);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // When a restart scope is returned, it gets an IconRestartLambda holding these
            // arguments and the caller's original changed flags.
            scope.block = new IconRestartLambda(image, contentDescription, modifier, tint, changed, 0);
        }
    }

    public static final void painterIcon(ImagePainter painter, String contentDescription, Modifier modifier, long tint, Composer composer, int changed) {
        composer.startRestartGroup(-2142239481);
        int dirty;
        if ((changed & 6) == 0) {
            // Unlike vectorIcon, this skips the painter comparison when the caller already filled
            // the painter group, meaning the bits worth 2 and 4.
            dirty = (composer.changedInstance(painter) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedLong(tint) ? 2048 : 1024;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // The filter is rebuilt when the tint group is 2048, when the group is neither 1024
            // nor 2048 and changedLong reports a change, or when the slot still holds the EMPTY
            // sentinel.
            boolean tintChanged = (dirty & 0x1c00 ^ 0xc00) > 2048 && composer.changedLong(tint) || (dirty & 0xc00) == 2048;
            Object filter = composer.rememberedValue();
            EmptySentinel empty = EmptySentinel.EMPTY;
            // 着色颜色未指定时不加颜色滤镜
            if (tintChanged || filter == empty) {
                filter = ColorValues.areEqual(tint, ColorValues.UNSPECIFIED) ? null : new TintFilter(5, tint);
                composer.updateRememberedValue(filter);
            }
            TintFilter colorFilter = (TintFilter) filter;
            Modifier base = ModifierCompanion.INSTANCE;
            Modifier semantics;
            if (contentDescription != null) {
                composer.startReplaceGroup(-536990979);
                // The semantics block is rebuilt only when the description group is 32 or the slot
                // is EMPTY; otherwise the remembered block is reused.
                boolean descriptionChanged = (dirty & 0x70) == 32;
                Object block = composer.rememberedValue();
                if (descriptionChanged || block == empty) {
                    block = new ContentDescriptionSemantics(contentDescription, 1);
                    composer.updateRememberedValue(block);
                }
                semantics = SemanticsModifiers.semantics(base, (PropertyBlock) block);
                composer.end(false);
            } else {
                // An empty group with a different key is still opened and closed, so both branches
                // leave the group structure balanced.
                composer.startReplaceGroup(-536832197);
                composer.end(false);
                semantics = base;
            }
            // 固有尺寸未指定或宽高都无限时使用默认尺寸
            long intrinsicSize = painter.intrinsicSize();
            if (!SizeValues.areEqual(intrinsicSize, 9205357640488583168L)) {
                long size = painter.intrinsicSize();
                // The long holds two float bit patterns in its upper and lower 32 bits, and the
                // default size applies only when both are infinite, so one infinite dimension
                // keeps only the caller's modifier.
                if (Float.isInfinite(Float.intBitsToFloat((int) (size >> 32)))
                        && Float.isInfinite(Float.intBitsToFloat((int) (size & 0xffffffffL)))) {
                    base = DEFAULT_MODIFIER;
                }
            } else {
                base = DEFAULT_MODIFIER;
            }
            // The chain order is: caller modifier, the default size if chosen, paint with Fit
            // scaling and the remembered filter, then semantics.
            ModifierLayout.layout(PaintModifiers.paint(modifier.then(base), painter, null, ContentScales.FIT, colorFilter, 22).then(semantics), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new IconRestartLambda(painter, contentDescription, modifier, tint, changed, 1);
        }
    }
}
