/*
 * Hand-written serializer that maps an Environment to four keys and back. Encoding writes the
 * three required strings in order, then writes login_domain only when it is non-null or the format
 * asks for defaults. Decoding reads keys in any order and records each key it sees as a bit in a
 * mask. After the structure ends, it throws if a required bit is missing, and only then builds the
 * object.
 */
package app.data.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object EnvironmentSerializer : GeneratedSerializer<Environment> {
	/**
	 * This element order fixes indexes 0 to 3 used below; the boolean marks login_domain as the
	 * only optional key.
	 */
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor(
			"com.belvitra.core.data.models.Environment",
			this, 4
		).apply {
			addElement("domain", false)
			addElement("client_id", false)
			addElement("client_secret", false)
			addElement("login_domain", true)
		}

	override fun serialize(encoder: Encoder, value: Environment) {
		val structure = encoder.beginStructure(descriptor)
		structure.encodeStringElement(descriptor, 0, value.domain)
		structure.encodeStringElement(descriptor, 1, value.clientId)
		structure.encodeStringElement(descriptor, 2, value.clientSecret)

		// A null login domain is left out unless defaults must be encoded.
		if (structure.shouldEncodeElementDefault(descriptor, 3) || value.loginDomain != null) {
			structure.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.loginDomain)
		}
		structure.endStructure(descriptor)
	}

	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(
			String.serializer(),
			String.serializer(),
			String.serializer(),
			String.serializer().nullable
		)

	override fun typeParametersSerializers(): Array<KSerializer<*>> =
		emptyArray()

	override fun deserialize(decoder: Decoder): Environment {
		var index: Int
		// Bit 1 is domain, 2 is client_id, 4 is client_secret and 8 is login_domain.
		var seenFields = 0
		var domain: String? = null
		var clientId: String? = null
		var clientSecret: String? = null
		var loginDomain: String? = null
		val structure = decoder.beginStructure(descriptor)

		loop@while (true) {
			index = structure.decodeElementIndex(descriptor)
			when (index) {
				CompositeDecoder.Companion.DECODE_DONE -> break@loop
				0 -> {
					domain = structure.decodeStringElement(descriptor, 0)
					seenFields = seenFields or 1
				}
				1 -> {
					clientId = structure.decodeStringElement(descriptor, 1)
					seenFields = seenFields or 2
				}
				2 -> {
					clientSecret = structure.decodeStringElement(descriptor, 2)
					seenFields = seenFields or 4
				}
				3 -> {
					// A JSON null is accepted here, unlike for the three required keys.
					loginDomain = structure.decodeNullableSerializableElement(descriptor, 3, String.serializer(), loginDomain)
					seenFields = seenFields or 8
				}
				else -> {
					throw UnknownFieldException(index)
				}
			}
		}
		structure.endStructure(descriptor)
		// domain, client_id and client_secret are required
		if (7 != (seenFields and 7)) {
			// For example, a mask of 9 (domain and login_domain only) gives 9 and 7 = 1, so this
			// throws for client_id and client_secret.
			throwMissingFieldException(seenFields, 7, descriptor)
		}
		// The non-null assertions hold because the mask check above proved that all three required
		// strings were set.
		return Environment(domain!!, clientId!!, clientSecret!!, loginDomain)
	}
}
