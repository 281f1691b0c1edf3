/*
 * Stores a Boolean as the text "1" or "0" and reads several spellings back as true.
 */
package app.codec

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BooleanStringCodec : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Boolean) {
        // takeIf yields null for false, so the elvis gives "0"; true maps to "1".
        encoder.encodeString(
            value
                .takeIf { it }
                ?.let { "1" }
                ?: "0"
        )
    }

    override fun deserialize(decoder: Decoder): Boolean {
        // Matching is exact and case-sensitive, so "on" or "TRUE" read as false.
        return when (decoder.decodeString()) {
            "1", "On",
            "true" -> true

            else -> false
        }
    }
}
