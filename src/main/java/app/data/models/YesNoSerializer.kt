/*
 * Serializes YesNo2 through kotlinx.serialization's internal GeneratedSerializer API, and
 * suppresses the visibility errors that using these internals raises. The descriptor fixes five
 * element indices, and serialize, childSerializers and deserialize must all agree on them. Both
 * date elements go through UtcDateCodec. Decoding gathers elements in any input order into locals
 * and records each one in a bit mask. It then checks the required bits and hands the mask with the
 * values to YesNo2's constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.models

import app.codec.UtcDateCodec
import java.util.Date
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object YesNoSerializer : GeneratedSerializer<YesNo2> {
    /**
     * Uses the serial name "yes_no"; the false passed to addElement marks each element as not
     * optional. The key sort_order carries the priority property.
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("yes_no", this, 5).apply {
                addElement("id", false)
                addElement("title", false)
                addElement("sort_order", false)
                addElement("created_at", false)
                addElement("updated_at", false)
            }

    /**
     * Every element is always written, in index order, with no default skipped.
     */
    override fun serialize(encoder: Encoder, value: YesNo2) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeLongElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.title)
        composite.encodeIntElement(descriptor, 2, value.priority)
        composite.encodeSerializableElement(descriptor, 3, UtcDateCodec, value.createdAt)
        composite.encodeSerializableElement(descriptor, 4, UtcDateCodec, value.updatedAt)
        composite.endStructure(descriptor)
    }

    /**
     * Entry i is the serializer for element i, so this order must match the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Long.serializer(), String.serializer(), Int.serializer(), UtcDateCodec, UtcDateCodec)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): YesNo2 {
        // Bit mask of the elements that were present in the input
        var seen1 = 0
        // id and sort_order start at 0 and stay 0 when absent, because the check below requires
        // only the title and the dates.
        var id: Long = 0L
        var title: String? = null
        var sort_order: Int = 0
        var created_at: Date? = null
        var updated_at: Date? = null
        val composite = decoder.beginStructure(descriptor)
        while (true) {
            // Indices arrive in whatever order the input has them until DECODE_DONE; any other
            // index throws UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    id = composite.decodeLongElement(descriptor, 0)
                    seen1 = seen1 or 1
                }
                1 -> {
                    title = composite.decodeStringElement(descriptor, 1)
                    seen1 = seen1 or 2
                }
                2 -> {
                    sort_order = composite.decodeIntElement(descriptor, 2)
                    seen1 = seen1 or 4
                }
                3 -> {
                    // A repeated key is assigned again, so the last occurrence is the one kept.
                    created_at = composite.decodeSerializableElement(descriptor, 3, UtcDateCodec, created_at) as Date?
                    seen1 = seen1 or 8
                }
                4 -> {
                    updated_at = composite.decodeSerializableElement(descriptor, 4, UtcDateCodec, updated_at) as Date?
                    seen1 = seen1 or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // For example, input with only id, title and created_at sets seen1 = 1+2+8 = 11. Then 26
        // and 11 = 10, which is not 26, so throwMissingFieldException is raised.
        composite.endStructure(descriptor)
        // Title and both dates (bits 2, 8 and 16) have no placeholder the constructor can take.
        if (26 != (26 and seen1)) throwMissingFieldException(seen1, 26, descriptor)
        // The mask is passed along with the values, so the constructor also receives which of id
        // and sort_order were present.
        return YesNo2(seen1, id, title!!, sort_order, created_at!!, updated_at!!)
    }
}
