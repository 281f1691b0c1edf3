/*
 * Reads and writes an AppVersions whose single element, android, is an AndroidVersionRange handled
 * by AppVersionsAndroidSerializer. serialize nests the range inside its own structure. deserialize
 * collects the range with a one-bit mask, then calls the AppVersions constructor with the mask and
 * the possibly null range.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object AppVersionsSerializer : GeneratedSerializer<AppVersions> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.AppVersions", this, 1).apply {
            addElement("android", false)
        }

    override fun serialize(encoder: Encoder, value: AppVersions) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        output.encodeSerializableElement(serialDesc, 0, AppVersionsAndroidSerializer, value.android)
        output.endStructure(serialDesc)
    }

    /**
     * Index 0 delegates to AppVersionsAndroidSerializer, the same serializer used in serialize and
     * deserialize, so these three places must change together.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(AppVersionsAndroidSerializer)

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun deserialize(decoder: Decoder): AppVersions {
        val serialDesc = descriptor
        // Stays null when the input has no android element; bitMask is then 0, and the AppVersions
        // constructor receives both values.
        var android: AndroidVersionRange? = null
        var bitMask = 0
        var index: Int
        var loop = true
        val input = decoder.beginStructure(serialDesc)
        while (loop) {
            index = input.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> loop = false
                0 -> {
                    // The range read so far is passed as the previous value, so if the key
                    // repeats, the serializer gets the earlier result.
                    android = input.decodeSerializableElement(serialDesc, 0, AppVersionsAndroidSerializer, android)
                    bitMask = bitMask or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        return AppVersions(bitMask, android)
    }
}
