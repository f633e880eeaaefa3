/*
 * Runs the flow's upstream collection into the producer scope, which sends each element into that
 * scope's channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.flow

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

suspend fun <T> ChannelFlow<T>.FlowCollectSuspend(scope: ProducerScope<T>) {
    collectTo(scope)
}
