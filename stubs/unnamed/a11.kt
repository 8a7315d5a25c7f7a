/* Stand-in for kotlin's Intrinsics.areEqual under its obfuscated name. */
package unnamed

object a11 {
    fun J(first: Any?, second: Any?): Boolean = first == second
}
