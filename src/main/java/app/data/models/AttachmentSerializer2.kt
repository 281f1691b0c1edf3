// PluginGeneratedSerialDescriptor and the primitive serializers are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.models

import app.codec.TimeZoneUriCodec
import java.net.URI
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Encodes Attachment2 as a structure of eight elements whose positions are fixed. The descriptor,
 * serialize, deserialize and childSerializers all refer to the same index for each element, so
 * reordering or adding an element means changing all four together.
 */
@OptIn(InternalSerializationApi::class)
object AttachmentSerializer2 : GeneratedSerializer<Attachment2> {
    /**
     * Each addElement call takes the next index in call order, from id at 0 to updated_at at 7.
     * The names are the wire keys. Passing false marks every element as non-optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Activity.Attachment", this, 8).apply {
        addElement("id", false)
        addElement("download_url", false)
        addElement("extension", false)
        addElement("file_hash", false)
        addElement("filename", false)
        addElement("mime", false)
        addElement("size", false)
        addElement("updated_at", false)
    }

    /**
     * Writes all eight elements in index order. fileHash goes through the nullable path, so a null
     * hash is written as an explicit null value rather than being left out.
     */
    override fun serialize(encoder: Encoder, value: Attachment2) {
        encoder.beginStructure(descriptor).run {
            encodeLongElement(descriptor, 0, value.id)
            // The URI is encoded through TimeZoneUriCodec, which is the same serializer listed at
            // position 1 in childSerializers.
            encodeSerializableElement(descriptor, 1, TimeZoneUriCodec, value.downloadUrl)
            encodeStringElement(descriptor, 2, value.extension)
            encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.fileHash)
            encodeStringElement(descriptor, 4, value.filename)
            encodeStringElement(descriptor, 5, value.mime)
            encodeLongElement(descriptor, 6, value.size)
            encodeStringElement(descriptor, 7, value.updatedAt)

            // Closes the structure opened by beginStructure; in JSON this is where the closing
            // brace is written.
            endStructure(descriptor)
        }
    }

    /**
     * Elements arrive in whatever order the decoder yields them. The locals start as null or 0
     * placeholders, and each one is overwritten when its index is read.
     */
    override fun deserialize(decoder: Decoder): Attachment2 {
        var id: Long = 0
        var downloadUrl: URI? = null
        var extension: String? = null
        var fileHash: String? = null
        var filename: String? = null
        var mime: String? = null
        var size: Long = 0
        var updatedAt: String? = null

        // Holds one bit per element index that has been seen: index n sets bit 1 shl n, so index 4
        // (filename) sets 0x10.
        var bitField1 = 0

        decoder.beginStructure(descriptor).run {
            while (true) {
                // A result of -1 means the structure has no more elements. Any index outside 0..7
                // raises UnknownFieldException. If a key appears twice, the later decoded value
                // replaces the earlier one.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> {
                        id = decodeLongElement(descriptor, index)
                        bitField1 = bitField1 or 0x1
                    }
                    1 -> {
                        // The current value is passed in as the previous value, which is null
                        // unless the key has already been read.
                        downloadUrl = decodeSerializableElement(descriptor, index, TimeZoneUriCodec, downloadUrl)
                        bitField1 = bitField1 or 0x2
                    }
                    2 -> {
                        extension = decodeStringElement(descriptor, index)
                        bitField1 = bitField1 or 0x4
                    }
                    3 -> {
                        // fileHash can decode to null, and null is also what it stays if the key
                        // never appears.
                        fileHash = decodeNullableSerializableElement(descriptor, index, StringSerializer, fileHash)
                        bitField1 = bitField1 or 0x8
                    }
                    4 -> {
                        filename = decodeStringElement(descriptor, index)
                        bitField1 = bitField1 or 0x10
                    }
                    5 -> {
                        mime = decodeStringElement(descriptor, index)
                        bitField1 = bitField1 or 0x20
                    }
                    6 -> {
                        size = decodeLongElement(descriptor, index)
                        bitField1 = bitField1 or 0x40
                    }
                    7 -> {
                        updatedAt = decodeStringElement(descriptor, index)
                        bitField1 = bitField1 or 0x80
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            // Must be called after the loop ends, so the decoder can consume the end of the
            // structure before the object is built.
            endStructure(descriptor)
        }

        // The decoded values are passed to the primary constructor. A missing non-null element
        // fails here.
        return Attachment2(
            id = id,
            downloadUrl = downloadUrl!!,
            extension = extension!!,
            fileHash = fileHash,
            filename = filename!!,
            mime = mime!!,
            size = size,
            updatedAt = updatedAt!!,
        )
    }

    /**
     * Returns the element serializers in descriptor order. Position 3 is the nullable string
     * serializer, matching the nullable fileHash.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            LongSerializer,
            TimeZoneUriCodec,
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer,
            StringSerializer,
            LongSerializer,
            StringSerializer
        )
}
