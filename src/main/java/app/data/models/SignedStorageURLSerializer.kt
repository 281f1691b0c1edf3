/*
 * Converts SignedStorageURL to and from a structure of four required string elements. serialize
 * writes uuid, bucket, key and url in index order without presence tests. deserialize accepts them
 * in any order and records each in its own bit of seen. The completeness check is left to the
 * SignedStorageURL constructor, which throws unless all four bits are set. Indexes in the
 * descriptor, childSerializers and both methods must stay aligned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.encoding.Encoder

object SignedStorageURLSerializer : GeneratedSerializer<SignedStorageURL> {
    /**
     * The count 4 and the order of addElement calls fix indexes 0 to 3. Adding a field means
     * updating this count, the bit masks in deserialize and the 15 mask in SignedStorageURL.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.SignedStorageURL", this, 4).apply {
        this.addElement("uuid", false)
        this.addElement("bucket", false)
        this.addElement("key", false)
        this.addElement("url", false)
    }

    public override fun serialize(encoder: Encoder, value: SignedStorageURL): Unit {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.uuid)
        output.encodeStringElement(descriptor, 1, value.bucket)
        output.encodeStringElement(descriptor, 2, value.key)
        output.encodeStringElement(descriptor, 3, value.url)
        output.endStructure(descriptor)
    }

    public override fun childSerializers(): kotlin.Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
    )

    public override fun typeParametersSerializers(): kotlin.Array<KSerializer<*>> = kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

    public override fun deserialize(decoder: Decoder): SignedStorageURL {
        val descriptor: SerialDescriptor = this.descriptor

        @Suppress(names = arrayOf("UNCHECKED_CAST", "ReplaceNotNullAssertionWithElvisReturn"))
        val compositeDecoder = decoder.beginStructure(descriptor)
        // one bit per decoded element
        var seen = 0
        var local_uuid: String? = null
        var local_bucket: String? = null
        var local_key: String? = null
        var local_url: String? = null
        var index: Int
        while (true) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    // A repeated element overwrites the earlier local, and or-ing its bit again
                    // leaves seen unchanged.
                    local_uuid = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    local_bucket = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    local_key = compositeDecoder.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    local_url = compositeDecoder.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                -1 -> break
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Named arguments are needed because seen is the constructor's second parameter. Example:
        // input with uuid, bucket and url gives seen 1 or 2 or 8 = 11, and the constructor throws
        // for key.
        return SignedStorageURL(
            uuid = local_uuid,
            seen = seen,
            bucket = local_bucket,
            key = local_key,
            url = local_url
        )
    }
}
