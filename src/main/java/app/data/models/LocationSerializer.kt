/*
 * Reads and writes a Location2 as five optional elements: latitude, longitude, time, accuracy and
 * altitude, typed Double, Double, Long, Float and Double. serialize leaves out any element whose
 * value equals zero, unless the encoder asks for defaults. deserialize starts each local at zero,
 * so an omitted element comes back as zero. Each element read sets bit 1 shl index in a mask,
 * which is passed with the five values to the Location2 constructor.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
// The serializer is written against the plugin-internal classes of kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object LocationSerializer : GeneratedSerializer<Location2> {
    /**
     * All five elements are added with optional set to true; this is what lets serialize drop zero
     * values and lets deserialize accept input missing any of them.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Location", this, 5).apply {
            addElement("latitude", true)
            addElement("longitude", true)
            addElement("time", true)
            addElement("accuracy", true)
            addElement("altitude", true)
        }

    override fun serialize(encoder: Encoder, value: Location2) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // Double.compareTo tells -0.0 apart from 0.0 and treats NaN as greater, so -0.0 and NaN
        // are written and only positive zero is skipped; a plain == would skip -0.0.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.latitude.compareTo(0.0) != 0) {
            output.encodeDoubleElement(serialDesc, 0, value.latitude)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.longitude.compareTo(0.0) != 0) {
            output.encodeDoubleElement(serialDesc, 1, value.longitude)
        }
        // A time of 0L counts as the default, so an instant of exactly zero is omitted unless
        // defaults are encoded.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.time != 0L) {
            output.encodeLongElement(serialDesc, 2, value.time)
        }
        // The Float element follows the same compareTo rule as the Double elements, comparing
        // against 0.0f.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || value.accuracy.compareTo(0.0f) != 0) {
            output.encodeFloatElement(serialDesc, 3, value.accuracy)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || value.altitude.compareTo(0.0) != 0) {
            output.encodeDoubleElement(serialDesc, 4, value.altitude)
        }
        output.endStructure(serialDesc)
    }

    /**
     * Types must line up with the decode calls: index 2 is Long, index 3 is Float, and all the
     * others are Double.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        DoubleSerializer, DoubleSerializer, LongSerializer, FloatSerializer, DoubleSerializer)

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun deserialize(decoder: Decoder): Location2 {
        val serialDesc = descriptor
        var latitude = 0.0
        var longitude = 0.0
        var time = 0L
        var accuracy = 0.0f
        var altitude = 0.0
        // Bits run 1, 2, 4, 8 and 16 for indices 0 to 4; input with only latitude and time gives 1
        // or 4 = 5.
        var bitMask = 0
        var index: Int
        var loop = true
        val input = decoder.beginStructure(serialDesc)
        while (loop) {
            index = input.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> loop = false
                0 -> {
                    // Decode element 0
                    latitude = input.decodeDoubleElement(serialDesc, 0)
                    bitMask = bitMask or 1
                }
                1 -> {
                    // Decode element 1
                    longitude = input.decodeDoubleElement(serialDesc, 1)
                    bitMask = bitMask or 2
                }
                2 -> {
                    // Decode element 2
                    time = input.decodeLongElement(serialDesc, 2)
                    bitMask = bitMask or 4
                }
                3 -> {
                    // Decode element 3
                    accuracy = input.decodeFloatElement(serialDesc, 3)
                    bitMask = bitMask or 8
                }
                4 -> {
                    // Decode element 4
                    altitude = input.decodeDoubleElement(serialDesc, 4)
                    bitMask = bitMask or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure after DECODE_DONE; elements that never appeared keep their zero
        // start values.
        input.endStructure(serialDesc)
        return Location2(bitMask, latitude, longitude, time, accuracy, altitude)
    }
}
