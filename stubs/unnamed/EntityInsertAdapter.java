/* Stand-in for the bundled database library's generated insert adapter. */
package unnamed;

public class EntityInsertAdapter {
    public EntityInsertAdapter(Object database, int kind) {
    }
}
