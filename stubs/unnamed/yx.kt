/* Stand-in for kotlin's collection plus under its obfuscated name: the list with the item added. */
package unnamed

object yx {
    fun C0(list: List<Any?>, item: Any?): List<Any?> = list + item
}
