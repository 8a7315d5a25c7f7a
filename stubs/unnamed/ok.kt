/*
 * Stand-in for kotlinx's channel under its obfuscated name, over a real Channel: j receives, f
 * takes an element if one is waiting, else gives ew.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

class ok(capacity: Int) {
    val channel = Channel<Any?>(capacity)

    suspend fun j(): Any? = channel.receive()

    fun f(): Any? {
        val result = channel.tryReceive()
        return if (result.isSuccess) result.getOrNull() else ew
    }
}
