/* Stand-in for the bundled data library's repository: its store runs queries. */
package unnamed;

public interface Repository {
    QueryStore store();
}
