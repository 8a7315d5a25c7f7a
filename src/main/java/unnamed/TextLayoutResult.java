/*
 * Result of laying out text. It keeps the input, the multi-paragraph layout and the packed size,
 * and works out both baselines once at construction. Each query maps a global offset or line to
 * one paragraph, turns it into that paragraph's local index or line, and asks that paragraph's
 * Android layout. Then it adds the paragraph's start line, start index or top back onto the
 * answer.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TextLayoutResult {
	public final TextLayoutInput layoutInput;
	public final MultiParagraph multiParagraph;
	public final long size;
	public final float firstBaseline;
	public final float lastBaseline;
	public final ArrayList placeholderRects;

	public TextLayoutResult(TextLayoutInput textLayoutInput, MultiParagraph multiParagraph, long size) {
		this.layoutInput = textLayoutInput;
		this.multiParagraph = multiParagraph;
		this.size = size;
		ArrayList paragraphInfoList = multiParagraph.paragraphInfoList;
		this.firstBaseline = paragraphInfoList.isEmpty() ? 0.0f : ((ParagraphInfo) paragraphInfoList.get(0)).paragraph.textLayout.getLineBaseline(0);
		float lastBaseline = 0.0f;
		if (!paragraphInfoList.isEmpty()) {
			ParagraphInfo paragraphInfo = (ParagraphInfo) CollectionsKt.last(paragraphInfoList);
			ParagraphLayout paragraphLayout = paragraphInfo.paragraph.textLayout;
			// The last baseline adds the last paragraph's top to its last line's baseline, which
			// needs at least one line.
			lastBaseline = paragraphLayout.getLineBaseline(paragraphLayout.lineCount - 1) + paragraphInfo.top;
		}
		this.lastBaseline = lastBaseline;
		this.placeholderRects = multiParagraph.placeholderRects;
	}

	public final int getLineForOffset(int offset) {
		ParagraphInfo paragraphInfo;
		MultiParagraph multiParagraph = this.multiParagraph;
		ArrayList paragraphInfoList = multiParagraph.paragraphInfoList;
		if (offset >= ((AnnotatedString) multiParagraph.intrinsics.annotatedString).text.length()) {
			paragraphInfo = (ParagraphInfo) paragraphInfoList.get(paragraphInfoList.size() - 1);
		} else if (offset < 0) {
			paragraphInfo = (ParagraphInfo) paragraphInfoList.get(0);
		} else {
			paragraphInfo = (ParagraphInfo) paragraphInfoList.get(ListUtils.findParagraphByIndex(paragraphInfoList, offset));
		}
		AndroidParagraph paragraph = paragraphInfo.paragraph;
		return paragraph.textLayout.layout.getLineForOffset(paragraphInfo.toLocalIndex(offset)) + paragraphInfo.startLineIndex;
	}

	/**
	 * Positions at or above 0 use the first paragraph, and positions at or below the last bottom
	 * use the last. Otherwise a paragraph matches when top <= vertical < bottom.
	 */
	public final int getLineForVerticalPosition(float vertical) {
		int comparison;
		int index;
		ArrayList paragraphInfoList = this.multiParagraph.paragraphInfoList;
		// Binary search over the paragraphs by their vertical extent.
		search:
		if (vertical <= 0.0f) {
			index = 0;
		} else {
			if (!(vertical >= ((ParagraphInfo) CollectionsKt.last(paragraphInfoList)).bottom)) {
				int high = paragraphInfoList.size() - 1;
				int low = 0;
				index = 0;
				while (low <= high) {
					// The unsigned shift takes the midpoint without overflowing low + high.
					index = (low + high) >>> 1;
					ParagraphInfo paragraphInfo = (ParagraphInfo) paragraphInfoList.get(index);
					float top = paragraphInfo.top;
					// 1 means the paragraph lies below the position, -1 means its bottom is at or
					// above it, and 0 means it contains the position.
					if (top > vertical) {
						comparison = 1;
					} else {
						comparison = paragraphInfo.bottom <= vertical ? -1 : 0;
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
				index = paragraphInfoList.size() - 1;
			}
		}
		ParagraphInfo found = (ParagraphInfo) paragraphInfoList.get(index);
		int endIndex = found.endIndex;
		int startIndex = found.startIndex;
		int length = endIndex - startIndex;
		int startLineIndex = found.startLineIndex;
		// An empty paragraph answers with its start line and no layout query.
		if (length == 0) {
			return startLineIndex;
		}
		AndroidParagraph paragraph = found.paragraph;
		float localY = vertical - found.top;
		ParagraphLayout paragraphLayout = paragraph.textLayout;
		// The local position is cut to an int and the top padding taken off: vertical 130.7, top
		// 100 and padding 4 give 30 - 4 = 26.
		return paragraphLayout.layout.getLineForVertical(((int) localY) - paragraphLayout.topPadding) + startLineIndex;
	}

	/**
	 * Checks the line index, finds its paragraph and adds that paragraph's start index to the
	 * local line start: local start 7 plus start index 20 gives 27.
	 */
	public final int getLineStartOffset(int lineIndex) {
		MultiParagraph multiParagraph = this.multiParagraph;
		multiParagraph.requireLineIndexInRange(lineIndex);
		ArrayList paragraphInfoList = multiParagraph.paragraphInfoList;
		ParagraphInfo paragraphInfo = (ParagraphInfo) paragraphInfoList.get(ListUtils.findParagraphByLineIndex(paragraphInfoList, lineIndex));
		AndroidParagraph paragraph = paragraphInfo.paragraph;
		int localLine = lineIndex - paragraphInfo.startLineIndex;
		ParagraphLayout paragraphLayout = paragraph.textLayout;
		return paragraphLayout.layout.getLineStart(localLine) + paragraphInfo.startIndex;
	}

	/**
	 * Returns the line's top plus the paragraph's top, a vertical coordinate.
	 */
	public final float getHorizontalPosition(int lineIndex) {
		MultiParagraph multiParagraph = this.multiParagraph;
		multiParagraph.requireLineIndexInRange(lineIndex);
		ArrayList paragraphInfoList = multiParagraph.paragraphInfoList;
		ParagraphInfo paragraphInfo = (ParagraphInfo) paragraphInfoList.get(ListUtils.findParagraphByLineIndex(paragraphInfoList, lineIndex));
		AndroidParagraph paragraph = paragraphInfo.paragraph;
		int localLine = lineIndex - paragraphInfo.startLineIndex;
		ParagraphLayout paragraphLayout = paragraph.textLayout;
		return paragraphLayout.getLineTop(localLine) + paragraphInfo.top;
	}

	public final ResolvedDirection getBidiRunDirection(int offset) {
		MultiParagraph multiParagraph = this.multiParagraph;
		AnnotatedString annotatedString = (AnnotatedString) multiParagraph.intrinsics.annotatedString;
		// The range is inclusive at both ends, since the offset just past the text is allowed.
		if (offset < 0 || offset > annotatedString.text.length()) {
			String message = "offset(" + offset + ") is out of bounds [0, " + annotatedString.text.length() + ']';
			throw new IllegalArgumentException(message);
		}
		int length = ((AnnotatedString) multiParagraph.intrinsics.annotatedString).text.length();
		ArrayList paragraphInfoList = multiParagraph.paragraphInfoList;
		// An offset equal to the length lies in no paragraph's range, so it uses the last
		// paragraph.
		ParagraphInfo paragraphInfo = (ParagraphInfo) paragraphInfoList.get(offset == length ? paragraphInfoList.size() - 1 : ListUtils.findParagraphByIndex(paragraphInfoList, offset));
		AndroidParagraph paragraph = paragraphInfo.paragraph;
		int localIndex = paragraphInfo.toLocalIndex(offset);
		ParagraphLayout paragraphLayout = paragraph.textLayout;
		int lineForOffset = paragraphLayout.layout.getLineForOffset(localIndex);
		// A paragraph direction of 1 gives Ltr and any other value Rtl.
		return paragraphLayout.layout.getParagraphDirection(lineForOffset) == 1 ? ResolvedDirection.Ltr : ResolvedDirection.Rtl;
	}

	public final boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof TextLayoutResult) {
				TextLayoutResult textLayoutResult = (TextLayoutResult) obj;
				TextLayoutInput textLayoutInput = textLayoutResult.layoutInput;
				// The multi-paragraph is compared by reference, and the baselines with ==, so a
				// NaN baseline never compares equal.
				if (Intrinsics.areEqual(this.layoutInput, textLayoutInput) && this.multiParagraph == textLayoutResult.multiParagraph && PackedSize.equalsPacked(this.size, textLayoutResult.size) && this.firstBaseline == textLayoutResult.firstBaseline && this.lastBaseline == textLayoutResult.lastBaseline && this.placeholderRects.equals(textLayoutResult.placeholderRects)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	public final int hashCode() {
		int hash = this.layoutInput.hashCode() * 31;
		int paragraphHash = (this.multiParagraph.hashCode() + hash) * 31;
		// Size and both baselines join through HashSteps, and the placeholder rects are added
		// last.
		return this.placeholderRects.hashCode() + HashSteps.combineFloat(HashSteps.combineFloat(HashSteps.combineLong(paragraphHash, 31, this.size), 31, this.firstBaseline), 31, this.lastBaseline);
	}

	public final String toString() {
		TextLayoutInput textLayoutInput = this.layoutInput;
		MultiParagraph multiParagraph = this.multiParagraph;
		// The packed size is printed through PackedSize.describe rather than as the raw long.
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
