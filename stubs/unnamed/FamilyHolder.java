/* Stand-in for the UI runtime's holder of a text's font family resolver entry. */
package unnamed;

public final class FamilyHolder {
    public Object entry;
}
