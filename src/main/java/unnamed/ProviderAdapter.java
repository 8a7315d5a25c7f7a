/*
 * get forwards to one of the component's providers: index 0 the first, 1 the second, any other
 * index the third.
 */
package unnamed;

public final class ProviderAdapter implements ValueProvider {
	public final int index;
	public final ProviderComponent component;

	public ProviderAdapter(ProviderComponent component, int index) {
		this.index = index;
		this.component = component;
	}

	@Override
	public final Object get() {
		switch (this.index) {
			case 0:
				return this.component.firstProvider.get();
			case 1:
				return this.component.secondProvider.get();
			default:
				return this.component.thirdProvider.get();
		}
	}
}
