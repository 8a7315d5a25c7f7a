/* Stand-in for kotlinx's Channel factory under its obfuscated name (b: capacity, then defaulted arguments). */
package unnamed

object he {
    fun b(capacity: Int, onBufferOverflow: Any?, onUndeliveredElement: Any?, defaults: Int): ok = ok(capacity)
}
