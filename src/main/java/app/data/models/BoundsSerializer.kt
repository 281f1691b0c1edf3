/*
 * Converts route bounds to and from a two-element structure, northeast then southwest, and hands
 * each corner to CoordinatesSerializer so the corner layout is defined in one place. Decoding
 * takes the elements in whatever order the format gives them and records which ones appeared in a
 * bit mask. That mask goes to the Bounds constructor along with the two corners.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object BoundsSerializer : GeneratedSerializer<Directions.Route.Bounds> {
    /**
     * Element indexes 0 and 1 set here are the ones serialize and deserialize use, and both
     * elements are marked as not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Directions.Route.Bounds", this, 2).apply {
            addElement("northeast", false)
            addElement("southwest", false)
        }
    override fun serialize(encoder: Encoder, value: Directions.Route.Bounds) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, CoordinatesSerializer, value.northeast)
        output.encodeSerializableElement(descriptor, 1, CoordinatesSerializer, value.southwest)
        output.endStructure(descriptor)
    }

    /**
     * Lists the corner serializers in descriptor order: index 0 is northeast and index 1 is
     * southwest.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(CoordinatesSerializer, CoordinatesSerializer)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): Directions.Route.Bounds {
        val input = decoder.beginStructure(descriptor)
        var northeast: Directions.Route.Bounds.Coordinates? = null
        var southwest: Directions.Route.Bounds.Coordinates? = null
        // Bit mask of the elements that were read
        var seen = 0
        // Loops until the decoder reports DECODE_DONE; an index past 1 ends decoding with
        // UnknownFieldException.
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The earlier value goes in as previousValue; if the input holds only
                    // southwest, northeast stays null and seen ends as 2.
                    northeast = input.decodeSerializableElement(descriptor, 0, CoordinatesSerializer, northeast)
                    seen = seen or 1
                }
                1 -> {
                    southwest = input.decodeSerializableElement(descriptor, 1, CoordinatesSerializer, southwest)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return Directions.Route.Bounds(seen, northeast, southwest)
    }
}
