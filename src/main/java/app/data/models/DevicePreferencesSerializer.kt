/*
 * Converts DevicePreferences to and from a structure with one optional element,
 * sharedMobileDevice, handing the nested value to SharedMobileDeviceSerializer in both directions.
 * serialize may leave the element out. deserialize records in seen whether the element arrived and
 * passes that flag, with the possibly null value, to the DevicePreferences constructor.
 */
package app.data.models

import oc.KSerializer
import oc.UnknownFieldException
import pc.nullable
import qc.SerialDescriptor
import rc.Decoder
import sc.GeneratedSerializer
import sc.PluginGeneratedSerialDescriptor
import uc.G_2

public object DevicePreferencesSerializer : GeneratedSerializer<DevicePreferences> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(serialName = "com.belvitra.core.data.models.DevicePreferences", generatedSerializer = this, elementsCount = 1).apply {
        // true marks the element optional, so input without sharedMobileDevice is not rejected by
        // this serializer.
        this.addElement("sharedMobileDevice", true)
    }

    public override fun serialize(encoder: G_2, value: DevicePreferences): Unit {
        val output = encoder.beginStructure(descriptor)
        val x = output.x(this.descriptor)
        val sharedMobileDevice = value.sharedMobileDevice
        // The element is skipped only when x returns false and the value is null. A non-null
        // device is always written, and a null one only when x returns true.
        if (x || sharedMobileDevice != null) {
            output.encodeNullableSerializableElement(descriptor, 0, SharedMobileDeviceSerializer, sharedMobileDevice)
        }
        output.endStructure(descriptor)
    }

    public override fun childSerializers(): kotlin.Array<KSerializer<*>> = arrayOf(
        SharedMobileDeviceSerializer.nullable,
    )

    public override fun typeParametersSerializers(): kotlin.Array<KSerializer<*>> = sc.c0_2.EMPTY_SERIALIZER_ARRAY

    public override fun deserialize(decoder: Decoder): DevicePreferences {
        val descriptor: SerialDescriptor = this.descriptor
        @Suppress(names = arrayOf("UNCHECKED_CAST", "ReplaceNotNullAssertionWithElvisReturn"))
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seen = 0
        var local_sharedMobileDevice: SharedMobileDevice? = null
        var index: Int
        loop@ while (true) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    // An explicit null in the input still sets seen to 1, so seen separates an
                    // absent element from one present as null.
                    local_sharedMobileDevice = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, SharedMobileDeviceSerializer, local_sharedMobileDevice)
                    seen = 1
                }
                -1 -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        return DevicePreferences(seen, local_sharedMobileDevice)
    }
}
