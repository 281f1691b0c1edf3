/*
 * Converts Leg to and from a structure with one required string element, route. deserialize
 * collects route and a seen flag until the decoder returns -1. The missing-field check is left to
 * Leg's secondary constructor, which throws when bit 1 of seen is clear.
 */
package app.data.models

import oc.KSerializer
import oc.UnknownFieldException
import qc.SerialDescriptor
import rc.Decoder
import sc.GeneratedSerializer
import sc.PluginGeneratedSerialDescriptor
import sc.StringSerializer
import uc.G_2

public object LegSerializer : GeneratedSerializer<Leg> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Leg", this, 1).apply {
        this.addElement("route", false)
    }

    public override fun serialize(encoder: G_2, value: Leg): Unit {
        val output = encoder.beginStructure(descriptor)
        // route is a non-null String in Leg, so it is written every time without a presence test.
        output.encodeStringElement(descriptor, 0, value.route)
        output.endStructure(descriptor)
    }

    public override fun childSerializers(): kotlin.Array<KSerializer<*>> = arrayOf(
        StringSerializer,
    )

    public override fun typeParametersSerializers(): kotlin.Array<KSerializer<*>> = sc.c0_2.EMPTY_SERIALIZER_ARRAY

    public override fun deserialize(decoder: Decoder): Leg {
        val descriptor: SerialDescriptor = this.descriptor

        @Suppress(names = arrayOf("UNCHECKED_CAST", "ReplaceNotNullAssertionWithElvisReturn"))
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seen = 0
        var local_route: String? = null
        var index: Int
        while (true) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    local_route = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = 1
                }
                -1 -> break
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Example: input without route leaves seen at 0 and local_route null, so Leg(0, null)
        // throws before the null can reach the primary constructor.
        return Leg(seen, local_route)
    }
}
