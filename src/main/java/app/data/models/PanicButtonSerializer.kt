/*
 * Reads and writes PanicButtonSettings as a seven-element structure with kotlinx.serialization.
 * deserialize collects whichever elements the input holds, marks each one in a bit mask, and
 * passes the mask and the values to a PanicButtonSettings constructor. serialize leaves out
 * elements that equal the defaults its conditions test, unless the format asks for defaults. The
 * descriptor, childSerializers, the mask bits and both methods share one element index order.
 */
package app.data.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * The serial names here are the camel-case property names, so those are the keys a stored payload
 * must use.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object PanicButtonSerializer : GeneratedSerializer<PanicButtonSettings> {
    /**
     * All seven elements are optional, so an empty object decodes with seen = 0.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.belvitra.core.data.models.UserPreferences.PanicButton") {
            val children = childSerializers()
            element("autoConnectEnabled", children[0].descriptor, isOptional = true)
            element("name", children[1].descriptor, isOptional = true)
            element("address", children[2].descriptor, isOptional = true)
            element("connectionAlertsEnabled", children[3].descriptor, isOptional = true)
            element("motionMonitoringEnabled", children[4].descriptor, isOptional = true)
            element("motionPanicSeconds", children[5].descriptor, isOptional = true)
            element("motionWarningSeconds", children[6].descriptor, isOptional = true)
        }

    /**
     * Only name and address may be null; the flags and second counts are primitives, matching the
     * decodeBooleanElement and decodeIntElement calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer(),
        Boolean.serializer(),
        Int.serializer(),
        Int.serializer()
    )

    override fun deserialize(decoder: Decoder): PanicButtonSettings {
        val desc = descriptor
        val c = decoder.beginStructure(desc)
        // Bit k records element k; a payload holding only name and motionPanicSeconds gives 0x2 or
        // 0x20 = 0x22.
        var seen = 0
        var autoConnectEnabled = false
        var name: String? = null
        var address: String? = null
        var connectionAlertsEnabled = false
        var motionMonitoringEnabled = false
        var motionPanicSeconds = 0
        var motionWarningSeconds = 0
        var loop = true
        while (loop) {
            // Elements come in input order, and any index other than 0 to 6 or DECODE_DONE ends
            // with UnknownFieldException.
            when (val i = c.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> { autoConnectEnabled = c.decodeBooleanElement(desc, 0); seen = seen or 0x1 }
                1 -> { name = c.decodeNullableSerializableElement(desc, 1, String.serializer(), name); seen = seen or 0x2 }
                2 -> { address = c.decodeNullableSerializableElement(desc, 2, String.serializer(), address); seen = seen or 0x4 }
                3 -> { connectionAlertsEnabled = c.decodeBooleanElement(desc, 3); seen = seen or 0x8 }
                4 -> { motionMonitoringEnabled = c.decodeBooleanElement(desc, 4); seen = seen or 0x10 }
                5 -> { motionPanicSeconds = c.decodeIntElement(desc, 5); seen = seen or 0x20 }
                6 -> { motionWarningSeconds = c.decodeIntElement(desc, 6); seen = seen or 0x40 }
                else -> throw UnknownFieldException(i)
            }
        }
        // Closes the structure before the settings object is built; the locals stand in only for
        // elements whose bit is clear.
        c.endStructure(desc)
        return PanicButtonSettings(seen, autoConnectEnabled, name, address, connectionAlertsEnabled, motionMonitoringEnabled, motionPanicSeconds, motionWarningSeconds)
    }

    // Fields are written only when they differ from their defaults, unless defaults are to be encoded.
    override fun serialize(encoder: Encoder, value: PanicButtonSettings) {
        val desc = descriptor
        val c = encoder.beginStructure(desc)
        // The implied defaults are false for autoConnectEnabled and motionMonitoringEnabled, true
        // for connectionAlertsEnabled, null for name and address, 60 for motionPanicSeconds and 20
        // for motionWarningSeconds.
        if (c.shouldEncodeElementDefault(desc, 0) || value.autoConnectEnabled) c.encodeBooleanElement(desc, 0, value.autoConnectEnabled)
        if (c.shouldEncodeElementDefault(desc, 1) || value.name != null) c.encodeNullableSerializableElement(desc, 1, String.serializer(), value.name)
        if (c.shouldEncodeElementDefault(desc, 2) || value.address != null) c.encodeNullableSerializableElement(desc, 2, String.serializer(), value.address)
        // Written only when false, the reverse of the other two flags.
        if (c.shouldEncodeElementDefault(desc, 3) || !value.connectionAlertsEnabled) c.encodeBooleanElement(desc, 3, value.connectionAlertsEnabled)
        if (c.shouldEncodeElementDefault(desc, 4) || value.motionMonitoringEnabled) c.encodeBooleanElement(desc, 4, value.motionMonitoringEnabled)
        // For example, 45 panic seconds with 20 warning seconds writes only motionPanicSeconds.
        if (c.shouldEncodeElementDefault(desc, 5) || value.motionPanicSeconds != 60) c.encodeIntElement(desc, 5, value.motionPanicSeconds)
        if (c.shouldEncodeElementDefault(desc, 6) || value.motionWarningSeconds != 20) c.encodeIntElement(desc, 6, value.motionWarningSeconds)
        c.endStructure(desc)
    }

    /**
     * PanicButtonSettings is not generic, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
