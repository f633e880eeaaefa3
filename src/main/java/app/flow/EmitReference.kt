/*
 * Forwards a value to a collector's emit, so emit can be passed as a function.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

object EmitReference {
    suspend fun emit(collector: FlowCollector<Any?>, value: Any?) {
        collector.emit(value)
    }
}
