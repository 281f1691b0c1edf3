package app.codec

import java.util.TimeZone
import kotlinx.serialization.KSerializer

/**
 * TimeZoneUriCodec's time-zone kind typed as a TimeZone serializer, so files can name it in
 * UseSerializers.
 */
@Suppress("UNCHECKED_CAST")
object TimeZoneCodec : KSerializer<TimeZone> by (TimeZoneUriCodec.TIME_ZONE as KSerializer<TimeZone>)
