/* Stand-in for the profile installer library's marker interface of its callback holder. */
package unnamed;

public interface ProfileInstallerSupport {
}
