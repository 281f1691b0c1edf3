/*
 * Converts BLEDevice to and from a two-element structure of strings, with the name at index 0 and
 * the address at index 1. The descriptor built at construction fixes those indices, and serialize
 * and deserialize both depend on them.
 */
package app.alert2

import oc.KSerializer
import oc.UnknownFieldException

import qc.SerialDescriptor

import rc.CompositeDecoder
import rc.Decoder

import sc.GeneratedSerializer
import sc.PluginGeneratedSerialDescriptor
import sc.StringSerializer
import sc.c0_2

import uc.G_2

public object BleDeviceSerializer : GeneratedSerializer<BLEDevice> {
  /**
   * Both elements are added as non-optional, so each is required in the input.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belvitra.core.common.bluetooth.BLEDevice", this, 2).apply {
    addElement("name", false)
    addElement("address", false)
  }

  /**
   * The order follows the element indices, with one string serializer for each field.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer)

  override fun typeParametersSerializers(): Array<KSerializer<*>> = c0_2.b

  override fun serialize(encoder: G_2, value: BLEDevice) {
    val composite = encoder.a(descriptor)
    composite.v(descriptor, 0, value.name)
    composite.v(descriptor, 1, value.address)
    composite.w(descriptor)
  }

  override fun deserialize(decoder: Decoder): BLEDevice {
    var name: String? = null
    var address: String? = null
    // Bit 0 is set once the name is read, bit 1 once the address is read.
    var seen = 0
    val composite = decoder.beginStructure(descriptor)
    // Fields may arrive in any order, so indices are read until DECODE_DONE and each one is
    // recorded in seen.
    loop@ while(true) {
      val decodedIndex = composite.decodeElementIndex(descriptor)
      when (decodedIndex) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          name = composite.decodeStringElement(descriptor, index = 0)
          seen = seen or 1
        }

        1 -> {
          address = composite.decodeStringElement(descriptor, index = 1)
          seen = seen or 2
        }

        else -> throw UnknownFieldException(decodedIndex)
      }
    }
    composite.endStructure(descriptor)
    // Both fields are required.
    if (3 != (seen and 3)) {
      // For example, input with only a name leaves seen at 1. Since 1 and 3 is 1, not 3, this
      // branch runs.
      c0_2.j(seen, 3, descriptor)
    }
    return BLEDevice(
          name = name!!,
          address = address!!
          )
  }
}
