/*
 * Encodes and decodes SingleChoice2.Option as id, text and sort_order, in that order. Every
 * element is written on encode, including a null sort_order, and every element must appear on
 * decode. deserialize records which indices it has seen, then throws MissingFieldException naming
 * the absent keys before it builds the Option.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.models

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
object SingleChoiceOptionSerializer : kotlinx.serialization.internal.GeneratedSerializer<SingleChoice2.Option> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
    kotlinx.serialization.descriptors.buildClassSerialDescriptor(
      "com.belvitra.core.data.models.RiskAssessment.SingleChoice2.Option"
      ) {
      element("id", Long.serializer().descriptor)
      element("text", String.serializer().descriptor)
      // Nullable but not optional: the key must be present, though its value may be null.
      element("sort_order", Int.serializer().nullable.descriptor)
    }

  override fun serialize(encoder: Encoder, value: SingleChoice2.Option) {
    var compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeLongElement(descriptor, 0, value.id)
    compositeEncoder.encodeStringElement(descriptor, 1, value.text)
    // This is written even when null, so a decoder reading this output always finds the sort_order
    // key.
    compositeEncoder.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.sortOrder)
    compositeEncoder.endStructure(descriptor)
  }

  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
    Long.serializer(),
    String.serializer(),
    Int.serializer().nullable,
  )

  override fun deserialize(decoder: Decoder): SingleChoice2.Option {
    val index0 = 0
    val index1 = 1
    val index2 = 2
    // Each _set flag records whether its element was read. The address, phoneNumber and email
    // locals hold index 0 id, index 1 text and index 2 sort_order.
    var address_set: Boolean = false
    var address_value: Long = 0

    var phoneNumber_set: Boolean = false
    var phoneNumber_value: String? = null

    var email_set: Boolean = false
    var email_value: Int? = null

    val compositeDecoder = decoder.beginStructure(descriptor)
    // Simple loop with when(element)
    loop@ while (true) {
      when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
        index0 -> {
          address_value = compositeDecoder.decodeLongElement(descriptor, index0)
          address_set = true
        }
        index1 -> {
          phoneNumber_value = compositeDecoder.decodeStringElement(descriptor, index1)
          phoneNumber_set = true
        }
        index2 -> {
          email_value = compositeDecoder.decodeNullableSerializableElement(
            descriptor,
            index2,
            Int.serializer(),
            email_value
          )
          // The flag is set even when the decoded value is null, so an explicit null counts as
          // present.
          email_set = true
        }
        kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> break@loop
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    compositeDecoder.endStructure(descriptor)
    // All three fields are required
    if (!address_set || !phoneNumber_set || !email_set) {
      // For example, input carrying only id reports the missing keys text and sort_order, tagged
      // with the descriptor's serial name.
      throw kotlinx.serialization.MissingFieldException(
        listOfNotNull(
          if (address_set) null else "id",
          if (phoneNumber_set) null else "text",
          if (email_set) null else "sort_order"
        ),
        descriptor.serialName
      )
    }
    // The !! cannot fail here, because phoneNumber_set being true means decodeStringElement
    // assigned a non-null String.
    return SingleChoice2.Option(address_value, phoneNumber_value!!, email_value)
  }

  override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
