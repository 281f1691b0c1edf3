/*
 * Serializes Waypoint with kotlinx.serialization by index. The descriptor gives the ten JSON keys,
 * and childSerializers must list a serializer for each one at the same index. serialize writes the
 * elements in index order and leaves out optional ones that still hold their default, unless the
 * format asks for defaults. deserialize reads the elements in whatever order the input has them
 * and records each one it sees as a bit. It then passes that bit mask and the values to Waypoint's
 * mask-taking constructor.
 */
package app.data.models

import app.codec.IsoDateCodec
import java.util.Date
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object WaypointSerializer : GeneratedSerializer<Waypoint> {
    /**
     * Each addElement call fixes a key's index, which every encode and decode call below uses. The
     * flag marks the key as optional, so only type and mode are declared required. The count of 10
     * must match the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Waypoint", this, 10).apply {
        addElement("id", true)
        addElement("type", false)
        addElement("latitude", true)
        addElement("longitude", true)
        addElement("address", true)
        addElement("mode", false)
        addElement("note", true)
        addElement("leg", true)
        addElement("time_on_site", true)
        addElement("created_at", true)
    }

    /**
     * The elements are written in index order within one structure, and endStructure closes it.
     */
    override fun serialize(encoder: Encoder, value: Waypoint) {
        val desc = descriptor
        val c = encoder.beginStructure(desc)
        val childSerializers = Waypoint.childSerializers
        // A null optional field is written only when shouldEncodeElementDefault says defaults
        // should be emitted, for example Json with encodeDefaults on. Otherwise a null id is left
        // out of the output.
        if (c.shouldEncodeElementDefault(desc, 0) || value.id != null) {
            c.encodeNullableSerializableElement(desc, 0, LongSerializer, value.id)
        }
        // type and mode have no optional flag, so they are always written, using the serializer
        // Waypoint.childSerializers holds at the same index.
        c.encodeSerializableElement(desc, 1, childSerializers[1], value.type)
        if (c.shouldEncodeElementDefault(desc, 2) || value.latitude != null) {
            c.encodeNullableSerializableElement(desc, 2, DoubleSerializer, value.latitude)
        }
        if (c.shouldEncodeElementDefault(desc, 3) || value.longitude != null) {
            c.encodeNullableSerializableElement(desc, 3, DoubleSerializer, value.longitude)
        }
        if (c.shouldEncodeElementDefault(desc, 4) || value.address != null) {
            c.encodeNullableSerializableElement(desc, 4, StringSerializer, value.address)
        }
        c.encodeSerializableElement(desc, 5, childSerializers[5], value.mode)
        if (c.shouldEncodeElementDefault(desc, 6) || value.note != null) {
            c.encodeNullableSerializableElement(desc, 6, StringSerializer, value.note)
        }
        if (c.shouldEncodeElementDefault(desc, 7) || value.leg != null) {
            c.encodeNullableSerializableElement(desc, 7, LegSerializer, value.leg)
        }
        if (c.shouldEncodeElementDefault(desc, 8) || value.timeOnSite != null) {
            c.encodeNullableSerializableElement(desc, 8, IntSerializer, value.timeOnSite)
        }
        if (c.shouldEncodeElementDefault(desc, 9) || value.createdAt != Date()) {
            // createdAt is not nullable and always goes through IsoDateCodec.
            c.encodeSerializableElement(desc, 9, IsoDateCodec, value.createdAt)
        }
        c.endStructure(desc)
    }

    /**
     * The serializers are returned in descriptor order. Fields that can be null are wrapped with
     * nullable, while type, mode and createdAt are not.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = Waypoint.childSerializers
        val lS = LongSerializer.nullable
        val dS = DoubleSerializer.nullable
        val sS = StringSerializer.nullable
        return arrayOf(
            lS,
            childSerializers[1],
            dS,
            dS,
            sS,
            childSerializers[5],
            sS,
            LegSerializer.nullable,
            IntSerializer.nullable,
            IsoDateCodec
        )
    }

    /**
     * Waypoint takes no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun deserialize(decoder: Decoder): Waypoint {
        val desc = descriptor
        val c: CompositeDecoder = decoder.beginStructure(desc)
        val childSerializers = Waypoint.childSerializers
        var timeOnSite: Int? = null
        var createdAt: Date? = null
        var id: Long? = null
        var type: RouteStopType? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var address: String? = null
        var mode: TravelMode? = null
        var note: String? = null
        var leg: Leg? = null
        // Bit i is set once element i has been read. For example, input holding only type and mode
        // gives 2 | 32 = 34. Any bit left at 0 marks that element as absent for the constructor.
        var bitMask = 0
        // Any value other than -1 works here; it only makes the loop run at least once.
        var idx = 1
        while (idx != -1) {
            when (val decodeElementIndex = c.decodeElementIndex(desc)) {
                -1 -> { idx = -1 }
                0 -> {
                    // The value read so far is passed back in, so a key that appears twice is
                    // decoded again and the later value is kept.
                    id = c.decodeNullableSerializableElement(desc, 0, LongSerializer, id)
                    bitMask = bitMask or 1
                }
                1 -> {
                    // The cast is needed because childSerializers is typed as KSerializer of star.
                    type = c.decodeSerializableElement(desc, 1, childSerializers[1], type) as RouteStopType?
                    bitMask = bitMask or 2
                }
                2 -> {
                    latitude = c.decodeNullableSerializableElement(desc, 2, DoubleSerializer, latitude)
                    bitMask = bitMask or 4
                }
                3 -> {
                    longitude = c.decodeNullableSerializableElement(desc, 3, DoubleSerializer, longitude)
                    bitMask = bitMask or 8
                }
                4 -> {
                    address = c.decodeNullableSerializableElement(desc, 4, StringSerializer, address)
                    bitMask = bitMask or 16
                }
                5 -> {
                    mode = c.decodeSerializableElement(desc, 5, childSerializers[5], mode) as TravelMode?
                    bitMask = bitMask or 32
                }
                6 -> {
                    note = c.decodeNullableSerializableElement(desc, 6, StringSerializer, note)
                    bitMask = bitMask or 64
                }
                7 -> {
                    leg = c.decodeNullableSerializableElement(desc, 7, LegSerializer, leg)
                    bitMask = bitMask or 128
                }
                8 -> {
                    timeOnSite = c.decodeNullableSerializableElement(desc, 8, IntSerializer, timeOnSite)
                    bitMask = bitMask or 256
                }
                9 -> {
                    createdAt = c.decodeSerializableElement(desc, 9, IsoDateCodec, createdAt)
                    bitMask = bitMask or 512
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // The structure is closed before the object is built, so a decoder error at the end
        // surfaces before construction.
        c.endStructure(desc)
        return Waypoint(bitMask, id, type, latitude, longitude, address, mode, note, leg, timeOnSite, createdAt)
    }
}
