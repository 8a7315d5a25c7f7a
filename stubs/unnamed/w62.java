/* Stand-in for the bundled camera library's synchronized capture session (short name w62). */
package unnamed;

public class w62 {
}
