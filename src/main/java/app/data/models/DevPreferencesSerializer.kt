/*
 * Converts DevPreferences to and from a structure with one Boolean element, forceShowNPS, which
 * serialize writes every time. deserialize loops over element indexes until -1 and keeps the last
 * Boolean read. It then passes a presence flag together with that value to the DevPreferences
 * constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object DevPreferencesSerializer : GeneratedSerializer<DevPreferences> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(serialName = "com.belvitra.core.data.models.DevPreferences", generatedSerializer = this, elementsCount = 1).apply {
        this.addElement("forceShowNPS", false)
    }

    public override fun serialize(encoder: Encoder, value: DevPreferences): Unit {
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(this.descriptor, 0, value.forceShowNPS)
        output.endStructure(descriptor)
    }

    public override fun childSerializers(): kotlin.Array<KSerializer<*>> = arrayOf(BooleanSerializer)

    public override fun typeParametersSerializers(): kotlin.Array<KSerializer<*>> = kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

    public override fun deserialize(decoder: Decoder): DevPreferences {
        val descriptor: SerialDescriptor = this.descriptor
        @Suppress(names = arrayOf("UNCHECKED_CAST", "ReplaceNotNullAssertionWithElvisReturn"))
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Set to 1 rather than or-ed, because element 0 is the only bit. It stays 0 when
        // forceShowNPS is absent, and local_forceShowNPS then keeps its false start value.
        var seen = 0
        var local_forceShowNPS: Boolean = false
        var index: Int
        loop@ while (true) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    local_forceShowNPS = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    seen = 1
                }
                -1 -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Only the flag tells the constructor whether the element arrived, because an absent
        // element and an explicit false both leave local_forceShowNPS false.
        return DevPreferences(seen, local_forceShowNPS)
    }
}
