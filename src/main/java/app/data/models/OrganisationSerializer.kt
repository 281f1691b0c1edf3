// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Reads and writes Organisation as an eleven-element structure. Elements 0, 1, 2, 6, 7 and 10 may
 * be left out, and elements 3, 4, 5, 8 and 9 must be present; deserialize enforces that split with
 * a bit mask.
 */
@OptIn(InternalSerializationApi::class)
object OrganisationSerializer : GeneratedSerializer<Organisation> {
    /**
     * Each element name is a wire key. Its index is both the write order and the bit position (1
     * shl index) that deserialize uses, and the boolean marks the element as optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Organisation", this, 11).apply {
        addElement("organisation_id", true)
        addElement("organisation_global_id", true)
        addElement("organisation_enterprise_id", true)
        addElement("organisation_code", false)
        addElement("organisation_title", false)
        addElement("organisation_features", false)
        addElement("organisation_settings", true)
        addElement("shared_mobile_device", true)
        addElement("third_party_apps", false)
        addElement("theme", false)
        addElement("billing_status", true)
    }

    override fun serialize(encoder: Encoder, value: Organisation) {
        val structure = encoder.beginStructure(descriptor)
        // childSerializers() builds a new array, with a new list serializer, on every serialize
        // call; only entry 8 is used here.
        val serializers = childSerializers()
        // Optional elements are written only when the format encodes defaults or the value differs
        // from its default. For example, with defaults off and id null, organisation_id is absent
        // from the output.
        val partial = structure.shouldEncodeElementDefault(descriptor, 0) || value.id != null
        if (partial) {
            structure.encodeNullableSerializableElement(descriptor, 0, LongSerializer, value.id)
        }
        val partial1 = structure.shouldEncodeElementDefault(descriptor, 1) || value.globalId != null
        if (partial1) {
            structure.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.globalId)
        }
        val partial2 = structure.shouldEncodeElementDefault(descriptor, 2) || value.enterpriseId != null
        if (partial2) {
            structure.encodeNullableSerializableElement(descriptor, 2, LongSerializer, value.enterpriseId)
        }
        // Elements 3, 4, 5, 8 and 9 have no default and are written on every call.
        structure.encodeStringElement(descriptor, 3, value.code)
        structure.encodeStringElement(descriptor, 4, value.title)
        structure.encodeSerializableElement(descriptor, 5, FeaturesSerializer, value.features)
        // settings is compared by equals with a fresh Settings2(), so a value equal to the default
        // is dropped, and deserialize later rebuilds it from Settings2().
        val partial4 = structure.shouldEncodeElementDefault(descriptor, 6) || value.settings != Settings2()
        if (partial4) {
            structure.encodeSerializableElement(descriptor, 6, OrganisationSettingsSerializer, value.settings)
        }
        val partial5 = structure.shouldEncodeElementDefault(descriptor, 7) || value.sharedMobileDevice != null
        if (partial5) {
            structure.encodeNullableSerializableElement(descriptor, 7, SharedMobileDeviceSerializer, value.sharedMobileDevice)
        }
        // The serializer for thirdPartyApps comes from childSerializers()[8]. The cast
        // to KSerializer<Any?> is unchecked, so that entry must fit the property's type.
        structure.encodeSerializableElement(descriptor, 8, serializers[8] as KSerializer<Any?>, value.thirdPartyApps)
        structure.encodeSerializableElement(descriptor, 9, LoginThemeSerializer, value.theme)
        val partial8 = structure.shouldEncodeElementDefault(descriptor, 10) || value.billingStatus != null
        if (partial8) {
            structure.encodeNullableSerializableElement(descriptor, 10, BillingStatusSerializer, value.billingStatus)
        }
        structure.endStructure(descriptor)
    }

    /**
     * The order must match the descriptor indexes. Element 8 takes the same
     * list serializer that serialize and deserialize use.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val thirdPartyApps = ListSerializer(ThirdPartyApp.serializer())
        return arrayOf(
            LongSerializer.nullable,
            StringSerializer.nullable,
            LongSerializer.nullable,
            StringSerializer,
            StringSerializer,
            FeaturesSerializer,
            OrganisationSettingsSerializer,
            SharedMobileDeviceSerializer.nullable,
            thirdPartyApps,
            LoginThemeSerializer,
            BillingStatusSerializer.nullable
        )
    }

    /**
     * Organisation has no type parameters, so nothing is listed.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Every value is held as Any? so that one loop can fill the fields in whatever order the
     * format yields them; the types come back only through the casts at the end.
     */
    override fun deserialize(decoder: Decoder): Organisation {
        val structure = decoder.beginStructure(descriptor)
        // Taken once per call so that element 8 decodes with the list serializer that
        // childSerializers provides.
        val serializers = childSerializers()
        var thirdPartyApps: Any? = null
        var billingStatus: Any? = null
        var theme: Any? = null
        var id: Any? = null
        var globalId: Any? = null
        var enterpriseId: Any? = null
        var code: Any? = null
        var title: Any? = null
        var features: Any? = null
        var settings: Any? = null
        var sharedMobileDevice: Any? = null
        // int holds the bit 1 shl index for each element read; with every element present it
        // reaches 2047.
        var int = 0
        var done = false
        // An index outside 0 to 10 throws UnknownFieldException. A repeated key is decoded again
        // with the earlier value passed in, and the later result is kept.
        while (!done) {
            val index = structure.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    // An explicit null still sets bit 1, so a key that is present with null and a
                    // key that is absent differ only in the mask.
                    id = structure.decodeNullableSerializableElement(descriptor, 0, LongSerializer, id)
                    int = int or 1
                }
                1 -> {
                    globalId = structure.decodeNullableSerializableElement(descriptor, 1, StringSerializer, globalId)
                    int = int or 2
                }
                2 -> {
                    enterpriseId = structure.decodeNullableSerializableElement(descriptor, 2, LongSerializer, enterpriseId)
                    int = int or 4
                }
                3 -> {
                    // Strings decode as non-null, so once bit 8 is set, code can be cast to
                    // String.
                    code = structure.decodeStringElement(descriptor, 3)
                    int = int or 8
                }
                4 -> {
                    title = structure.decodeStringElement(descriptor, 4)
                    int = int or 16
                }
                5 -> {
                    features = structure.decodeSerializableElement(descriptor, 5, FeaturesSerializer, features)
                    int = int or 32
                }
                6 -> {
                    // settings is decoded as non-null; when the key is absent it stays null until
                    // the fallback at the end.
                    settings = structure.decodeSerializableElement(descriptor, 6, OrganisationSettingsSerializer, settings)
                    int = int or 64
                }
                7 -> {
                    sharedMobileDevice = structure.decodeNullableSerializableElement(descriptor, 7, SharedMobileDeviceSerializer, sharedMobileDevice)
                    int = int or 128
                }
                8 -> {
                    thirdPartyApps = structure.decodeSerializableElement(descriptor, 8, serializers[8], thirdPartyApps)
                    int = int or 256
                }
                9 -> {
                    theme = structure.decodeSerializableElement(descriptor, 9, LoginThemeSerializer, theme)
                    int = int or 512
                }
                10 -> {
                    billingStatus = structure.decodeNullableSerializableElement(descriptor, 10, BillingStatusSerializer, billingStatus)
                    int = int or 1024
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed first, so a missing required element is reported only after the
        // whole object has been consumed.
        structure.endStructure(descriptor)
        // 824 is 8 + 16 + 32 + 256 + 512, the bits of code, title, features, thirdPartyApps and
        // theme. For example, input with everything but theme gives int = 1535, and 1535 and 824 =
        // 312, which is not 824, so a missing-field exception is thrown.
        if ((int and 824) != 824) throwMissingFieldException(int, 824, descriptor)
        // The required casts are reached only after the mask check; an absent optional element is
        // null, and absent settings take the constructor's default.
        return Organisation(id as Long?, globalId as String?, enterpriseId as Long?, code as String, title as String, features as Features, settings as Settings2? ?: Settings2(), sharedMobileDevice as SharedMobileDevice?, thirdPartyApps as List<ThirdPartyApp>, theme as Theme, billingStatus as BillingStatus?)
    }
}
