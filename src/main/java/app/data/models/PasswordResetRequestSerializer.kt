/*
 * Encodes and decodes PasswordResetRequest as a one-element structure holding a nullable email.
 * serialize writes the email only when it is non-null or the format asks for defaults. deserialize
 * loops over element indices until DECODE_DONE, then builds an empty request and assigns the email
 * afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.models

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
object PasswordResetRequestSerializer : kotlinx.serialization.internal.GeneratedSerializer<PasswordResetRequest> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
    kotlinx.serialization.descriptors.buildClassSerialDescriptor(
      "com.belvitra.core.data.models.PasswordResetRequest"
      ) {
      // Marked optional, so input without an email decodes to a null email instead of failing.
      element("email", String.serializer().nullable.descriptor, isOptional = true)
    }

  override fun serialize(encoder: Encoder, value: PasswordResetRequest) {
    var compositeEncoder = encoder.beginStructure(descriptor)
    // Null counts as the default, so a null email is skipped unless shouldEncodeElementDefault
    // asks for it, while any non-null email is always written.
    if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.email != null) {
      compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.email)
    }
    compositeEncoder.endStructure(descriptor)
  }

  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
    String.serializer().nullable,
  )

  override fun deserialize(decoder: Decoder): PasswordResetRequest {
    val index0 = 0
    var address_set: Boolean = false
    var address_value: String? = null

    val compositeDecoder = decoder.beginStructure(descriptor)
    // Simple loop with when(element)
    loop@ while (true) {
      when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
        index0 -> {
          // The current value is passed as the previous value, so formats that merge repeated
          // elements can build on it.
          address_value = compositeDecoder.decodeNullableSerializableElement(
            descriptor,
            index0,
            String.serializer(),
            address_value
          )
          address_set = true
        }
        // Any index other than 0 or DECODE_DONE is rejected with UnknownFieldException.
        kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> break@loop
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    return PasswordResetRequest().also {
      // If the email element never appeared, address_set stays false and the email stays null.
      it.email = if (address_set) address_value else null
    }
  }

  override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
