package unnamed;

public final class FactoryProvider implements ViewModelFactory {
	public final int kind;

	public FactoryProvider(int kind) {
		this.kind = kind;
	}

	@Override
	public final ViewModelBase create(Class cls) {
		// Kind 0 yields a reusable factory; any other kind yields the default one.
		switch (this.kind) {
			case 0:
				return new ReusableFactory(true);
			default:
				return new DefaultFactory();
		}
	}
}
