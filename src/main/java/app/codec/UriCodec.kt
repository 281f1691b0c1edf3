package app.codec

import java.net.URI
import kotlinx.serialization.KSerializer

/**
 * TimeZoneUriCodec's URI kind typed as a URI serializer, so files can name it in UseSerializers.
 */
@Suppress("UNCHECKED_CAST")
object UriCodec : KSerializer<URI> by (TimeZoneUriCodec.URI_CODEC as KSerializer<URI>)
