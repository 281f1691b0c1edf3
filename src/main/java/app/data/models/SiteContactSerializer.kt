/*
 * Reads and writes a SiteContact as four elements: id, email, full_name and mobile. serialize
 * always writes id and full_name, and writes email or mobile only when they are non-null or when
 * the encoder asks for defaults. deserialize reads whatever elements arrive and sets bit 1 shl
 * index for each one. It leaves the required-field check to the SiteContact constructor that takes
 * the mask.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
// The serializer is written against the plugin-internal classes of kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object SiteContactSerializer : GeneratedSerializer<SiteContact> {

    override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Site.Contact", SiteContactSerializer, 4).apply {
        addElement("id", false)
        // email and mobile are optional, which matches serialize skipping them when null; id and
        // full_name are required.
        addElement("email", true)
        addElement("full_name", false)
        addElement("mobile",true)
    }

    override fun serialize(encoder: Encoder, value: SiteContact) {
        encoder.beginStructure(descriptor).apply {
            encodeLongElement(descriptor, 0, value.id)
            // A null email is left out entirely unless defaults are encoded, in which case an
            // explicit null is written.
            if (shouldEncodeElementDefault(descriptor, 1) || value.email != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.email)
            }
            // fullName is non-null in SiteContact, so it is written as a plain string with no
            // nullable wrapper.
            encodeStringElement(descriptor, 2, value.fullName)
            if (shouldEncodeElementDefault(descriptor, 3) || value.mobile != null) {
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.mobile)
            }
        }.endStructure(descriptor)
    }

    /**
     * The nullable wrappers at indices 1 and 3 match the nullable encode and decode calls at those
     * indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        String.serializer().nullable,
        String.serializer(),
        String.serializer().nullable
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY


    override fun deserialize(decoder: Decoder): SiteContact {
        var id = 0L
        var email: String? = null
        var fullName: String? = null
        var mobile: String? = null
        // 0x1 is id, 0x2 email, 0x4 full_name and 0x8 mobile; a contact sent with only id and
        // full_name yields 0x5, which passes the constructor's check.
        var bitMask = 0

        decoder.beginStructure(descriptor).run {
            var continueToRead = true
            while (continueToRead) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> continueToRead = false
                    0 -> {
                        id = decodeLongElement(descriptor, 0)
                        bitMask = bitMask or 0x1
                    }
                    1 -> {
                        // The wire value may be null and the bit is still set, so an explicit null
                        // and a missing key both end up as null.
                        email = decodeNullableSerializableElement(descriptor, 1, String.serializer(), email)
                        bitMask = bitMask or 0x2
                    }
                    2 -> {
                        fullName = decodeStringElement(descriptor, 2)
                        bitMask = bitMask or 0x4
                    }
                    3 -> {
                        mobile = decodeNullableSerializableElement(descriptor, 3, String.serializer(), mobile)
                        bitMask = bitMask or 0x8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
        }
        // The mask constructor throws if id or full_name never arrived.
        return SiteContact(bitMask, id, email, fullName, mobile)
    }
}
