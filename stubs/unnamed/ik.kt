/* Stand-in for kotlinx's channel iterator under its obfuscated name: b waits for a next element, c takes it. */
package unnamed

class ik(source: ok) {
    private val iterator = source.channel.iterator()

    suspend fun b(): Boolean = iterator.hasNext()

    fun c(): Any? = iterator.next()
}
