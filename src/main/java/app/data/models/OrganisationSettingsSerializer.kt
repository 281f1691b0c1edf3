/*
 * Hand-written serializer for Settings2 under three optional keys. Encoding omits each value that
 * equals its default (null delay, false tracking, a default CheckInsConfig) unless the format asks
 * for defaults. Decoding accepts keys in any order and keeps no presence mask, since no key is
 * required. It fills absent keys with those same defaults.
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

@OptIn(InternalSerializationApi::class)
object OrganisationSettingsSerializer : GeneratedSerializer<Settings2> {
	/**
	 * Indexes 0 to 2 follow this order, and every element is marked optional.
	 */
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor(
			"com.belvitra.core.data.models.Organisation.Settings",
			this, 3
		).apply {
			addElement("allowed_alert_resume_delay", true)
			addElement("should_track_events", true)
			addElement("checkins_config", true)
		}

	override fun serialize(encoder: Encoder, value: Settings2) {
		val desc: SerialDescriptor = descriptor
		val structure = encoder.beginStructure(desc)
		// The delay is in minutes; null means unset and is skipped.
		if (structure.shouldEncodeElementDefault(desc, 0) || value.allowedAlertResumeDelayInMinutes != null) {
			structure.encodeNullableSerializableElement(desc, 0, Int.serializer(), value.allowedAlertResumeDelayInMinutes)
		}
		if (structure.shouldEncodeElementDefault(desc, 1) || value.shouldTrackEvents) {
			structure.encodeBooleanElement(desc, 1, value.shouldTrackEvents)
		}
		// Compares against a fresh CheckInsConfig() with equals, so a config equal to it is left
		// out.
		if (structure.shouldEncodeElementDefault(desc, 2) || value.checkInsConfig != CheckInsConfig()) {
			structure.encodeSerializableElement(desc, 2, CheckInsConfigSerializer, value.checkInsConfig)
		}
		structure.endStructure(desc)
	}

	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(
			Int.serializer().nullable,
			Boolean.serializer(),
			CheckInsConfigSerializer
		)

	override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

	override fun deserialize(decoder: Decoder): Settings2 {
		val desc = descriptor
		var index: Int
		var allowedAlertResumeDelay: Int? = null
		// Starts at false, so a missing should_track_events key decodes as false; this matches the
		// encode side, which writes only true.
		var shouldTrackEvents = false
		var checkInsConfig: CheckInsConfig? = null
		val structure = decoder.beginStructure(desc)
		loop@ while (true) {
			index = structure.decodeElementIndex(desc)
			when (index) {
				CompositeDecoder.Companion.DECODE_DONE -> break@loop
				0 -> {
					allowedAlertResumeDelay = structure.decodeNullableSerializableElement(desc, 0, Int.serializer(), allowedAlertResumeDelay)
				}
				1 -> {
					shouldTrackEvents = structure.decodeBooleanElement(desc, 1)
				}
				2 -> {
					// The nested object is decoded by CheckInsConfigSerializer and stays null here
					// when the key is absent.
					checkInsConfig = structure.decodeSerializableElement(desc, 2, CheckInsConfigSerializer, checkInsConfig)
				}
				else -> {
					throw UnknownFieldException(index)
				}
			}
		}
		structure.endStructure(desc)
		// An absent checkins_config becomes CheckInsConfig(), so the result never holds a null
		// config.
		return Settings2(allowedAlertResumeDelay, shouldTrackEvents, checkInsConfig ?: CheckInsConfig())
	}
}
