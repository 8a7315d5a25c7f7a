package unnamed;

public final class FactoryProvider implements ViewModelFactory {
	public final int kind;

	public FactoryProvider(int kind) {
		this.kind = kind;
	}

	@Override
	public final ViewModelBase create(Class cls) {
		// Kind 0 yields the fragment manager view model; any other kind yields the loader one.
		switch (this.kind) {
			case 0:
				return new FragmentManagerViewModel(true);
			default:
				return new LoaderViewModel();
		}
	}
}
