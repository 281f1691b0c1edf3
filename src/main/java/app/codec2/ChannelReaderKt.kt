/*
 * Reads every byte left in a Ktor channel, waiting until the channel is closed, and returns them
 * as a ByteArray typed as Serializable.
 */
package app.codec2

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining
import kotlinx.io.readByteArray
import java.io.Serializable

suspend fun ByteReadChannel.readSerializedPayload(): Serializable {
    val data = readRemaining()
    return data.readByteArray()
}
