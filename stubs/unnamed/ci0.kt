/* Stand-in for kotlinx's flow collector under its obfuscated name: d emits a value downstream. */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ci0(private val collector: FlowCollector<Any?>) {
    suspend fun d(value: Any?) = collector.emit(value)
}
