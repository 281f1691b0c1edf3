/*
 * Writes an Attachment as five string elements in index order and reads them back in whatever
 * order the format yields, recording each index read as a bit. The descriptor fixes the element
 * names and indexes that both directions use. deserialize does not check for missing fields
 * itself; it hands the bits and the possibly-null strings to Attachment's mask-taking constructor,
 * which does that check.
 */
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
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object AttachmentSerializer : GeneratedSerializer<Attachment> {
    /**
     * None of the five elements is optional, so each must appear in the input. Indexes 0 to 4
     * match the bits 1, 2, 4, 8 and 16 that deserialize sets.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Attachment", this, 5).apply {
        addElement("uuid", false)
        addElement("bucket", false)
        addElement("key", false)
        addElement("filename", false)
        addElement("extension", false)
    }

    /**
     * Every element is written on every call, since none has a default to leave out.
     */
    override fun serialize(encoder: Encoder, value: Attachment) {
        val structure = encoder.beginStructure(descriptor)
        structure.encodeStringElement(descriptor, 0, value.uuid)
        structure.encodeStringElement(descriptor, 1, value.bucket)
        structure.encodeStringElement(descriptor, 2, value.key)
        structure.encodeStringElement(descriptor, 3, value.filename)
        structure.encodeStringElement(descriptor, 4, value.extension)
        structure.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = Array(5) { StringSerializer }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): Attachment {
        val structure = decoder.beginStructure(descriptor)
        // int collects one bit per decoded index, and a complete object ends at 31.
        var int = 0
        var string: String? = null
        var string2: String? = null
        var string3: String? = null
        var string4: String? = null
        var done = false
        var string5: String? = null
        while (!done) {
            // The loop runs until DECODE_DONE. An index outside 0 to 4 throws
            // UnknownFieldException, and a repeated key keeps its later value.
            val index = structure.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    string = structure.decodeStringElement(descriptor, 0)
                    int = int or 1
                }
                1 -> {
                    string2 = structure.decodeStringElement(descriptor, 1)
                    int = int or 2
                }
                2 -> {
                    string3 = structure.decodeStringElement(descriptor, 2)
                    int = int or 4
                }
                3 -> {
                    string4 = structure.decodeStringElement(descriptor, 3)
                    int = int or 8
                }
                4 -> {
                    string5 = structure.decodeStringElement(descriptor, 4)
                    int = int or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the object is built, so a missing element is reported
        // only after the whole object has been read.
        structure.endStructure(descriptor)
        return Attachment(int, string, string2, string3, string4, string5)
    }
}
