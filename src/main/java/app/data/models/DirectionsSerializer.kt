/*
 * Reads and writes a Directions that holds a list of DirectionsRoute under the key routes. The
 * list serializer is not built here: all three members take element 0 of
 * Directions.childSerializers and cast it to a serializer of List<DirectionsRoute>, which is why
 * UNCHECKED_CAST is suppressed. deserialize records in a one-bit mask whether routes appeared,
 * then passes the mask and the possibly null list to the Directions constructor.
 */
@file:OptIn(InternalSerializationApi::class)
// The serializer is written against the plugin-internal classes of kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.data.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object DirectionsSerializer : GeneratedSerializer<Directions> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Directions", this, 1)
            .apply {
                addElement("routes",false)
            }

    override fun serialize(encoder: Encoder, value: Directions) {
        encoder.beginStructure(descriptor).apply {
            // The cast is not checked when it is made, so the stored serializer must actually
            // handle List<DirectionsRoute> for encoding to succeed.
            encodeSerializableElement(descriptor,0,Directions.childSerializers[0] as KSerializer<List<DirectionsRoute>>,value.routes)
        }.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Directions.childSerializers[0])

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun deserialize(decoder: Decoder): Directions {
        var routes : List<DirectionsRoute>? = null
        var bitMask = 0

        decoder.beginStructure(descriptor).run {
            // Read once before the loop, so every occurrence of routes uses the same serializer.
            val childSerializers = Directions.childSerializers
            var continueToRead = true
            while(continueToRead) {
                when(val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> continueToRead = false
                    0 -> {
                        // Passing routes as the previous value lets a repeated key hand the
                        // earlier list back to the list serializer.
                        routes = decodeSerializableElement(descriptor, 0, childSerializers[0] as KSerializer<List<DirectionsRoute>>, routes)
                        bitMask = bitMask or 0x1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
        }
        return Directions(bitMask,routes)
    }
}
