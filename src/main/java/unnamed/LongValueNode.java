/*
 * Holds a packed long. When setValue gets a different value, onChange sees it boxed in PackedSize
 * before the value is stored.
 */
package unnamed;

public final class LongValueNode extends StateBase implements Toggleable {
	public kotlin.jvm.functions.Function1 onChange;
	public long value;

	@Override
	public final boolean isEnabled() {
		return true;
	}

	@Override
	public final void setValue(long newValue) {
		if (!PackedSize.equalsPacked(this.value, newValue)) {
			this.onChange.invoke(new PackedSize(newValue));
			this.value = newValue;
		}
	}
}
