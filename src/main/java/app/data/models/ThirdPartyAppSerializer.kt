/*
 * Hand-written serializer for ThirdPartyApp with five keys. android_app_id, logo_url and title
 * must appear, and the first two may be JSON null; android_store_url and id are optional. The
 * store URL defaults to a Play Store link built from the app id. Encoding therefore skips a URL
 * equal to that link, and decoding rebuilds the link when the key is missing. Decoding collects
 * values and a presence mask, checks the mask, then creates an empty ThirdPartyApp and assigns its
 * properties.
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
object ThirdPartyAppSerializer : GeneratedSerializer<ThirdPartyApp> {
	/**
	 * Elements 1 and 4 are the only optional ones.
	 */
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor(
			"com.belvitra.core.data.models.ThirdPartyApp",
			this, 5
		).apply {
			addElement("android_app_id", false)
			addElement("android_store_url", true)
			addElement("logo_url", false)
			addElement("title", false)
			addElement("id", true)
		}

	override fun serialize(encoder: Encoder, value: ThirdPartyApp) {
		val structure = encoder.beginStructure(descriptor)
		// Always written, even as null, because this key is required.
		structure.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.androidAppId)

		// The store URL is only written when it differs from the one derived from the app id
		if (structure.shouldEncodeElementDefault(descriptor, 1) || value.androidStoreUrl != (if (value.androidAppId != null) "https://play.google.com/store/apps/details?id=" + value.androidAppId else null)) {
			structure.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.androidStoreUrl)
		}
		structure.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.logoUrl)
		structure.encodeStringElement(descriptor, 3, value.title!!)

		// The id is left out when null, which is also what decoding assumes when the key is
		// absent.
		if (structure.shouldEncodeElementDefault(descriptor, 4) || value.id != null) {
			structure.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.id)
		}
		structure.endStructure(descriptor)
	}

	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(
			String.serializer().nullable,
			String.serializer().nullable,
			String.serializer().nullable,
			String.serializer(),
			Int.serializer().nullable
		)

	override fun typeParametersSerializers(): Array<KSerializer<*>> =
		emptyArray()

	override fun deserialize(decoder: Decoder): ThirdPartyApp {
		// Bit 1 is android_app_id, 2 android_store_url, 4 logo_url, 8 title and 16 id.
		var seenFields = 0
		var androidAppId: String? = null
		var androidStoreUrl: String? = null
		var logoUrl: String? = null
		var id: Int? = null
		var title: String? = null
		val structure = decoder.beginStructure(descriptor)
		var index: Int

		while (true) {
			index = structure.decodeElementIndex(descriptor)
			when (index) {
				CompositeDecoder.Companion.DECODE_DONE -> break
				0 -> {
					androidAppId = structure.decodeNullableSerializableElement(
						descriptor,
						0,
						String.serializer(),
						androidAppId
					)
					seenFields = seenFields or 1
				}

				1 -> {
					androidStoreUrl = structure.decodeNullableSerializableElement(
						descriptor,
						1,
						String.serializer(),
						androidStoreUrl
					)
					seenFields = seenFields or 2
				}

				2 -> {
					logoUrl = structure.decodeNullableSerializableElement(
						descriptor,
						2,
						String.serializer(),
						logoUrl
					)
					seenFields = seenFields or 4
				}

				3 -> {
					title = structure.decodeStringElement(descriptor, 3)
					seenFields = seenFields or 8
				}

				4 -> {
					id = structure.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), id)
					seenFields = seenFields or 16
				}

				else -> {
					throw UnknownFieldException(index)
				}
			}
		}
		structure.endStructure(descriptor)
		// 13 is 1 + 4 + 8, the required keys; for example, a mask of 11 (no logo_url) gives 11 and
		// 13 = 9, so the missing-field exception is thrown.
		if (13 != (seenFields and 13)) {
			throwMissingFieldException(seenFields, 13, descriptor)
		}
		val output =
			ThirdPartyApp()
		output.androidAppId = androidAppId
		// Tests bit 2. With no store URL key and app id "x", the URL becomes the Play Store
		// details link ending in "?id=x"; with a null app id it is null. An explicit key is kept
		// as sent, even when it is null.
		if ((seenFields shr 1) and 1 == 0) {
			output.androidStoreUrl = if (androidAppId != null) "https://play.google.com/store/apps/details?id=" + androidAppId else null
		} else {
			output.androidStoreUrl = androidStoreUrl
		}
		output.logoUrl = logoUrl
		output.title = title!!
		// Tests bit 16; a missing id key gives null.
		if ((seenFields shr 4) and 1 == 0) {
			output.id = null
		} else {
			output.id = id
		}
		return output
	}
}
