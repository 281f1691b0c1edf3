/*
 * Converts a latitude/longitude pair to and from a two-element structure of doubles, with lat at
 * index 0 and lng at index 1. Serialization writes both in that order. Deserialization accepts
 * them in any order, notes each arrival in a bit mask and passes that mask with the two values to
 * the Coordinates constructor. BoundsSerializer uses this serializer for each corner.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CoordinatesSerializer : GeneratedSerializer<Directions.Route.Bounds.Coordinates> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Directions.Route.Bounds.Coordinates", this, 2).apply {
            addElement("lat", false)
            addElement("lng", false)
        }

    override fun serialize(encoder: Encoder, value: Directions.Route.Bounds.Coordinates) {
        val output = encoder.beginStructure(descriptor)
        output.encodeDoubleElement(descriptor, 0, value.lat)
        output.encodeDoubleElement(descriptor, 1, value.lng)
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Both children are plain non-nullable Double serializers in descriptor order.
        return arrayOf(Double.serializer(), Double.serializer())
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): Directions.Route.Bounds.Coordinates {
        val input = decoder.beginStructure(descriptor)
        // Missing keys leave these at 0.0; for input with only lat 51.5, the result carries lng
        // 0.0 and a mask of 1.
        var lat = 0.0
        var lng = 0.0
        // Bit mask of the elements that were read
        var seen = 0
        var decoding = true

        while (decoding) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                // Clearing the flag ends the loop after this pass; any index other than 0 or 1
                // throws UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    lat = input.decodeDoubleElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    lng = input.decodeDoubleElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        return Directions.Route.Bounds.Coordinates(seen, lat, lng)
    }
}
