/*
 * Converts AddContactRequest to and from a structure with one required element, contact_id, whose
 * value travels wrapped in LongId and goes through LongId.serializer(). serialize wraps contactId
 * before writing it. deserialize reads elements until the decoder reports -1, records a bit when
 * contact_id arrives, and throws if that bit is missing. Only after that check does it build the
 * request and unwrap the id into it. The descriptor's element order must match the indexes used in
 * serialize, deserialize and childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.encoding.Encoder as G_2

public object AddContactRequestSerializer : GeneratedSerializer<AddContactRequest> {
    /**
     * Element 0 is the index decoders hand back to deserialize, and false marks it as not
     * optional; renaming contact_id changes the key that is read and written.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.AddContactRequest", this, 1).apply {
        this.addElement("contact_id", false)
    }

    public override fun serialize(encoder: G_2, value: AddContactRequest): Unit {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, LongId.serializer(), LongId(value.contactId))
        output.endStructure(descriptor)
    }

    public override fun childSerializers(): kotlin.Array<KSerializer<*>> = arrayOf(
        LongId.serializer(),
    )

    public override fun typeParametersSerializers(): kotlin.Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    public override fun deserialize(decoder: Decoder): AddContactRequest {
        val descriptor = this.descriptor

        @Suppress(names = arrayOf("UNCHECKED_CAST", "ReplaceNotNullAssertionWithElvisReturn"))
        val compositeDecoder = decoder.beginStructure(descriptor)
        var bitMask0: Int = 0
        var local_contactId: LongId? = null
        var index: Int
        while (true) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    local_contactId = compositeDecoder.decodeSerializableElement(descriptor, 0, LongId.serializer(), local_contactId)
                    bitMask0 = bitMask0 or 0x1
                }
                -1 -> break
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // contact_id is required
        if (1 != bitMask0) {
            // Example: input without contact_id leaves bitMask0 at 0, so 1 != 0 and element 0 is
            // reported missing. The call throws, so the !! below never sees a null.
            throwMissingFieldException(bitMask0, 1, descriptor)
        }
        val request = AddContactRequest()
        request.contactId = local_contactId!!.value
        return request
    }
}
