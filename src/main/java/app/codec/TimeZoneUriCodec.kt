/*
 * Serializes a TimeZone by its id or a URI by its string form, with kind choosing the branch in
 * all three members. The companion holds instances fixed to kind 0 and kind 1.
 */
package app.codec

import java.net.URI
import java.util.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Kind 0 means TimeZone and every other value means URI, so an unexpected kind falls into the URI
 * branches.
 */
class TimeZoneUriCodec(private val kind: Int) : KSerializer<Any> {
    /**
     * Recomputed on each access: kind 0 reuses the String descriptor, while other kinds build a
     * new descriptor with serial name URI.
     */
    override val descriptor: SerialDescriptor
        get() = when (kind) {
            0 -> String.serializer().descriptor
            else -> PrimitiveSerialDescriptor("URI", PrimitiveKind.STRING)
        }

    override fun serialize(encoder: Encoder, value: Any) {
        when (kind) {
            // A value of the wrong type for the kind throws ClassCastException.
            0 -> (value as TimeZone).id
            else -> (value as URI).toString()
        }.let { encoder.encodeString(it) }
    }

    override fun deserialize(decoder: Decoder): Any =
        when (kind) {
            // TimeZone.getTimeZone returns GMT for an unknown id instead of failing, so a
            // misspelled id reads back as GMT.
            0 -> TimeZone.getTimeZone(decoder.decodeString())
            else -> URI(decoder.decodeString())
        }

    companion object {
        val TIME_ZONE: TimeZoneUriCodec = TimeZoneUriCodec(0)
        val URI_CODEC: TimeZoneUriCodec = TimeZoneUriCodec(1)
    }
}
