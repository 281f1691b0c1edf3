/*
 * Converts SharedMobileDevice values to and from a twelve-element structure. Element serializers
 * come from three places: fixed ones for the id, strings and longs, IsoDateCodec for the three
 * Date elements, and the shared SharedMobileDevice.fieldSerializers table for status (index 4) and
 * teamIds (index 8). serialize, childSerializers and deserialize all read that table by descriptor
 * index, so its slots must stay aligned with the descriptor. Decoding gathers elements in any
 * order into locals and a presence mask, then builds the device through named constructor
 * arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.data.models

import app.codec.IsoDateCodec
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
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import java.util.Date

object SharedMobileDeviceSerializer : GeneratedSerializer<SharedMobileDevice> {
  /**
   * Only status, enterpriseId and last_used_at are optional, and the other nine are expected in
   * input. Element 7 uses the key enterpriseId, while the other multi-word keys use snake_case.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor(
              "com.belvitra.core.data.models.SharedMobileDevice",
              this,
              12,
          )
          .apply {
            addElement("id", false)
            addElement("name", false)
            addElement("model", false)
            addElement("phone_number", false)
            addElement("status", true)
            addElement("imei", false)
            addElement("organisation_id", false)
            addElement("enterpriseId", true)
            addElement("team_ids", false)
            addElement("created_at", false)
            addElement("updated_at", false)
            addElement("last_used_at", true)
          }

  override fun serialize(encoder: Encoder, value: SharedMobileDevice) {
    val output = encoder.beginStructure(descriptor)
    // The table is read once and indexed by descriptor position: fieldSerializers[4] handles
    // status and fieldSerializers[8] handles teamIds.
    val fieldSerializers = SharedMobileDevice.fieldSerializers
    // Required elements are written unconditionally, so deviceId, the four strings,
    // organisationId, teamIds and the two required dates always appear in output.
    output.encodeSerializableElement(descriptor, 0, SharedMobileDeviceIdSerializer, value.deviceId)
    output.encodeStringElement(descriptor, 1, value.name)
    output.encodeStringElement(descriptor, 2, value.model)
    output.encodeStringElement(descriptor, 3, value.phoneNumber)
    // An optional element is written only when it is non-null or when the format requests
    // defaults. A null status with defaults off leaves index 4 out entirely.
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.status != null)
        output.encodeNullableSerializableElement(descriptor, 4, fieldSerializers[4], value.status)
    output.encodeStringElement(descriptor, 5, value.imei)
    output.encodeLongElement(descriptor, 6, value.organisationId)
    if (output.shouldEncodeElementDefault(descriptor, 7) || value.enterpriseId != null)
        output.encodeNullableSerializableElement(descriptor, 7, LongSerializer, value.enterpriseId)
    output.encodeSerializableElement(descriptor, 8, fieldSerializers[8], value.teamIds)
    // All three dates go through IsoDateCodec in both directions, so created_at, updated_at and
    // last_used_at share one codec.
    output.encodeSerializableElement(descriptor, 9, IsoDateCodec, value.createdAt)
    output.encodeSerializableElement(descriptor, 10, IsoDateCodec, value.updatedAt)
    if (output.shouldEncodeElementDefault(descriptor, 11) || value.lastUsedAt != null)
        output.encodeNullableSerializableElement(
            descriptor,
            11,
            IsoDateCodec,
            value.lastUsedAt,
        )
    output.endStructure(descriptor)
  }

  /**
   * The order must track the descriptor. Optional slots 4, 7 and 11 get nullable wrappers, while
   * teamIds uses its table entry as is.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val fieldSerializers = SharedMobileDevice.fieldSerializers
    return arrayOf(
        SharedMobileDeviceIdSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        fieldSerializers[4].nullable,
        StringSerializer,
        LongSerializer,
        LongSerializer.nullable,
        fieldSerializers[8],
        IsoDateCodec,
        IsoDateCodec,
        IsoDateCodec.nullable,
    )
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

  override fun deserialize(decoder: Decoder): SharedMobileDevice {
    val input = decoder.beginStructure(descriptor)
    val fieldSerializers = SharedMobileDevice.fieldSerializers
    var deviceId: RecordId? = null
    var name: String? = null
    var model: String? = null
    var phoneNumber: String? = null
    var status: ReadyState? = null
    var imei: String? = null
    // organisationId is a primitive local starting at 0, so an absent organisation_id yields 0
    // rather than null. Bit 0x40 is then the only sign that it was missing.
    var organisationId = 0L
    var enterpriseId: Long? = null
    var teamIds: List<Long>? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var lastUsedAt: Date? = null
    // Bit mask of the element indices that were present in the input.
    var seen = 0
    var decoding = true
    while (decoding) {
      // Elements may arrive in any order. The loop ends on DECODE_DONE, and any index outside
      // 0..11 throws UnknownFieldException.
      when (val index = input.decodeElementIndex(descriptor)) {
        DECODE_DONE -> decoding = false
        0 -> {
          deviceId =
              input.decodeSerializableElement(
                  descriptor,
                  0,
                  SharedMobileDeviceIdSerializer,
                  deviceId,
              )
          seen = seen or 0x01
        }
        1 -> {
          name = input.decodeStringElement(descriptor, 1)
          seen = seen or 0x02
        }
        2 -> {
          model = input.decodeStringElement(descriptor, 2)
          seen = seen or 0x04
        }
        3 -> {
          phoneNumber = input.decodeStringElement(descriptor, 3)
          seen = seen or 0x08
        }
        4 -> {
          status = input.decodeNullableSerializableElement(descriptor, 4, fieldSerializers[4], status)
          seen = seen or 0x10
        }
        5 -> {
          imei = input.decodeStringElement(descriptor, 5)
          seen = seen or 0x20
        }
        6 -> {
          organisationId = input.decodeLongElement(descriptor, 6)
          seen = seen or 0x40
        }
        7 -> {
          enterpriseId = input.decodeNullableSerializableElement(descriptor, 7, LongSerializer, enterpriseId)
          seen = seen or 0x80
        }
        8 -> {
          teamIds = input.decodeSerializableElement(descriptor, 8, fieldSerializers[8], teamIds)
          seen = seen or 0x100
        }
        9 -> {
          createdAt = input.decodeSerializableElement(descriptor, 9, IsoDateCodec, createdAt)
          seen = seen or 0x200
        }
        10 -> {
          updatedAt = input.decodeSerializableElement(descriptor, 10, IsoDateCodec, updatedAt)
          seen = seen or 0x400
        }
        11 -> {
          lastUsedAt =
              input.decodeNullableSerializableElement(
                  descriptor,
                  11,
                  IsoDateCodec,
                  lastUsedAt,
              )
          seen = seen or 0x800
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // With every required element present and all three optional ones absent, seen is 0xFFF minus
    // 0x10, 0x80 and 0x800, which is 0x76F. Having all twelve elements gives 0xFFF.
    return SharedMobileDevice(
        seen = seen,
        deviceId = deviceId,
        name = name,
        model = model,
        phoneNumber = phoneNumber,
        status = status,
        imei = imei,
        organisationId = organisationId,
        enterpriseId = enterpriseId,
        teamIds = teamIds,
        createdAt = createdAt,
        updatedAt = updatedAt,
        lastUsedAt = lastUsedAt,
    )
  }
}
