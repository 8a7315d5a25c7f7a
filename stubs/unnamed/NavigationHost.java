/* Stand-in for the navigation library's controller that ScreenContent navigates with. */
package unnamed;

public interface NavigationHost {
}
