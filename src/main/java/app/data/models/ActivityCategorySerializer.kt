/*
 * Converts Activity.Type.Category to and from kotlinx.serialization formats using three elements
 * at fixed indices: id (0), name (1) and organisation_id (2). Decoding accepts the elements in
 * whatever order the input gives them and records each index it sees as a bit in a mask. It
 * requires name and then fills a new mutable Category. Encoding always writes name, but leaves out
 * id when it is 0 and organisation_id when it is null, unless the format asks to encode defaults.
 */
package app.data.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ActivityCategorySerializer : GeneratedSerializer<Activity.Type.Category> {
    /**
     * The boolean marks an element as optional. Only name is required, so input lacking id or
     * organisation_id still decodes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Activity.Type.Category", this, 3).apply {
        addElement("id", true)
        addElement("name", false)
        addElement("organisation_id", true)
    }

    /**
     * Serializers are listed in descriptor order: Int for id, String for name, and nullable Int
     * for organisation_id.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val intSerializer: KSerializer<Int> = Int.serializer()
        return arrayOf(intSerializer, String.serializer(), intSerializer.nullable)
    }
    override fun deserialize(decoder: Decoder): Activity.Type.Category {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var id = 0
        var name: String? = null

        var organisationId: Int? = null
        var continueDecoding = 1
        // Bit 1 marks id, bit 2 marks name and bit 4 marks organisation_id. Input with only name
        // and organisation_id leaves 6.
        var seenFields = 0
        while (continueDecoding != 0) {
            // -1 means no elements remain, and any index above 2 throws UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> continueDecoding = 0
                0 -> {
                    id = compositeDecoder.decodeIntElement(descriptor, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    name = compositeDecoder.decodeStringElement(descriptor, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    // An explicit null in the input is kept as a null organisation id.
                    val decodedValue = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), organisationId)
                    organisationId = decodedValue as Int?
                    seenFields = seenFields or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Name has no default, so when bit 2 is clear decoding fails with a missing-field
        // exception.
        if (2 != (seenFields and 2)) {
            throwMissingFieldException(seenFields, 2, descriptor)
            throw NullPointerException()
        }
        val category = Activity.Type.Category()
        // An unseen id becomes 0 and an unseen organisation_id becomes null, which are the same
        // values that encoding omits.
        category.id = if (seenFields and 1 == 0) 0 else id
        category.name = name ?: throw NullPointerException()
        category.organisationId = if (seenFields and 4 == 0) null else organisationId
        return category
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }

    override fun serialize(encoder: Encoder, value: Activity.Type.Category) {
        val descriptor: SerialDescriptor = this.descriptor
        var compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // An id of 0 that is skipped here decodes back to 0, so round trips keep the value.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.id != 0) {
            compositeEncoder.encodeIntElement(descriptor, 0, value.id)
        }
        compositeEncoder.encodeStringElement(descriptor, 1, value.name)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.organisationId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.organisationId)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
