/*
 * Converts Vehicle values to and from a six-element structure in which every element is optional
 * and nullable. serialize writes each property only when it is non-null or the format asks for
 * defaults, and childSerializers wraps every element serializer as nullable to match. deserialize
 * collects elements into locals and sets one mask bit per index. It then creates a Vehicle with
 * its no-argument constructor and assigns each property afterwards, using the mask to choose
 * between null and the decoded value.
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

object VehicleSerializer : GeneratedSerializer<Vehicle> {
  /**
   * All six elements are marked optional, so an empty structure decodes to a Vehicle whose six
   * properties are all null.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Vehicle", this, 6).apply {
        addElement("id", true)
        addElement("name", true)
        addElement("plate", true)
        addElement("make", true)
        addElement("model", true)
        addElement("year", true)
      }

  override fun serialize(encoder: Encoder, value: Vehicle) {
    val output = encoder.beginStructure(descriptor)
    // For example, a Vehicle with only plate set, encoded with defaults off, produces a structure
    // holding just element 2.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != null)
        output.encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.id)
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.name != null)
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.name)
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.plate != null)
        output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.plate)
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.make != null)
        output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.make)
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.model != null)
        output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.model)
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.year != null)
        // year is carried as a string, unlike id, which is an int.
        output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.year)
    output.endStructure(descriptor)
  }

  /**
   * The index order matches the descriptor: an int for id, then five strings.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(
          IntSerializer.nullable,
          StringSerializer.nullable,
          StringSerializer.nullable,
          StringSerializer.nullable,
          StringSerializer.nullable,
          StringSerializer.nullable,
      )

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

  override fun deserialize(decoder: Decoder): Vehicle {
    val input = decoder.beginStructure(descriptor)
    var id: Int? = null
    var name: String? = null
    var plate: String? = null
    var make: String? = null
    var model: String? = null
    var year: String? = null
    // Bit mask of the element indices that were present in the input.
    var seen = 0
    var decoding = true
    while (decoding) {
      // Indices arrive in any order until DECODE_DONE, and anything outside 0..5 throws
      // UnknownFieldException.
      when (val index = input.decodeElementIndex(descriptor)) {
        DECODE_DONE -> decoding = false
        0 -> {
          id = input.decodeNullableSerializableElement(descriptor, 0, IntSerializer, id)
          seen = seen or 0x01
        }
        1 -> {
          name = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
          seen = seen or 0x02
        }
        2 -> {
          plate = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, plate)
          seen = seen or 0x04
        }
        3 -> {
          make = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, make)
          seen = seen or 0x08
        }
        4 -> {
          model = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, model)
          seen = seen or 0x10
        }
        5 -> {
          year = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, year)
          seen = seen or 0x20
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // Properties are set after construction, so any defaults that Vehicle() gives them are
    // replaced. A clear bit assigns null explicitly, and a set bit assigns the decoded value,
    // which may itself be null. For example, input with only id and year gives seen = 0x01 or 0x20
    // = 0x21, so name, plate, make and model end up null.
    return Vehicle().apply {
      if ((seen and 0x01) == 0) this.id = null else this.id = id
      if ((seen and 0x02) == 0) this.name = null else this.name = name
      if ((seen and 0x04) == 0) this.plate = null else this.plate = plate
      if ((seen and 0x08) == 0) this.make = null else this.make = make
      if ((seen and 0x10) == 0) this.model = null else this.model = model
      if ((seen and 0x20) == 0) this.year = null else this.year = year
    }
  }
}
