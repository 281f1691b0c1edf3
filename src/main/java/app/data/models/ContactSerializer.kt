/*
 * Converts Contact values to and from a five-element structure for kotlinx.serialization formats.
 * The descriptor fixes each element's name, index and optionality. serialize writes elements by
 * those indices, and childSerializers lists the matching serializers in the same order.
 * deserialize reads elements in whatever order the decoder yields them and records the present
 * ones in a bit mask, which goes to the Contact constructor with the decoded values. All four must
 * agree on index numbering, so adding or reordering an element means changing each of them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.data.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ContactSerializer : GeneratedSerializer<Contact> {
  /**
   * An element's index is the position of its addElement call, and the boolean marks it optional.
   * So id, phone and organisation_id may be missing from input, while name and email are expected.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Contact", this, 5).apply {
        addElement("id", true)
        addElement("name", false)
        addElement("email", false)
        addElement("phone", true)
        addElement("organisation_id", true)
      }

  override fun serialize(encoder: Encoder, value: Contact) {
    val output = encoder.beginStructure(descriptor)
    // An optional element is skipped when it is null, unless the format asks for defaults. For
    // example, with phone = null, organisationId = 5 and defaults off, only name, email,
    // organisation_id and a non-null id are written.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.contactId != null)
        output.encodeNullableSerializableElement(
            descriptor,
            0,
            ContactIdSerializer,
            value.contactId,
        )
    output.encodeStringElement(descriptor, 1, value.name)
    output.encodeStringElement(descriptor, 2, value.email)
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.phone != null)
        output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.phone)
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.organisationId != null)
        output.encodeNullableSerializableElement(descriptor, 4, IntSerializer, value.organisationId)
    output.endStructure(descriptor)
  }

  /**
   * The order must match the descriptor indices, with nullable wrappers on the three optional
   * elements.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(
          ContactIdSerializer.nullable,
          StringSerializer,
          StringSerializer,
          StringSerializer.nullable,
          IntSerializer.nullable,
      )

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

  override fun deserialize(decoder: Decoder): Contact {
    val input = decoder.beginStructure(descriptor)
    var contactId: LongId? = null
    var name: String? = null
    var email: String? = null
    var phone: String? = null
    var organisationId: Int? = null
    // Bit mask of the element indices that were present in the input.
    var seen = 0
    var decoding = true
    while (decoding) {
      // Indices may arrive in any order, and absent ones are simply never returned. The loop ends
      // only on DECODE_DONE, and any index outside 0..4 fails with UnknownFieldException.
      when (val index = input.decodeElementIndex(descriptor)) {
        DECODE_DONE -> decoding = false
        0 -> {
          // If an element appears twice, the later decode replaces the local and its bit stays
          // set.
          contactId =
              input.decodeNullableSerializableElement(
                  descriptor,
                  0,
                  ContactIdSerializer,
                  contactId,
              )
          seen = seen or 0x01
        }
        1 -> {
          name = input.decodeStringElement(descriptor, 1)
          seen = seen or 0x02
        }
        2 -> {
          email = input.decodeStringElement(descriptor, 2)
          seen = seen or 0x04
        }
        3 -> {
          phone = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, phone)
          seen = seen or 0x08
        }
        4 -> {
          organisationId =
              input.decodeNullableSerializableElement(descriptor, 4, IntSerializer, organisationId)
          seen = seen or 0x10
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // An absent element and one decoded as null both leave the local null, and only the mask tells
    // them apart. For example, input with name, email and phone gives seen = 0x02 or 0x04 or 0x08
    // = 0x0E.
    return Contact(seen, contactId, name, email, phone, organisationId)
  }
}
