/*
 * Stores a Boolean as an integer field, writing 1 for true and 0 for false.
 */
package app.codec

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BooleanIntCodec : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor = Int.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Boolean) {
        encoder.encodeInt(
            if (value) 1 else 0
        )
    }

    override fun deserialize(decoder: Decoder): Boolean {
        return try {
            // Only exactly 1 reads as true; 0, 2 or -1 all give false.
            decoder.decodeInt() == 1
        } catch (e: Throwable) {
            // Any Throwable from the integer read leads to a second read as a plain boolean.
            decoder.decodeBoolean()
        }
    }
}
