/* Stand-in for the profile installer library's diagnostic callback for a compressed profile. */
package unnamed;

public interface ProfileDiagnostics {
    void onProfileCompressed();
}
