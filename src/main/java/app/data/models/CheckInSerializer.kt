/*
 * Converts CheckIn values to and from any kotlinx.serialization format by hand. A twelve-element
 * descriptor supplies the element indices that childSerializers, deserialize and serialize all
 * share. Decoding takes elements in whatever order the format reports them, fills one local per
 * element, sets one bit per decoded index and builds CheckIn with that bitmask. Encoding walks the
 * indices in order and writes most elements only when the format asks for defaults or the value is
 * set. Reordering or renaming an element changes the wire keys and the index each branch expects,
 * so all three must change together.
 */
package app.data.models

import app.codec.UtcDateCodec
import java.util.Date
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

// Serializer for CheckIn, laid out the way the serialization plugin generates it.
internal object CheckInSerializer : GeneratedSerializer<CheckIn> {
    /**
     * The element count of 12 must equal the number of addElement calls, and the order of those
     * calls fixes each element's index.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.belvitra.core.data.models.CheckIn",
        this,
        12,
    ).apply {
        // These keys are the wire names: battery_level maps to batteryLevel, created_at to
        // createdAt, third_party_app_id to thirdPartyAppId and is_leg_start to isLegStart.
        addElement("id", true)
        addElement("address", true)
        addElement("battery_level", true)
        // type is the only element added with isOptional false, so every other key may be missing
        // from the input.
        addElement("type", false)
        addElement("note", true)
        addElement("latitude", true)
        addElement("longitude", true)
        addElement("created_at", true)
        addElement("altitude", true)
        addElement("third_party_app_id", true)
        addElement("accuracy", true)
        addElement("is_leg_start", true)
    }

    /**
     * The descriptor takes each element's descriptor from the entry at the same position, so this
     * array must keep the addElement order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        CheckInIdSerializer.nullable, // id
        StringSerializer.nullable, // address
        IntSerializer.nullable, // battery_level
        CheckIn.serializers[3], // type
        StringSerializer.nullable, // note
        DoubleSerializer.nullable, // latitude
        DoubleSerializer.nullable, // longitude
        UtcDateCodec, // created_at
        DoubleSerializer.nullable, // altitude
        IntSerializer.nullable, // third_party_app_id
        DoubleSerializer.nullable, // accuracy
        BooleanSerializer, // is_leg_start
    )

    override fun deserialize(decoder: Decoder): CheckIn = decoder.decodeStructure(descriptor) {
        var id: CheckInId? = null
        var address: String? = null
        var batteryLevel: Int? = null
        var type: TriggerMode? = null
        var note: String? = null
        var lat: Double? = null
        var lon: Double? = null
        var createdAt: Date? = null
        var altitude: Double? = null
        var thirdPartyAppId: Int? = null
        var accuracy: Double? = null
        // A key that is absent leaves its default here: null for every field except isLegStart,
        // which stays false.
        var isLegStart = false
        // Bit n is set when element n is decoded, so a payload with only id and type gives 0x1 or
        // 0x8 = 0x9.
        var seenBits = 0
        @OptIn(ExperimentalSerializationApi::class)
        while (true) {
            // The format reports the next element index in input order until it returns
            // DECODE_DONE.
            val index = decodeElementIndex(this@CheckInSerializer.descriptor)
            when (index) {
                0 -> {
                    // The current value is passed in as the previous value, and a key met twice is
                    // decoded again, with the later value replacing the earlier one.
                    id = decodeNullableSerializableElement(this@CheckInSerializer.descriptor, 0, CheckInIdSerializer, id)
                    seenBits = seenBits or 0x00000001
                }
                1 -> {
                    address = decodeNullableSerializableElement(this@CheckInSerializer.descriptor, 1, StringSerializer, address)
                    seenBits = seenBits or 0x00000002
                }
                2 -> {
                    batteryLevel = decodeNullableSerializableElement(this@CheckInSerializer.descriptor, 2, IntSerializer, batteryLevel)
                    seenBits = seenBits or 0x00000004
                }
                3 -> {
                    // type uses the non-nullable decode with the serializer stored at index 3 of
                    // CheckIn.serializers, the same one that childSerializers lists.
                    type = decodeSerializableElement(this@CheckInSerializer.descriptor, 3, CheckIn.serializers[3], type)
                    seenBits = seenBits or 0x00000008
                }
                4 -> {
                    note = decodeNullableSerializableElement(this@CheckInSerializer.descriptor, 4, StringSerializer, note)
                    seenBits = seenBits or 0x00000010
                }
                5 -> {
                    lat = decodeNullableSerializableElement(this@CheckInSerializer.descriptor, 5, DoubleSerializer, lat)
                    seenBits = seenBits or 0x00000020
                }
                6 -> {
                    lon = decodeNullableSerializableElement(this@CheckInSerializer.descriptor, 6, DoubleSerializer, lon)
                    seenBits = seenBits or 0x00000040
                }
                7 -> {
                    createdAt = decodeSerializableElement(this@CheckInSerializer.descriptor, 7, UtcDateCodec, createdAt)
                    seenBits = seenBits or 0x00000080
                }
                8 -> {
                    altitude = decodeNullableSerializableElement(this@CheckInSerializer.descriptor, 8, DoubleSerializer, altitude)
                    seenBits = seenBits or 0x00000100
                }
                9 -> {
                    thirdPartyAppId = decodeNullableSerializableElement(this@CheckInSerializer.descriptor, 9, IntSerializer, thirdPartyAppId)
                    seenBits = seenBits or 0x00000200
                }
                10 -> {
                    accuracy = decodeNullableSerializableElement(this@CheckInSerializer.descriptor, 10, DoubleSerializer, accuracy)
                    seenBits = seenBits or 0x00000400
                }
                11 -> {
                    // isLegStart is read as a plain, non-nullable boolean and keeps false when the
                    // key is absent.
                    isLegStart = decodeBooleanElement(this@CheckInSerializer.descriptor, 11)
                    seenBits = seenBits or 0x00000800
                }
                // Any index other than 0 to 11 or DECODE_DONE throws UnknownFieldException
                // carrying that index.
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // Builds CheckIn from the decoded values together with the seenBits mask, so each decoded
        // key's bit travels with the object.
        CheckIn(
            seen = seenBits,
            id = id,
            address = address,
            batteryLevel = batteryLevel,
            type = type,
            note = note,
            lat = lat,
            lon = lon,
            createdAt = createdAt,
            altitude = altitude,
            thirdPartyAppId = thirdPartyAppId,
            accuracy = accuracy,
            isLegStart = isLegStart,
        )
    }

    /**
     * Elements are written in index order. Most optional elements are written only when
     * shouldEncodeElementDefault is true for that index or the value is non-null.
     */
    override fun serialize(encoder: Encoder, value: CheckIn) = encoder.encodeStructure(descriptor) {
        if (shouldEncodeElementDefault(this@CheckInSerializer.descriptor, 0) || value.id != null) encodeNullableSerializableElement(this@CheckInSerializer.descriptor, 0, CheckInIdSerializer, value.id)
        if (shouldEncodeElementDefault(this@CheckInSerializer.descriptor, 1) || value.address != null) encodeNullableSerializableElement(this@CheckInSerializer.descriptor, 1, StringSerializer, value.address)
        if (shouldEncodeElementDefault(this@CheckInSerializer.descriptor, 2) || value.batteryLevel != null) encodeNullableSerializableElement(this@CheckInSerializer.descriptor, 2, IntSerializer, value.batteryLevel)
        // type has no condition and is written for every CheckIn, which matches its required
        // status in the descriptor.
        encodeSerializableElement(this@CheckInSerializer.descriptor, 3, CheckIn.serializers[3], value.type)
        if (shouldEncodeElementDefault(this@CheckInSerializer.descriptor, 4) || value.note != null) encodeNullableSerializableElement(this@CheckInSerializer.descriptor, 4, StringSerializer, value.note)
        if (shouldEncodeElementDefault(this@CheckInSerializer.descriptor, 5) || value.lat != null) encodeNullableSerializableElement(this@CheckInSerializer.descriptor, 5, DoubleSerializer, value.lat)
        if (shouldEncodeElementDefault(this@CheckInSerializer.descriptor, 6) || value.lon != null) encodeNullableSerializableElement(this@CheckInSerializer.descriptor, 6, DoubleSerializer, value.lon)
        if (shouldEncodeElementDefault(this@CheckInSerializer.descriptor, 7) || value.createdAt != java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).time) encodeSerializableElement(this@CheckInSerializer.descriptor, 7, UtcDateCodec, value.createdAt)
        if (shouldEncodeElementDefault(this@CheckInSerializer.descriptor, 8) || value.altitude != 0.0) encodeNullableSerializableElement(this@CheckInSerializer.descriptor, 8, DoubleSerializer, value.altitude)
        if (shouldEncodeElementDefault(this@CheckInSerializer.descriptor, 9) || value.thirdPartyAppId != null) encodeNullableSerializableElement(this@CheckInSerializer.descriptor, 9, IntSerializer, value.thirdPartyAppId)
        if (shouldEncodeElementDefault(this@CheckInSerializer.descriptor, 10) || value.accuracy != null) encodeNullableSerializableElement(this@CheckInSerializer.descriptor, 10, DoubleSerializer, value.accuracy)
        // isLegStart is written when it is true or when defaults are encoded, so otherwise false
        // is left out and reads back as false.
        if (shouldEncodeElementDefault(this@CheckInSerializer.descriptor, 11) || value.isLegStart) encodeBooleanElement(this@CheckInSerializer.descriptor, 11, value.isLegStart)
    }

    /**
     * Returns the GeneratedSerializer default instead of listing serializers of its own.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
