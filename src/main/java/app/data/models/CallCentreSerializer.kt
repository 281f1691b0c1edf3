/*
 * Converts a CallCentre to and from any kotlinx.serialization format, one field at a time. The
 * descriptor fixes five elements by serial name and index, and childSerializers lists their
 * serializers in the same index order. deserialize and serialize both address elements through
 * those indices. Decoding loops over whatever element indices the format reports, records each one
 * seen in a bit mask and hands the mask to CallCentre with the values. Encoding leaves out an
 * element that holds its default unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package app.data.models

import app.codec.BooleanIntCodec
import app.codec.TimeZoneUriCodec
import java.util.TimeZone
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object  CallCentreSerializer: GeneratedSerializer<CallCentre> {
    /**
     * Every element is added as optional, so any subset of the five keys may be missing from the
     * input. The index each addElement call assigns (0 to 4, in call order) is the one used by the
     * when branches and the serialize calls below.
     */
    override final val descriptor: SerialDescriptor = run {
        val pluginClass = PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.CallCentre", this, 5)

        pluginClass.addElement("name", true)
        pluginClass.addElement("contact_phone", true)
        pluginClass.addElement("timetable", true)
        pluginClass.addElement("timeZone", true)
        pluginClass.addElement("is_24_7", true)
        pluginClass
    }

    /**
     * Entry i must serve element i of the descriptor; reordering either list without the other
     * would pair keys with the wrong serializer. The time zone and is_24_7 entries use the app's
     * own codecs rather than built-in serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val kSerializerArray = arrayOf<KSerializer<*>>(
                StringSerializer.nullable,
                StringSerializer.nullable,
                TimeTableSerializer.nullable,
                TimeZoneUriCodec.TIME_ZONE,
                BooleanIntCodec.INSTANCE
        )
        return kSerializerArray
    }

    override fun deserialize(decoder: Decoder): CallCentre {
        val pluginClass = descriptor
        var beginStructure = decoder.beginStructure(pluginClass)
        var j: Int
        var name: String? = null
        var contactPhone: String? = null
        var timetable: TimeTable? = null
        var timeZone: TimeZone? = null
        var is247 = false
        // One bit per element that was present in the input
        var mask0 = 0
        var loop = true
        while (loop) {
            // -1 signals the end of the structure and stops the loop, and any index outside 0..4
            // throws UnknownFieldException. Keys may arrive in any order.
            val index = beginStructure.decodeElementIndex(pluginClass)
            when (index) {
                -1 -> loop = false
                0 -> {
                    name = beginStructure.decodeNullableSerializableElement(pluginClass, 0, StringSerializer, name)
                    j = 1
                    mask0 = mask0 or j
                }

                1 -> {
                    contactPhone = beginStructure.decodeNullableSerializableElement(pluginClass, 1, StringSerializer, contactPhone)
                    j = 2
                    mask0 = mask0 or j
                }

                2 -> {
                    timetable = beginStructure.decodeNullableSerializableElement(pluginClass, 2, TimeTableSerializer, timetable)
                    j = 4
                    mask0 = mask0 or j
                }

                3 -> {
                    timeZone = beginStructure.decodeSerializableElement(pluginClass, 3, TimeZoneUriCodec.TIME_ZONE, timeZone)
                    j = 8
                    mask0 = mask0 or j
                }

                4 -> {
                    // The codec's result is cast to Boolean, and the current is247 is passed in as
                    // the previous value.
                    is247 = beginStructure.decodeSerializableElement(pluginClass, 4, BooleanIntCodec.INSTANCE, is247) as Boolean
                    j = 16
                    mask0 = mask0 or j
                }

                else -> throw UnknownFieldException(index)
            }
        }
        beginStructure.endStructure(pluginClass)
        // Example: input holding only name and is_24_7 gives mask0 = 1 or 16 = 17. For the three
        // absent elements the constructor receives the local initial values, null, null and null.
        return CallCentre(mask0, name, contactPhone, timetable, timeZone, is247)
    }

    override fun serialize(encoder: Encoder, value: CallCentre) {
        val pluginClass = descriptor
        val beginStructure = encoder.beginStructure(pluginClass)
        // Elements holding their default value are written only when the format asks for defaults
        if (beginStructure.shouldEncodeElementDefault(pluginClass, 0) || value.name != null) {
            beginStructure.encodeNullableSerializableElement(pluginClass, 0, StringSerializer, value.name)
        }
        if (beginStructure.shouldEncodeElementDefault(pluginClass, 1) || value.contactPhone != null) {
            beginStructure.encodeNullableSerializableElement(pluginClass, 1, StringSerializer, value.contactPhone)
        }
        if (beginStructure.shouldEncodeElementDefault(pluginClass, 2) || value.timetable != null) {
            beginStructure.encodeNullableSerializableElement(pluginClass, 2, TimeTableSerializer, value.timetable)
        }
        // The time zone is compared by equals with TimeZone.getDefault() at encode time, so
        // whether it is written depends on the device's default zone when serialize runs.
        if (beginStructure.shouldEncodeElementDefault(pluginClass, 3) || value.timeZone != TimeZone.getDefault()) {
            beginStructure.encodeSerializableElement(pluginClass, 3, TimeZoneUriCodec.TIME_ZONE, value.timeZone)
        }
        // is_24_7 counts as default when false, so a false value is omitted unless defaults are
        // requested.
        if (beginStructure.shouldEncodeElementDefault(pluginClass, 4) || value.is247) {
            beginStructure.encodeSerializableElement(pluginClass, 4, BooleanIntCodec.INSTANCE, value.is247)
        }
        beginStructure.endStructure(pluginClass)
    }

    /**
     * CallCentre has no type parameters, so there are no serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
