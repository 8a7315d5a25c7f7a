/* Stand-in for kotlinx's failed channel result under its obfuscated name: nothing was waiting. */
package unnamed

object ew
