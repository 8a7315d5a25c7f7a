/* Stand-in for the UI runtime's font request: the family name a typeface is looked up by. */
package unnamed;

public final class FontRequest {
    public final String familyName;

    public FontRequest(String familyName) {
        this.familyName = familyName;
    }
}
