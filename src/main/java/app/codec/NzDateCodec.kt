/*
 * Converts a Date to and from second-precision text with a space between date and time, written
 * and read as wall-clock time in the "NZ" zone.
 */
package app.codec

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NzDateCodec : KSerializer<Date> {
    /**
     * A new SimpleDateFormat is built on each access, so calls never share one instance.
     */
    private val format: SimpleDateFormat get() = SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss",
        Locale.US
    ).apply {
        // The text carries no offset, so the same string read by UtcDateCodec names a different
        // instant.
        timeZone = TimeZone.getTimeZone("NZ")
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Date) =
        encoder.encodeString(format.format(value))

    /**
     * parse throws ParseException on unreadable text, and milliseconds are not kept on a round
     * trip.
     */
    override fun deserialize(decoder: Decoder): Date =
        requireNotNull(format.parse(decoder.decodeString())) { "Date must not be null." }
}
