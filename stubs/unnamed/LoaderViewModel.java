/* Stand-in for the loader library's view model of a loader manager; it holds no loaders. */
package unnamed;

public final class LoaderViewModel extends ViewModelBase {
}
