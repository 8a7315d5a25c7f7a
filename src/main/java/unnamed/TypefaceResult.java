/*
 * State whose value is the wrapped typeface. isCached is always true, because the only constructor
 * sets it.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceResult implements State {
	public final Typeface typeface;
	public final boolean isCached;

	public TypefaceResult(Typeface typeface) {
		this.typeface = typeface;
		this.isCached = true;
	}

	@Override
	public final Object getValue() {
		return this.typeface;
	}
}
