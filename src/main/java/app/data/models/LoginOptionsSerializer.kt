/*
 * Converts LoginOptions to and from a three-element structure: a list of auth providers, a
 * nullable theme and an optional nullable login_domain. The list serializer comes from
 * childSerializers, which builds a fresh array on each call, so deserialize fetches it once before
 * its loop. Decoding accepts the elements in any order and tracks them in a bit mask. It demands
 * options and theme, while login_domain falls back to null.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object LoginOptionsSerializer : GeneratedSerializer<LoginOptions> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.LoginOptions", this, 3).apply {
            // The true flag on login_domain marks it optional, matching the check in deserialize
            // that leaves bit 4 out.
            addElement("options", false)
            addElement("theme", false)
            addElement("login_domain", true)
        }

    override fun serialize(encoder: Encoder, value: LoginOptions) {
        val output = encoder.beginStructure(descriptor)
        // Element 0 uses the list serializer from childSerializers, cast to KSerializer<Any?> so
        // it accepts the list value.
        output.encodeSerializableElement(
            descriptor,
            0,
            childSerializers()[0] as KSerializer<Any?>,
            value.options
        )
        // Theme is written even when null, since deserialize requires its key.
        output.encodeNullableSerializableElement(descriptor, 1, ThemeSerializer, value.theme)
        // With a format that does not encode defaults, a null login_domain is skipped and leaves
        // no key; a non-null one is always written.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.loginDomain != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.loginDomain)
        }
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            ListSerializer(AuthProviderSerializer()),
            ThemeSerializer.nullable,
            String.serializer().nullable
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): LoginOptions {
        val input = decoder.beginStructure(descriptor)
        // Fetched once so the same list serializer instance serves every options element in this
        // loop.
        val childSerializers = childSerializers()
        var options: List<*>? = null
        var theme: Theme? = null
        var loginDomain: String? = null
        // Bit mask of the elements that were read
        var i = 0
        var decoding = true

        while (decoding) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    // The child serializer is typed by star projection, so its result is cast back
                    // to a nullable list.
                    options = input.decodeSerializableElement(descriptor, 0, childSerializers[0], options) as List<*>?
                    i = i or 1
                }
                1 -> {
                    theme = input.decodeNullableSerializableElement(descriptor, 1, ThemeSerializer, theme)
                    i = i or 2
                }
                2 -> {
                    loginDomain = input.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        String.serializer(),
                        loginDomain
                    )
                    i = i or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // Bits are 1 options, 2 theme, 4 login_domain; input with only options and theme gives i =
        // 3, and the missing login_domain stays null, its default.
        if ((i and 3) != 3) throwMissingFieldException(i, 3, descriptor)
        // The unchecked cast relies on element 0 having been decoded by
        // ListSerializer(AuthProviderSerializer()).
        return LoginOptions(options as List<AuthProvider>, theme, loginDomain)
    }
}
