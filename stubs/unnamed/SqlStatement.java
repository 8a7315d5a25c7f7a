/* Stand-in for the bundled database library's generated shared SQL statement. */
package unnamed;

public class SqlStatement {
    public SqlStatement(Object database, int kind) {
    }
}
