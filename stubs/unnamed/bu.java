/* Stand-in for the bundled camera library's lock object (short name bu) that a capture session guards its lists with. */
package unnamed;

public final class bu {
}
