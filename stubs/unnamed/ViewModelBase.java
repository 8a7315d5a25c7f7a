/* Stand-in for the lifecycle library's view model, the base of what a view model factory makes. */
package unnamed;

public abstract class ViewModelBase {
}
