package app.codec

import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class DateCodecTest {
    /** Lists of tasks load at once: dates decoded on several threads each come back as sent, in every codec. */
    @Test
    fun datesDecodedOnSeveralThreadsAtOnceComeBackAsSent() {
        val pool = Executors.newFixedThreadPool(8)
        for (codec in listOf<KSerializer<Date>>(UtcDateCodec, NzDateCodec, IsoDateCodec)) {
            // Whole seconds a few hours apart, from 2025 into 2031; encoded on this thread alone.
            val sent = (0 until 2_000).map { Date(1_735_689_600_000L + it * 97_213_000L) }
            val texts = sent.map { Json.encodeToString(codec, it) }
            val decoded = texts.map { text -> pool.submit<Date> { Json.decodeFromString(codec, text) } }.map { it.get(30, TimeUnit.SECONDS) }
            assertEquals(codec.toString(), sent, decoded)
        }
        pool.shutdown()
    }
}
