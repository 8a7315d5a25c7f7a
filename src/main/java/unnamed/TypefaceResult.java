package unnamed;

import android.graphics.Typeface;

public final class TypefaceResult implements ValueHolder {
	public final Object value;
	public final boolean isCached;

	/**
	 * Wraps a resolved typeface. isCached is always true for this type.
	 */
	public TypefaceResult(Typeface typeface) {
		this.value = typeface;
		this.isCached = true;
	}

	@Override
	public final Object getValue() {
		return this.value;
	}
}
