/*
 * Turns a millisecond count into colon-separated hours, minutes and seconds text on write, but
 * rebuilds it on read from the hours and minutes fields only. Seconds and milliseconds are
 * therefore dropped on a round trip.
 */
package app.codec

import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Stores a millisecond count as "hours:minutes:seconds" text. */
object DurationCodec : KSerializer<Long> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Long) {
        // toComponents yields whole hours, minutes and seconds and ignores nanoseconds; for
        // example, 3_723_500 ms gives 1, 2 and 3.
        value.milliseconds.toComponents { hours, minutes, seconds, _ ->
            encoder.encodeString(
                "${hours.toString().padStart(2)}:"
                        + "${minutes.toString().padStart(2)}:"
                        + seconds.toString().padStart(2)
            )
        }
    }

    /**
     * Each field is trimmed so space padding parses. Reading " 1: 2: 3" gives 3_720_000 ms. Fewer
     * than two fields throw IndexOutOfBoundsException, and non-numeric fields throw
     * NumberFormatException.
     */
    override fun deserialize(decoder: Decoder): Long =
        decoder
            .decodeString()
            .split(":")
            .let {
                (it[0].trim().toInt().hours + it[1].trim().toInt().minutes)
                    .inWholeMilliseconds
            }
}
