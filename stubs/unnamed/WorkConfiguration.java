/* Stand-in for the work library's configuration, as the main-process check takes it; the check reads none of it. */
package unnamed;

public final class WorkConfiguration {
}
