/*
 * Wraps a text layout input as a key. Two keys are equal when everything compared here matches:
 * the text, the style's layout attributes, the placeholders, maxLines, softWrap and overflow, the
 * density and layout direction, the same font family resolver instance, and the constraints.
 * hashCode folds the input's fields into one int by repeatedly adding a part and multiplying by
 * 31.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutInputKey {
	public final TextLayoutInput layoutInput;

	public LayoutInputKey(TextLayoutInput textLayoutInput) {
		this.layoutInput = textLayoutInput;
	}

	public final boolean equals(Object obj) {
		// The same instance is equal without any field checks.
		if (this != obj) {
			if (obj instanceof LayoutInputKey) {
				TextLayoutInput textLayoutInput = this.layoutInput;
				AnnotatedString annotatedString = textLayoutInput.text;
				TextLayoutInput other = ((LayoutInputKey) obj).layoutInput;
				// Style is compared only through hasSameLayoutAttributes, the resolver by
				// reference, and the packed constraints through PackedConstraints.
				if (Intrinsics.areEqual(annotatedString, other.text) && textLayoutInput.style.hasSameLayoutAttributes(other.style) && Intrinsics.areEqual(textLayoutInput.placeholders, other.placeholders) && textLayoutInput.maxLines == other.maxLines && textLayoutInput.softWrap == other.softWrap && textLayoutInput.overflow == other.overflow && Intrinsics.areEqual(textLayoutInput.density, other.density) && textLayoutInput.layoutDirection == other.layoutDirection && textLayoutInput.fontFamilyResolver == other.fontFamilyResolver && PackedConstraints.areEqual(textLayoutInput.constraints, other.constraints)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	public final int hashCode() {
		TextLayoutInput textLayoutInput = this.layoutInput;
		// The text hash is computed first but only added later, beside the platform style.
		int textHash = textLayoutInput.text.hashCode() * 31;
		TextStyle style = textLayoutInput.style;
		FontRequestParams fontRequestParams = style.fontParams;
		long fontSize = fontRequestParams.fontSize;
		DecorationType[] types = DecorationDefaults.values;
		int hash = Long.hashCode(fontSize) * 31;
		FontWeight fontWeight = fontRequestParams.fontWeight;
		// Each optional font field that is null adds 0 before the next multiply, so nulls still
		// shift the running hash.
		hash = (hash + (fontWeight != null ? fontWeight.value : 0)) * 31;
		WeightSpec weightSpec = fontRequestParams.fontStyle;
		hash = (hash + (weightSpec != null ? Integer.hashCode(weightSpec.value) : 0)) * 31;
		WidthSpec widthSpec = fontRequestParams.fontSynthesis;
		hash = (hash + (widthSpec != null ? Integer.hashCode(widthSpec.value) : 0)) * 31;
		FontFamily fontFamily = fontRequestParams.fontFamily;
		hash = (hash + (fontFamily != null ? fontFamily.hashCode() : 0)) * 31;
		String fontFeatureSettings = fontRequestParams.fontFeatureSettings;
		// Letter spacing is folded in as a long through HashSteps.
		hash = HashSteps.combineLong((hash + (fontFeatureSettings != null ? fontFeatureSettings.hashCode() : 0)) * 31, 31, fontRequestParams.letterSpacing);
		BaselineShift baselineShift = fontRequestParams.baselineShift;
		hash = (hash + (baselineShift != null ? Float.hashCode(baselineShift.value) : 0)) * 31;
		TextGeometricTransform geometricTransform = fontRequestParams.geometricTransform;
		hash = (hash + (geometricTransform != null ? geometricTransform.hashCode() : 0)) * 31;
		ColorHolder localeList = fontRequestParams.localeList;
		hash = (hash + (localeList != null ? localeList.items.hashCode() : 0)) * 31;
		long background = fontRequestParams.background;
		int defaultValue = Defaults.ZERO;
		hash = HashSteps.combineLong(hash, 961, background);
		hash = (style.paragraphStyle.hashCode() + hash) * 31;
		PlatformTextStyle platformStyle = style.platformStyle;
		hash = (hash + (platformStyle != null ? platformStyle.hashCode() : 0) + textHash) * 31;
		// Placeholders, maxLines and softWrap join in that order, each after a multiply by 31.
		hash = HashSteps.combineBoolean(((textLayoutInput.placeholders.hashCode() + hash) * 31 + textLayoutInput.maxLines) * 31, 31, textLayoutInput.softWrap);
		hash = HashSteps.combineInt(textLayoutInput.overflow, hash, 31);
		hash = (textLayoutInput.density.hashCode() + hash) * 31;
		hash = (textLayoutInput.layoutDirection.hashCode() + hash) * 31;
		hash = (textLayoutInput.fontFamilyResolver.hashCode() + hash) * 31;
		// The constraints hash is added last without a further multiply.
		return Long.hashCode(textLayoutInput.constraints) + hash;
	}
}
