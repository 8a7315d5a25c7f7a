package unnamed;

import java.util.ArrayList;

/**
 * Immutable result of one text layout. Baselines are computed once here from the paragraph list,
 * and placeholder rects are taken from the multi-paragraph.
 */
public final class TextLayoutResult {
	public final TextLayoutInput layoutInput;
	public final MultiParagraph multiParagraph;
	public final long size;
	public final float firstBaseline;
	public final float lastBaseline;
	public final ArrayList placeholderRects;

	public TextLayoutResult(TextLayoutInput textLayoutInput, MultiParagraph multiParagraph, long j) {
		this.layoutInput = textLayoutInput;
		this.multiParagraph = multiParagraph;
		this.size = j;
		ArrayList arrayList = multiParagraph.paragraphInfoList;
		this.firstBaseline = arrayList.isEmpty() ? 0.0f : ((ParagraphInfo) arrayList.get(0)).paragraph.textLayout.getLineBaseline(0);
		float f = 0.0f;
		if (!arrayList.isEmpty()) {
			ParagraphInfo paragraphInfo = (ParagraphInfo) CollectionJoiner.last(arrayList);
			ParagraphLayout paragraphLayout = paragraphInfo.paragraph.textLayout;
			// The last baseline is moved into whole-layout coordinates by adding the last
			// paragraph's top. For example, a local baseline of 14 in a paragraph whose top is 40
			// gives 54.
			f = paragraphLayout.getLineBaseline(paragraphLayout.lineCount - 1) + paragraphInfo.top;
		}
		this.lastBaseline = f;
		this.placeholderRects = multiParagraph.placeholderRects;
	}

	/**
	 * Maps a text offset to a global line. The paragraph choice is clamped: offsets at or past the
	 * text length use the last paragraph, and negative offsets use the first.
	 */
	public final int getLineForOffset(int i) {
		ParagraphInfo paragraphInfo;
		MultiParagraph multiParagraph = this.multiParagraph;
		ArrayList arrayList = multiParagraph.paragraphInfoList;
		if (i >= ((AnnotatedString) multiParagraph.intrinsics.annotatedString).text.length()) {
			paragraphInfo = (ParagraphInfo) arrayList.get(arrayList.size() - 1);
		} else if (i < 0) {
			paragraphInfo = (ParagraphInfo) arrayList.get(0);
		} else {
			paragraphInfo = (ParagraphInfo) arrayList.get(ListUtils.findParagraphByIndex(arrayList, i));
		}
		AndroidParagraph paragraph = paragraphInfo.paragraph;
		// The paragraph-local line is shifted by the paragraph's startLineIndex to make it a
		// global line number.
		return paragraph.textLayout.layout.getLineForOffset(paragraphInfo.toLocalIndex(i)) + paragraphInfo.startLineIndex;
	}

	/**
	 * Positions at or above 0 use the first paragraph, and positions at or below the last bottom
	 * use the last. Otherwise a paragraph matches when top <= f < bottom.
	 */
	public final int getLineForVerticalPosition(float f) {
		int comparison;
		int index;
		ArrayList arrayList = this.multiParagraph.paragraphInfoList;
		// Binary search over the paragraphs by their vertical extent.
		search:
		if (f <= 0.0f) {
			index = 0;
		} else {
			if (!(f >= ((ParagraphInfo) CollectionJoiner.last(arrayList)).bottom)) {
				int high = arrayList.size() - 1;
				int low = 0;
				index = 0;
				while (low <= high) {
					index = (low + high) >>> 1;
					ParagraphInfo paragraphInfo = (ParagraphInfo) arrayList.get(index);
					float top = paragraphInfo.top;
					if (top > f) {
						comparison = 1;
					} else {
						comparison = paragraphInfo.bottom <= f ? -1 : 0;
					}
					if (comparison >= 0) {
						if (comparison <= 0) {
							break search;
						}
						high = index - 1;
					} else {
						low = index + 1;
					}
				}
				index = -(low + 1);
			} else {
				index = arrayList.size() - 1;
			}
		}
		ParagraphInfo found = (ParagraphInfo) arrayList.get(index);
		int endIndex = found.endIndex;
		int startIndex = found.startIndex;
		int length = endIndex - startIndex;
		int startLineIndex = found.startLineIndex;
		// An empty paragraph has no lines to query, so its first global line is returned directly.
		if (length == 0) {
			return startLineIndex;
		}
		AndroidParagraph paragraph = found.paragraph;
		// The local y is truncated to int and reduced by the layout's top padding before the
		// platform lookup.
		float localY = f - found.top;
		ParagraphLayout paragraphLayout = paragraph.textLayout;
		return paragraphLayout.layout.getLineForVertical(((int) localY) - paragraphLayout.topPadding) + startLineIndex;
	}

	/**
	 * Validates the global line index first, then adds the paragraph's startIndex to the local
	 * line start.
	 */
	public final int getLineStartOffset(int i) {
		MultiParagraph multiParagraph = this.multiParagraph;
		multiParagraph.requireLineIndexInRange(i);
		ArrayList arrayList = multiParagraph.paragraphInfoList;
		ParagraphInfo paragraphInfo = (ParagraphInfo) arrayList.get(ListUtils.findParagraphByLineIndex(arrayList, i));
		AndroidParagraph paragraph = paragraphInfo.paragraph;
		int localLine = i - paragraphInfo.startLineIndex;
		ParagraphLayout paragraphLayout = paragraph.textLayout;
		return paragraphLayout.layout.getLineStart(localLine) + paragraphInfo.startIndex;
	}

	/**
	 * Despite the name, this returns the top of the given global line in layout coordinates (line
	 * top plus paragraph top).
	 */
	public final float getHorizontalPosition(int i) {
		MultiParagraph multiParagraph = this.multiParagraph;
		multiParagraph.requireLineIndexInRange(i);
		ArrayList arrayList = multiParagraph.paragraphInfoList;
		ParagraphInfo paragraphInfo = (ParagraphInfo) arrayList.get(ListUtils.findParagraphByLineIndex(arrayList, i));
		AndroidParagraph paragraph = paragraphInfo.paragraph;
		int localLine = i - paragraphInfo.startLineIndex;
		ParagraphLayout paragraphLayout = paragraph.textLayout;
		return paragraphLayout.getLineTop(localLine) + paragraphInfo.top;
	}

	public final ResolvedDirection getBidiRunDirection(int i) {
		MultiParagraph multiParagraph = this.multiParagraph;
		AnnotatedString annotatedString = (AnnotatedString) multiParagraph.intrinsics.annotatedString;
		// An offset equal to the text length is accepted, meaning the position after the last
		// character. Anything outside [0, length] is rejected.
		if (i < 0 || i > annotatedString.text.length()) {
			String str = "offset(" + i + ") is out of bounds [0, " + annotatedString.text.length() + ']';
			Preconditions.throwIllegalArgument(str);
		}
		int length = ((AnnotatedString) multiParagraph.intrinsics.annotatedString).text.length();
		ArrayList arrayList = multiParagraph.paragraphInfoList;
		// The end-of-text offset has no character, so it is mapped to the last paragraph instead
		// of being searched for.
		ParagraphInfo paragraphInfo = (ParagraphInfo) arrayList.get(i == length ? arrayList.size() - 1 : ListUtils.findParagraphByIndex(arrayList, i));
		AndroidParagraph paragraph = paragraphInfo.paragraph;
		int localIndex = paragraphInfo.toLocalIndex(i);
		ParagraphLayout paragraphLayout = paragraph.textLayout;
		int lineForOffset = paragraphLayout.layout.getLineForOffset(localIndex);
		// Only a paragraph direction of 1 counts as Ltr; every other value is reported as Rtl.
		return paragraphLayout.layout.getParagraphDirection(lineForOffset) == 1 ? ResolvedDirection.Ltr : ResolvedDirection.Rtl;
	}

	public final boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof TextLayoutResult) {
				TextLayoutResult textLayoutResult = (TextLayoutResult) obj;
				TextLayoutInput textLayoutInput = textLayoutResult.layoutInput;
				// The multiParagraph is compared by identity, not with equals.
				if (ObjectUtils.equal(this.layoutInput, textLayoutInput) && this.multiParagraph == textLayoutResult.multiParagraph && PackedSize.equalsPacked(this.size, textLayoutResult.size) && this.firstBaseline == textLayoutResult.firstBaseline && this.lastBaseline == textLayoutResult.lastBaseline && this.placeholderRects.equals(textLayoutResult.placeholderRects)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	public final int hashCode() {
		int hashCode = this.layoutInput.hashCode() * 31;
		int hashCode2 = (this.multiParagraph.hashCode() + hashCode) * 31;
		return this.placeholderRects.hashCode() + HashSteps.combineFloat(HashSteps.combineFloat(Hashing.combine(hashCode2, 31, this.size), 31, this.firstBaseline), 31, this.lastBaseline);
	}

	public final String toString() {
		TextLayoutInput textLayoutInput = this.layoutInput;
		MultiParagraph multiParagraph = this.multiParagraph;
		String describe = PackedSize.describe(this.size);
		StringBuilder sb = new StringBuilder("TextLayoutResult(layoutInput=");
		sb.append(textLayoutInput);
		sb.append(", multiParagraph=");
		sb.append(multiParagraph);
		sb.append(", size=");
		sb.append(describe);
		sb.append(", firstBaseline=");
		sb.append(this.firstBaseline);
		sb.append(", lastBaseline=");
		sb.append(this.lastBaseline);
		sb.append(", placeholderRects=");
		sb.append(this.placeholderRects);
		sb.append(')');
		return sb.toString();
	}
}
