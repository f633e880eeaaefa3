/*
 * Collects a ChannelFlow by running its upstream in a new producer coroutine that writes into a
 * channel. Every element from that channel is then forwarded to the downstream collector. The
 * producer's context combines the calling scope with the flow's own context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.newCoroutineContext

suspend fun <T> ChannelFlow<T>.ChannelFlowCollector(
    downstream: FlowCollector<T>,
    scope: CoroutineScope
) {
    // OPTIONAL_CHANNEL means no specific capacity was asked for, so the default buffered size is
    // used.
    val pCap = if (capacity == Channel.OPTIONAL_CHANNEL) Channel.BUFFERED else capacity
    val collectBlock: suspend ProducerScope<T>.() -> Unit = {
        this@ChannelFlowCollector.FlowCollectSuspend(this)
    }
    val channel = Channel<T>(pCap, onBufferOverflow)
    // Falls back to Dispatchers.Default when the combined context has no dispatcher
    val pCtx = scope.newCoroutineContext(context)

    val producer = ProducerCoroutine(pCtx, channel)
    // ATOMIC start means the producer body begins running even if it is cancelled before dispatch.
    producer.start(CoroutineStart.ATOMIC, producer, collectBlock)
    // This suspends until the channel closes, and it cancels the producer if the downstream fails.
    downstream.emitAll(producer)
}
