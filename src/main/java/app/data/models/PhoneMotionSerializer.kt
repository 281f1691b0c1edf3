/*
 * Encodes and decodes PhoneMotionSettings as four optional elements. Each element is left out when
 * it holds its default, unless the format asks for defaults. The defaults are false for autoEnable
 * and enabled, 60 for panicSeconds and 20 for warningSeconds. serialize compares against these
 * values and deserialize seeds its locals with them, so the two methods must be changed together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.models

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
object PhoneMotionSerializer : kotlinx.serialization.internal.GeneratedSerializer<PhoneMotionSettings> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
    kotlinx.serialization.descriptors.buildClassSerialDescriptor(
      "com.belvitra.core.data.models.PhoneMotion"
      ) {
        // The order of these calls fixes indices 0 to 3, which serialize and deserialize use by
        // number.
        element("autoEnable", Boolean.serializer().descriptor, isOptional = true)
        element("enabled", Boolean.serializer().descriptor, isOptional = true)
        element("panicSeconds", Int.serializer().descriptor, isOptional = true)
        element("warningSeconds", Int.serializer().descriptor, isOptional = true)
    }

  override fun serialize(encoder: Encoder, value: PhoneMotionSettings) {
    var compositeEncoder = encoder.beginStructure(descriptor)
    // False is treated as the default, so only a true autoEnable is written unless defaults are
    // requested; enabled below follows the same rule.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.autoEnable) {
      compositeEncoder.encodeBooleanElement(descriptor, 0, value.autoEnable)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.enabled) {
      compositeEncoder.encodeBooleanElement(descriptor, 1, value.enabled)
    }
    // For example, a panicSeconds of 60 is skipped while 45 is written.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.panicSeconds != 60) {
      compositeEncoder.encodeIntElement(descriptor, 2, value.panicSeconds)
    }
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.warningSeconds != 20) {
      compositeEncoder.encodeIntElement(descriptor, 3, value.warningSeconds)
    }
    compositeEncoder.endStructure(descriptor)
  }

  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
    Boolean.serializer(),
    Boolean.serializer(),
    Int.serializer(),
    Int.serializer(),
  )

  override fun deserialize(decoder: Decoder): PhoneMotionSettings {
    var autoEnable_value: Boolean = false
    var enabled_value: Boolean = false

    // These locals are seeded with the values serialize omits, so an absent element decodes back
    // to 60 or 20, and an absent flag decodes back to false.
    var panicSeconds_value: Int = 60
    var warningSeconds_value: Int = 20

    val compositeDecoder = decoder.beginStructure(descriptor)
    // Simple loop with when(element)
    loop@ while (true) {
      when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
        0 -> autoEnable_value = compositeDecoder.decodeBooleanElement(descriptor, 0)
        1 -> enabled_value = compositeDecoder.decodeBooleanElement(descriptor, 1)
        2 -> panicSeconds_value = compositeDecoder.decodeIntElement(descriptor, 2)
        3 -> warningSeconds_value = compositeDecoder.decodeIntElement(descriptor, 3)
        // DECODE_DONE ends the loop, and any index outside 0 to 3 throws UnknownFieldException.
        kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> break@loop
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // The arguments are positional, in the order panicSeconds, warningSeconds, autoEnable,
    // enabled. The constructor's parameter order must match, or the two Ints or the two Booleans
    // would swap without any error.
    return PhoneMotionSettings(
      panicSeconds_value,
      warningSeconds_value,
      autoEnable_value,
      enabled_value,
    )
  }

  override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
