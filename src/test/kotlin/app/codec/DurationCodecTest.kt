package app.codec

import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class DurationCodecTest {
    /** A time target written with the task is read back whole: under ten hours, and over a day. */
    @Test
    fun aTimeTargetComesBackAsWritten() {
        for (target in listOf(2.hours + 5.minutes, 26.hours + 30.minutes)) {
            val text = Json.encodeToString(DurationCodec, target.inWholeMilliseconds)
            assertEquals(text, target.inWholeMilliseconds, Json.decodeFromString(DurationCodec, text))
        }
    }
}
