/* Stand-in for the loader library's view model of a loader manager (the name is its caller's); it holds no loaders. */
package unnamed;

public final class DefaultFactory extends ViewModelBase {
}
