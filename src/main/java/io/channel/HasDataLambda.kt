/*
 * Reports whether data is present, either as a non-null value or by asking the channel.
 */
package io.channel

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.n_2

class HasDataLambda(
    private val channel: ByteReadChannel,
) {
    /**
     * The channel is queried only when data is null.
     */
    suspend fun invokeSuspend(data: Any?) = data != null || (channel as n_2).n()
}
