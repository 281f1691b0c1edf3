/*
 * Bridges a dispatcher to a flow collector: an observer wrapping a seeded channel is handed to the
 * owner, and each item taken from the channel triggers one emission of the owner.
 */
package app.flow3

import app.codec2.ChannelFactory
import app.dispatch2.BaseDispatcher
import app.flow.FlowCollector2
import app.channel.ChannelReceiver
import app.util.ButtonCacheHolder

class CollectLambda(val owner: BaseDispatcher) {

    // Emits the owner once at start and again on every signal on the conflated channel.
    public suspend operator fun invoke(collector: FlowCollector2) {
        val channel = ChannelFactory.create(-1, 6, null)
        channel.send(Unit)
        val observer: ButtonCacheHolder = ButtonCacheHolder(channel)

        owner.dispatch(observer)
        try {
            val receiver = ChannelReceiver(channel)
            while (receiver.hasNext()) {
                receiver.next()
                collector.emit(owner)
            }
        } finally {
            // Runs on normal end, on exception and on cancellation, so the observer given to
            // dispatch is always passed to execute.
            owner.execute(observer)
        }
    }
}
