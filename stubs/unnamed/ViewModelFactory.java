/* Stand-in for the lifecycle library's view model factory: one view model of the given class. */
package unnamed;

public interface ViewModelFactory {
    ViewModelBase create(Class cls);
}
