/*
 * Encodes and decodes Route2 for kotlinx.serialization as a four-element structure, and the
 * descriptor, childSerializers, serialize and deserialize all use the same indices. The three
 * nullable elements, id and the two dates, are written only when they are non-null or when the
 * encoder asks for defaults, and the dates go through NzDateCodec. Decoding accepts elements in
 * any order and records each one it sees in a bit mask that it passes to the Route2 constructor.
 */
package app.data.models

import app.codec.NzDateCodec
import java.util.Date
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object RouteSerializer : GeneratedSerializer<Route2> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Activity.Route", RouteSerializer, 4).also {
            // Only encoded_route is added with optional set to false, so the other three may be
            // absent from the input.
            it.addElement("id", true)
            it.addElement("encoded_route", false)
            it.addElement("created_at", true)
            it.addElement("updated_at", true)
        }

    /**
     * Entry n serves element n, and only encoded_route gets a serializer without nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Long.serializer().nullable,
            String.serializer(),
            NzDateCodec.nullable,
            NzDateCodec.nullable
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: Route2) {
        val desc: SerialDescriptor = this.descriptor
        val output = encoder.beginStructure(desc)
        if (output.shouldEncodeElementDefault(desc, 0) || value.id != null) {
            output.encodeNullableSerializableElement(desc, 0, Long.serializer(), value.id)
        }
        // encodedRoute is non-null and is always written, whatever the encoder's default settings.
        output.encodeStringElement(desc, 1, value.encodedRoute)
        if (output.shouldEncodeElementDefault(desc, 2) || value.createdAt != null) {
            output.encodeNullableSerializableElement(desc, 2, NzDateCodec, value.createdAt)
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.updatedAt != null) {
            output.encodeNullableSerializableElement(desc, 3, NzDateCodec, value.updatedAt)
        }
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): Route2 {
        val desc: SerialDescriptor = this.descriptor
        val input = decoder.beginStructure(desc)
        var id: Long? = null
        var encodedRoute: String? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        // Bits by index: 1 for id, 2 for encoded_route, 4 for created_at and 8 for updated_at.
        var seen0 = 0

        while (true) {
            // -1 ends the structure, and any other index outside 0..3 throws
            // UnknownFieldException.
            val index = input.decodeElementIndex(desc)
            when (index) {
                0 -> {
                    seen0 = seen0 or 1
                    id = input.decodeNullableSerializableElement(desc, 0, Long.serializer(), id)
                }

                1 -> {
                    seen0 = seen0 or 2
                    encodedRoute = input.decodeStringElement(desc, 1)
                }

                2 -> {
                    seen0 = seen0 or 4
                    createdAt = input.decodeNullableSerializableElement(desc, 2, NzDateCodec, createdAt)
                }

                3 -> {
                    seen0 = seen0 or 8
                    updatedAt = input.decodeNullableSerializableElement(desc, 3, NzDateCodec, updatedAt)
                }

                -1 -> break

                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(desc)
        // encodedRoute is still null here if its element never arrived; for example, input holding
        // only id and encoded_route gives seen0 = 3.
        return Route2(seen0, id, encodedRoute, createdAt, updatedAt)
    }
}
