/*
 * Reads and writes a DirectionsRoute as a two-element structure: bounds goes through
 * BoundsSerializer and overview_polyline through PolylineSerializer. serialize writes both
 * elements in index order inside apply, then closes the structure on the returned encoder.
 * deserialize loops until DECODE_DONE and stores each element along with its bit. It then passes
 * the mask and both possibly null values to the DirectionsRoute constructor.
 */
@file:OptIn(InternalSerializationApi::class)
// The serializer is written against the plugin-internal classes of kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

internal object DirectionsRouteSerializer : GeneratedSerializer<DirectionsRoute> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Directions.Route", DirectionsRouteSerializer, 2)
            .apply {
                addElement("bounds", false)
                // The wire name is overview_polyline while the model property is overviewPolyline;
                // the format matches keys against this string.
                addElement("overview_polyline", false)
            }


    override fun serialize(encoder: Encoder, value: DirectionsRoute) {
        encoder.beginStructure(descriptor).apply {
            encodeSerializableElement(descriptor, 0, BoundsSerializer, value.bounds)
            encodeSerializableElement(descriptor, 1, PolylineSerializer, value.overviewPolyline)
        }.endStructure(descriptor)
    }

    /**
     * Must list the serializers in element-index order, and they must be the same ones that
     * serialize and deserialize use.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BoundsSerializer,
        PolylineSerializer
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun deserialize(decoder: Decoder): DirectionsRoute {
        var bounds: Bounds? = null
        var overviewPolyline: Polyline? = null
        // Bit 0x1 is bounds and 0x2 is overviewPolyline; input holding only bounds yields mask 0x1
        // and a null polyline.
        var bitMask = 0

        decoder.beginStructure(descriptor).run {

            var continueToRead = true

            while (continueToRead) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> continueToRead = false
                    0 -> {
                        bounds = decodeSerializableElement(descriptor, 0, BoundsSerializer, bounds)
                        bitMask = bitMask or 0x1
                    }
                    1 -> {
                        overviewPolyline = decodeSerializableElement(descriptor, 1, PolylineSerializer, overviewPolyline)
                        bitMask = bitMask or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Runs only after the loop sees DECODE_DONE, so the structure is closed before the
            // result is built.
            endStructure(descriptor)
        }

        return DirectionsRoute(bitMask, bounds, overviewPolyline)
    }
}
