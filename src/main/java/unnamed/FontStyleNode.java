/*
 * Holds a font description (family, style, typeface settings, weight, italic, stretch, variation)
 * as an immutable node element. create copies it into a new FontStyleNodeState, and update
 * reconciles an existing state field by field. update sorts each change into three flags:
 * draw-only, family, or layout. It then mirrors the state into the node's layout cache and, for an
 * attached node, refreshes the node and invalidates layout or draw as those flags require. equals
 * and hashCode cover the same seven fields, so two elements with the same settings count as equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FontStyleNode extends NodeElement {
    public final String familyName;
    public final StyleSpec fontStyle;
    public final TypefaceResolver fontSettings;
    public final int fontWeight;
    public final boolean italic;
    public final int fontStretch;
    public final int fontVariation;

    public FontStyleNode(String familyName, StyleSpec fontStyle, TypefaceResolver fontSettings, int fontWeight, boolean italic, int fontStretch, int fontVariation) {
        this.familyName = familyName;
        this.fontStyle = fontStyle;
        this.fontSettings = fontSettings;
        this.fontWeight = fontWeight;
        this.italic = italic;
        this.fontStretch = fontStretch;
        this.fontVariation = fontVariation;
    }

    /**
     * Builds state with every field copied from this element; later changes reach that state only
     * through update.
     */
    @Override
    public final StateBase create() {
        FontStyleNodeState state = new FontStyleNodeState();
        state.familyName = familyName;
        state.fontStyle = fontStyle;
        state.fontSettings = fontSettings;
        state.fontWeight = fontWeight;
        state.italic = italic;
        state.fontStretch = fontStretch;
        state.fontVariation = fontVariation;
        return state;
    }

    @Override
    public final void update(StateBase stateBase) {
        // The cast assumes the state was produced by this class's create.
        FontStyleNodeState node = (FontStyleNodeState) stateBase;
        boolean isFontChanged;

        StyleSpec currentFontStyle = node.fontStyle;
        StyleSpec newFontStyle = this.fontStyle;
        // The draw comparison runs only when the style reference differs, so passing the same
        // style object always leaves isFontChanged false.
        if (newFontStyle != currentFontStyle) {
            isFontChanged = !newFontStyle.drawStyle.matchesForDraw(currentFontStyle.drawStyle);
        } else {
            isFontChanged = false;
        }

        boolean isFontFamilyChanged;
        String targetFontFamily = this.familyName;
        // A new family also clears cachedText, so the text is rebuilt for that family.
        if (!Intrinsics.areEqual(node.familyName, targetFontFamily)) {
            node.familyName = targetFontFamily;
            node.cachedText = null;
            isFontFamilyChanged = true;
        } else {
            isFontFamilyChanged = false;
        }

        // This comparison must run before node.fontStyle is overwritten on the next line; swapping
        // the two lines would compare the new style with itself.
        boolean isLayoutChangeRequired = !node.fontStyle.matchesForLayout(newFontStyle);
        node.fontStyle = newFontStyle;

        int currentFontVariation = node.fontVariation;
        int newFontVariation = this.fontVariation;
        if (currentFontVariation != newFontVariation) {
            node.fontVariation = newFontVariation;
            isLayoutChangeRequired = true;
        }

        int currentFontStretch = node.fontStretch;
        int newFontStretch = this.fontStretch;
        if (currentFontStretch != newFontStretch) {
            node.fontStretch = newFontStretch;
            isLayoutChangeRequired = true;
        }

        boolean currentItalic = node.italic;
        boolean newItalic = this.italic;
        if (currentItalic != newItalic) {
            node.italic = newItalic;
            isLayoutChangeRequired = true;
        }

        TypefaceResolver currentFontSettings = node.fontSettings;
        TypefaceResolver targetFontSettings = this.fontSettings;
        if (!Intrinsics.areEqual(currentFontSettings, targetFontSettings)) {
            node.fontSettings = targetFontSettings;
            isLayoutChangeRequired = true;
        }

        int currentFontWeight = node.fontWeight;
        int targetFontWeight = this.fontWeight;
        if (currentFontWeight != targetFontWeight) {
            node.fontWeight = targetFontWeight;
            isLayoutChangeRequired = true;
        }

        // The cache gets every current field, not only the changed ones, so afterwards it mirrors
        // the node exactly.
        if (isFontFamilyChanged || isLayoutChangeRequired) {
            LayoutCache layoutCache = node.getLayoutCache();
            String fontFamily = node.familyName;
            StyleSpec style = node.fontStyle;
            TypefaceResolver typefaceResolver = node.fontSettings;
            int weight = node.fontWeight;
            boolean italic = node.italic;
            int stretch = node.fontStretch;
            int variation = node.fontVariation;

            layoutCache.familyName = fontFamily;
            layoutCache.fontStyle = style;
            layoutCache.fontSettings = typefaceResolver;
            layoutCache.fontWeight = weight;
            layoutCache.italic = italic;
            layoutCache.fontStretch = stretch;
            layoutCache.fontVariation = variation;
            // Shifts the earlier flags two bits left and sets bit 1; for example, stateBits 1
            // becomes (1 << 2) | 2 = 6.
            layoutCache.stateBits = (layoutCache.stateBits << 2) | 2;
            layoutCache.invalidate();
        }

        // A detached node still has its fields and layout cache updated above, but it is not
        // refreshed or invalidated.
        if (node.isAttached) {
            // A draw-only change asks for a refresh only when a drawCache exists; a family change
            // always does.
            if (isFontFamilyChanged || (isFontChanged && node.drawCache != null)) {
                Coroutines.refreshNode(node);
            }

            if (isFontFamilyChanged || isLayoutChangeRequired) {
                CallbackInvoker.invalidateLayout(node);
                DrawInvalidator.invalidateDraw(node);
            }

            // A draw-only change invalidates draw without touching layout.
            if (isFontChanged) {
                DrawInvalidator.invalidateDraw(node);
            }
        }
    }

    /**
     * Matches only another FontStyleNode with all seven fields equal; areEqual treats two nulls as
     * equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FontStyleNode)) {
            return false;
        }
        FontStyleNode that = (FontStyleNode) other;
        return Intrinsics.areEqual(this.familyName, that.familyName)
                && Intrinsics.areEqual(this.fontStyle, that.fontStyle)
                && Intrinsics.areEqual(this.fontSettings, that.fontSettings)
                && this.fontWeight == that.fontWeight
                && this.italic == that.italic
                && this.fontStretch == that.fontStretch
                && this.fontVariation == that.fontVariation;
    }

    /**
     * Chains the same seven fields that equals compares through HashSteps with multiplier 31, so
     * equal elements hash alike.
     */
    @Override
    public final int hashCode() {
        int hash = this.familyName.hashCode() * 31;
        int withStyle = HashSteps.combineObject(this.fontStyle, hash, 31);
        int withSettings = (this.fontSettings.hashCode() + withStyle) * 31;
        return ((HashSteps.combineBoolean(HashSteps.combineInt(this.fontWeight, withSettings, 31), 31, this.italic) + this.fontStretch) * 31 + this.fontVariation) * 31;
    }
}
