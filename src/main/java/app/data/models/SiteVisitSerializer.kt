/*
 * Converts SiteVisit to and from a six-element structure: a SiteId, a status, optional check-in
 * and check-out times, and required created and updated times, with all dates going through
 * UtcDateCodec. serialize leaves out status, check-in and check-out when they equal their
 * defaults, unless the format asks for defaults. All three methods take the status serializer from
 * SiteVisit.childSerializers[1], so that array must keep a status serializer at index 1.
 * deserialize passes its bit mask and the possibly-null values to SiteVisit's mask-taking
 * constructor.
 */
package app.data.models

import app.codec.UtcDateCodec
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import java.util.Date

@OptIn(InternalSerializationApi::class)
object SiteVisitSerializer : GeneratedSerializer<SiteVisit> {
    /**
     * Elements 1 to 3 are optional, while 0, 4 and 5 are required, matching bits 1, 16 and 32 in
     * deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.SiteVisit", this, 6).apply {
        addElement("id", false)
        addElement("status", true)
        addElement("checked_in_at", true)
        addElement("checked_out_at", true)
        addElement("created_at", false)
        addElement("updated_at", false)
    }

    override fun serialize(encoder: Encoder, value: SiteVisit) {
        val structure = encoder.beginStructure(descriptor)
        structure.encodeSerializableElement(descriptor, 0, SiteId.serializer(), value.id)
        // For example, a visit that is still SCHEDULED, written with a format that does not encode
        // defaults, has no status key in the output.
        val partial = structure.shouldEncodeElementDefault(descriptor, 1) || value.status != SiteVisit.Status.SCHEDULED
        if (partial) {
            // The cast to KSerializer<SiteVisit.Status> is unchecked, so
            // SiteVisit.childSerializers[1] must handle Status values.
            structure.encodeSerializableElement(descriptor, 1, SiteVisit.childSerializers[1] as KSerializer<SiteVisit.Status>, value.status)
        }
        // A null checkedInAt is left out rather than written as null, under the same default rule.
        val partial1 = structure.shouldEncodeElementDefault(descriptor, 2) || value.checkedInAt != null
        if (partial1) {
            structure.encodeNullableSerializableElement(descriptor, 2, UtcDateCodec, value.checkedInAt)
        }
        val partial2 = structure.shouldEncodeElementDefault(descriptor, 3) || value.checkedOutAt != null
        if (partial2) {
            structure.encodeNullableSerializableElement(descriptor, 3, UtcDateCodec, value.checkedOutAt)
        }
        // createdAt and updatedAt have no default and are written on every call.
        structure.encodeSerializableElement(descriptor, 4, UtcDateCodec, value.createdAt)
        structure.encodeSerializableElement(descriptor, 5, UtcDateCodec, value.updatedAt)
        structure.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val children = SiteVisit.childSerializers
        val utc = UtcDateCodec
        return arrayOf(SiteId.serializer(), children[1], utc.nullable, utc.nullable, utc, utc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): SiteVisit {
        val structure = decoder.beginStructure(descriptor)
        val serializers = SiteVisit.childSerializers
        var any: Any? = null
        var any2: Any? = null
        var any3: Any? = null
        var any4: Any? = null
        var any5: Any? = null
        var any6: Any? = null
        var int = 0
        var done = false
        while (!done) {
            val index = structure.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    // Each element is read with the same serializer that serialize uses for that
                    // index, and the bit set is 1 shl index.
                    any = structure.decodeSerializableElement(descriptor, 0, SiteId.serializer(), any)
                    int = int or 1
                }
                1 -> {
                    any2 = structure.decodeSerializableElement(descriptor, 1, serializers[1], any2)
                    int = int or 2
                }
                2 -> {
                    any3 = structure.decodeNullableSerializableElement(descriptor, 2, UtcDateCodec, any3)
                    int = int or 4
                }
                3 -> {
                    any4 = structure.decodeNullableSerializableElement(descriptor, 3, UtcDateCodec, any4)
                    int = int or 8
                }
                4 -> {
                    any5 = structure.decodeSerializableElement(descriptor, 4, UtcDateCodec, any5)
                    int = int or 16
                }
                5 -> {
                    any6 = structure.decodeSerializableElement(descriptor, 5, UtcDateCodec, any6)
                    int = int or 32
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(descriptor)
        // No missing-field check happens here; the nullable casts let absent elements reach the
        // constructor as null. For example, input with only id, created_at and updated_at gives
        // int = 49.
        return SiteVisit(int, any as SiteId?, any2 as SiteVisit.Status?, any3 as Date?, any4 as Date?, any5 as Date?, any6 as Date?)
    }
}
