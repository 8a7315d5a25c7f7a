/* Stand-in for the bundled camera library's lock object that a capture session guards its lists with. */
package unnamed;

public final class SessionLock {
}
