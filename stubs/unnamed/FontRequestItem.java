/* Stand-in for the core library's font request: the font provider's authority and the query it is asked. */
package unnamed;

public final class FontRequestItem {
    public final String authority;
    public final String query;

    public FontRequestItem(String authority, String query) {
        this.authority = authority;
        this.query = query;
    }
}
