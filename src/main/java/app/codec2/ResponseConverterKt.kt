/*
 * Converts a response body by running a converter block together with a data check through
 * runMerged. If that yields null and n() is false, the channel itself is returned. Otherwise it
 * throws ConversionException, unless the Kotlin type is nullable, in which case it returns
 * ConvertedBodyMarker.
 */
package app.codec2

import app.activity.SwitchFlow
import conversion.ConversionException
import converted.ConvertedBodyMarker
import flows.runMerged
import io.channel.ConvertBodyBlock
import io.channel.HasDataLambda
import io.ktor.utils.io.n_2
import io.ktor.utils.io.s_2
import reflection.ResponseTypeInfo
import java.nio.charset.Charset

suspend fun ArrayList<*>.convertBody(
    body: s_2,
    info: ResponseTypeInfo,
    charset: Charset,
): Any? = run {
    runMerged(
        ConvertBodyBlock(SwitchFlow(this, 1), charset, info, body, 0),
        HasDataLambda(body, null),
    ) ?: (body as n_2).let { channel ->
        if (!channel.n()) return@let channel
        if (info.kotlinType?.isMarkedNullable != true) {
            throw ConversionException("No suitable converter found for $info", null)
        }
        ConvertedBodyMarker
    }
}
