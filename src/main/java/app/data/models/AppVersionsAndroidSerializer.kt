/*
 * Reads and writes an AndroidVersionRange as a structure with two Long elements, min and max, at
 * indices 0 and 1. The descriptor fixes the names and their order. serialize writes both elements
 * unconditionally. deserialize loops over whatever indices the decoder reports and records each
 * one in a bit mask, then passes the mask and the values read to the AndroidVersionRange
 * constructor. beginStructure must come before every element call, and endStructure must follow
 * the last one.
 */
@file:OptIn(InternalSerializationApi::class)
// The serializer is written against the plugin-internal classes of kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object AppVersionsAndroidSerializer : GeneratedSerializer<AndroidVersionRange> {
    /**
     * Both elements are added with optional set to false, so a format that consults the descriptor
     * treats min and max as required; indices follow the order of the addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.AppVersions.Android", this, 2).apply {
            addElement("min", false)
            addElement("max", false)
        }

    override fun serialize(encoder: Encoder, value: AndroidVersionRange) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // Element indices must match the descriptor: 0 is min and 1 is max.
        output.encodeLongElement(serialDesc, 0, value.minVersion)
        output.encodeLongElement(serialDesc, 1, value.maxVersion)
        output.endStructure(serialDesc)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(LongSerializer, LongSerializer)

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun deserialize(decoder: Decoder): AndroidVersionRange {
        val serialDesc = descriptor
        var minVersion = 0L
        var maxVersion = 0L
        // Bit 1 marks min and bit 2 marks max, so a payload holding only max gives bitMask 2 and
        // leaves minVersion at 0.
        var bitMask = 0
        var index: Int
        var loop = true
        val input = decoder.beginStructure(serialDesc)
        while (loop) {
            index = input.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> loop = false
                0 -> {
                    minVersion = input.decodeLongElement(serialDesc, 0)
                    bitMask = bitMask or 1
                }
                1 -> {
                    maxVersion = input.decodeLongElement(serialDesc, 1)
                    bitMask = bitMask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        return AndroidVersionRange(bitMask, minVersion, maxVersion)
    }
}
