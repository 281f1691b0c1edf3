/*
 * Converts a TimeTable of 28 nullable Long values, four per weekday, to and from a structure keyed
 * by the snake_case names in the descriptor, with each value passed through DurationCodec. The
 * descriptor, childSerializers, serialize and deserialize share one index layout: weekday d,
 * counting Monday as 0 and Sunday as 6, owns indices 4d to 4d+3 in the order open_1, open_2,
 * close_1, close_2. All 28 elements are optional, so serialize leaves out null values unless the
 * format asks for defaults, and deserialize accepts any subset of keys. Decoding fills locals and
 * a bit mask, then copies them into a TimeTable made with its no-argument constructor, so no key
 * is ever required.
 */
package app.data.models

import app.codec.DurationCodec
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Singleton whose only state is the descriptor built in init, which every call reads and none
 * changes.
 */
@OptIn(InternalSerializationApi::class)
object TimeTableSerializer : GeneratedSerializer<TimeTable> {
    /**
     * Assigned once in init with 28 elements. The position of a name there is the index that
     * serialize and deserialize use for the same property.
     */
    override val descriptor: SerialDescriptor
    /**
     * Getter, so each call builds a new 28-entry array. Every entry is the nullable form of
     * DurationCodec, matching the nullable Long properties, and the length must stay equal to the
     * descriptor's element count.
     */
    private val childSerialDescriptors: Array<KSerializer<*>>
        get() = arrayOf(
            DurationCodec.nullable, DurationCodec.nullable, DurationCodec.nullable,
            DurationCodec.nullable, DurationCodec.nullable, DurationCodec.nullable,
            DurationCodec.nullable, DurationCodec.nullable, DurationCodec.nullable,
            DurationCodec.nullable, DurationCodec.nullable, DurationCodec.nullable,
            DurationCodec.nullable, DurationCodec.nullable, DurationCodec.nullable,
            DurationCodec.nullable, DurationCodec.nullable, DurationCodec.nullable,
            DurationCodec.nullable, DurationCodec.nullable, DurationCodec.nullable,
            DurationCodec.nullable, DurationCodec.nullable, DurationCodec.nullable,
            DurationCodec.nullable, DurationCodec.nullable, DurationCodec.nullable,
            DurationCodec.nullable,
        )

    /**
     * Each addElement passes true for optional. That lets deserialize treat every key as possibly
     * absent and lets serialize omit null values.
     */
    init {
        val serialDesc =
            PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.TimeTable", this, 28)
        // Monday takes indices 0 to 3: first and second opening times, then first and second
        // closing times.
        serialDesc.addElement("monday_open_1", true)
        serialDesc.addElement("monday_open_2", true)
        serialDesc.addElement("monday_close_1", true)
        serialDesc.addElement("monday_close_2", true)
        // Tuesday takes indices 4 to 7. Each later day starts at four times its distance from
        // Monday, e.g. Friday at 4 * 4 = 16.
        serialDesc.addElement("tuesday_open_1", true)
        serialDesc.addElement("tuesday_open_2", true)
        serialDesc.addElement("tuesday_close_1", true)
        serialDesc.addElement("tuesday_close_2", true)
        // Wednesday takes indices 8 to 11.
        serialDesc.addElement("wednesday_open_1", true)
        serialDesc.addElement("wednesday_open_2", true)
        serialDesc.addElement("wednesday_close_1", true)
        serialDesc.addElement("wednesday_close_2", true)
        // Thursday takes indices 12 to 15.
        serialDesc.addElement("thursday_open_1", true)
        serialDesc.addElement("thursday_open_2", true)
        serialDesc.addElement("thursday_close_1", true)
        serialDesc.addElement("thursday_close_2", true)
        // Friday takes indices 16 to 19.
        serialDesc.addElement("friday_open_1", true)
        serialDesc.addElement("friday_open_2", true)
        serialDesc.addElement("friday_close_1", true)
        serialDesc.addElement("friday_close_2", true)
        // Saturday takes indices 20 to 23.
        serialDesc.addElement("saturday_open_1", true)
        serialDesc.addElement("saturday_open_2", true)
        serialDesc.addElement("saturday_close_1", true)
        serialDesc.addElement("saturday_close_2", true)
        // Sunday fills indices 24 to 27, the last of the 28 declared in the constructor. Adding an
        // element means raising that count as well.
        serialDesc.addElement("sunday_open_1", true)
        serialDesc.addElement("sunday_open_2", true)
        serialDesc.addElement("sunday_close_1", true)
        serialDesc.addElement("sunday_close_2", true)
        descriptor = serialDesc
    }

    /**
     * Visits indices 0 to 27 in ascending order within one structure. Each block writes its
     * element only if shouldEncodeElementDefault asks for default values or the property is
     * non-null.
     */
    override fun serialize(encoder: Encoder, value: TimeTable) {
        val output = encoder.beginStructure(descriptor)
        // Example with Json's default configuration: a TimeTable whose only set value is
        // mondayOpen1 produces a single monday_open_1 key. With encodeDefaults on, all 28 keys
        // appear, the other 27 as null.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.mondayOpen1 != null) {
            output.encodeNullableSerializableElement(descriptor, 0, DurationCodec, value.mondayOpen1)
        }
        // Plain DurationCodec is enough here because encodeNullableSerializableElement handles
        // null itself and calls the codec only for a non-null Long.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.mondayOpen2 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 1, DurationCodec,
                value.mondayOpen2
            )
        }
        // Monday's closing times, indices 2 and 3, are written after both opening times. Output
        // order follows index order, not open/close pairs.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.mondayClose1 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 2, DurationCodec,
                value.mondayClose1
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.mondayClose2 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 3, DurationCodec,
                value.mondayClose2
            )
        }
        // Tuesday, indices 4 to 7. The same four guarded writes follow for each day through
        // Sunday.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.tuesdayOpen1 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 4, DurationCodec,
                value.tuesdayOpen1
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.tuesdayOpen2 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 5, DurationCodec,
                value.tuesdayOpen2
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.tuesdayClose1 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 6, DurationCodec,
                value.tuesdayClose1
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.tuesdayClose2 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 7, DurationCodec,
                value.tuesdayClose2
            )
        }
        // Wednesday, indices 8 to 11.
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.wednesdayOpen1 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 8, DurationCodec,
                value.wednesdayOpen1
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.wednesdayOpen2 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 9, DurationCodec,
                value.wednesdayOpen2
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.wednesdayClose1 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 10, DurationCodec,
                value.wednesdayClose1
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.wednesdayClose2 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 11, DurationCodec,
                value.wednesdayClose2
            )
        }
        // Thursday, indices 12 to 15.
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.thursdayOpen1 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 12, DurationCodec,
                value.thursdayOpen1
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.thursdayOpen2 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 13, DurationCodec,
                value.thursdayOpen2
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.thursdayClose1 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 14, DurationCodec,
                value.thursdayClose1
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.thursdayClose2 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 15, DurationCodec,
                value.thursdayClose2
            )
        }
        // Friday, indices 16 to 19.
        if (output.shouldEncodeElementDefault(descriptor, 16) || value.fridayOpen1 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 16, DurationCodec,
                value.fridayOpen1
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.fridayOpen2 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 17, DurationCodec,
                value.fridayOpen2
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.fridayClose1 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 18, DurationCodec,
                value.fridayClose1
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 19) || value.fridayClose2 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 19, DurationCodec,
                value.fridayClose2
            )
        }
        // Saturday, indices 20 to 23.
        if (output.shouldEncodeElementDefault(descriptor, 20) || value.saturdayOpen1 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 20, DurationCodec,
                value.saturdayOpen1
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 21) || value.saturdayOpen2 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 21, DurationCodec,
                value.saturdayOpen2
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 22) || value.saturdayClose1 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 22, DurationCodec,
                value.saturdayClose1
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 23) || value.saturdayClose2 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 23, DurationCodec,
                value.saturdayClose2
            )
        }
        // Sunday, indices 24 to 27.
        if (output.shouldEncodeElementDefault(descriptor, 24) || value.sundayOpen1 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 24, DurationCodec,
                value.sundayOpen1
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 25) || value.sundayOpen2 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 25, DurationCodec,
                value.sundayOpen2
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 26) || value.sundayClose1 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 26, DurationCodec,
                value.sundayClose1
            )
        }
        // Index 27 is the last element in the descriptor.
        if (output.shouldEncodeElementDefault(descriptor, 27) || value.sundayClose2 != null) {
            output.encodeNullableSerializableElement(
                descriptor, 27, DurationCodec,
                value.sundayClose2
            )
        }
        // Closes the structure even when none of the 28 values was written. For example, an
        // all-null TimeTable with defaults off gives an empty object in Json.
        output.endStructure(descriptor)
    }

    /**
     * One nullable DurationCodec per descriptor index, in the same order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = childSerialDescriptors

    /**
     * TimeTable takes no type parameters, so this list is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    /**
     * Each of the 28 locals starts as null and changes only if its key arrives, while the mask
     * records which keys did.
     */
    override fun deserialize(decoder: Decoder): TimeTable {
        var mondayOpen1: Long? = null
        var mondayOpen2: Long? = null
        var mondayClose1: Long? = null
        var mondayClose2: Long? = null
        var tuesdayOpen1: Long? = null
        var tuesdayOpen2: Long? = null
        var tuesdayClose1: Long? = null
        var tuesdayClose2: Long? = null
        var wednesdayOpen1: Long? = null
        var wednesdayOpen2: Long? = null
        var wednesdayClose1: Long? = null
        var wednesdayClose2: Long? = null
        var thursdayOpen1: Long? = null
        var thursdayOpen2: Long? = null
        var thursdayClose1: Long? = null
        var thursdayClose2: Long? = null
        var fridayOpen1: Long? = null
        var fridayOpen2: Long? = null
        var fridayClose1: Long? = null
        var fridayClose2: Long? = null
        var saturdayOpen1: Long? = null
        var saturdayOpen2: Long? = null
        var saturdayClose1: Long? = null
        var saturdayClose2: Long? = null
        var sundayOpen1: Long? = null
        var sundayOpen2: Long? = null
        var sundayClose1: Long? = null
        var sundayClose2: Long? = null
        // Bit i is set once element i has been read
        var seenMask: Int = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var reading: Boolean = true
        // Keys may come in any order, and the loop ends only on DECODE_DONE. Any index outside 0
        // to 27 throws UnknownFieldException.
        while (reading) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    reading = false
                }
                // Each branch passes its current local as the previous value and sets bit 1 shl
                // index. For example, index 5 (tuesday_open_2) sets 0x20.
                0 -> {
                    mondayOpen1 =
                        input.decodeNullableSerializableElement(descriptor, 0, DurationCodec, mondayOpen1)
                    seenMask = seenMask or 0x00000001
                }
                1 -> {
                    mondayOpen2 =
                        input.decodeNullableSerializableElement(descriptor, 1, DurationCodec, mondayOpen2)
                    seenMask = seenMask or 0x00000002
                }
                2 -> {
                    mondayClose1 =
                        input.decodeNullableSerializableElement(descriptor, 2, DurationCodec, mondayClose1)
                    seenMask = seenMask or 0x00000004
                }
                3 -> {
                    mondayClose2 =
                        input.decodeNullableSerializableElement(descriptor, 3, DurationCodec, mondayClose2)
                    seenMask = seenMask or 0x00000008
                }
                // Tuesday, indices 4 to 7, sets bits 0x10 to 0x80.
                4 -> {
                    tuesdayOpen1 =
                        input.decodeNullableSerializableElement(descriptor, 4, DurationCodec, tuesdayOpen1)
                    seenMask = seenMask or 0x00000010
                }
                5 -> {
                    tuesdayOpen2 =
                        input.decodeNullableSerializableElement(descriptor, 5, DurationCodec, tuesdayOpen2)
                    seenMask = seenMask or 0x00000020
                }
                6 -> {
                    tuesdayClose1 =
                        input.decodeNullableSerializableElement(descriptor, 6, DurationCodec, tuesdayClose1)
                    seenMask = seenMask or 0x00000040
                }
                7 -> {
                    tuesdayClose2 =
                        input.decodeNullableSerializableElement(descriptor, 7, DurationCodec, tuesdayClose2)
                    seenMask = seenMask or 0x00000080
                }
                // Wednesday, indices 8 to 11, sets bits 0x100 to 0x800.
                8 -> {
                    wednesdayOpen1 =
                        input.decodeNullableSerializableElement(descriptor, 8, DurationCodec, wednesdayOpen1)
                    seenMask = seenMask or 0x00000100
                }
                9 -> {
                    wednesdayOpen2 =
                        input.decodeNullableSerializableElement(descriptor, 9, DurationCodec, wednesdayOpen2)
                    seenMask = seenMask or 0x00000200
                }
                10 -> {
                    wednesdayClose1 =
                        input.decodeNullableSerializableElement(descriptor, 10, DurationCodec, wednesdayClose1)
                    seenMask = seenMask or 0x00000400
                }
                11 -> {
                    wednesdayClose2 =
                        input.decodeNullableSerializableElement(descriptor, 11, DurationCodec, wednesdayClose2)
                    seenMask = seenMask or 0x00000800
                }
                // Thursday, indices 12 to 15, sets bits 0x1000 to 0x8000.
                12 -> {
                    thursdayOpen1 =
                        input.decodeNullableSerializableElement(descriptor, 12, DurationCodec, thursdayOpen1)
                    seenMask = seenMask or 0x00001000
                }
                13 -> {
                    thursdayOpen2 =
                        input.decodeNullableSerializableElement(descriptor, 13, DurationCodec, thursdayOpen2)
                    seenMask = seenMask or 0x00002000
                }
                14 -> {
                    thursdayClose1 =
                        input.decodeNullableSerializableElement(descriptor, 14, DurationCodec, thursdayClose1)
                    seenMask = seenMask or 0x00004000
                }
                15 -> {
                    thursdayClose2 =
                        input.decodeNullableSerializableElement(descriptor, 15, DurationCodec, thursdayClose2)
                    seenMask = seenMask or 0x00008000
                }
                // Friday, indices 16 to 19, sets bits 0x10000 to 0x80000.
                16 -> {
                    fridayOpen1 =
                        input.decodeNullableSerializableElement(descriptor, 16, DurationCodec, fridayOpen1)
                    seenMask = seenMask or 0x00010000
                }
                17 -> {
                    fridayOpen2 =
                        input.decodeNullableSerializableElement(descriptor, 17, DurationCodec, fridayOpen2)
                    seenMask = seenMask or 0x00020000
                }
                18 -> {
                    fridayClose1 =
                        input.decodeNullableSerializableElement(descriptor, 18, DurationCodec, fridayClose1)
                    seenMask = seenMask or 0x00040000
                }
                19 -> {
                    fridayClose2 =
                        input.decodeNullableSerializableElement(descriptor, 19, DurationCodec, fridayClose2)
                    seenMask = seenMask or 0x00080000
                }
                // Saturday, indices 20 to 23, sets bits 0x100000 to 0x800000.
                20 -> {
                    saturdayOpen1 =
                        input.decodeNullableSerializableElement(descriptor, 20, DurationCodec, saturdayOpen1)
                    seenMask = seenMask or 0x00100000
                }
                21 -> {
                    saturdayOpen2 =
                        input.decodeNullableSerializableElement(descriptor, 21, DurationCodec, saturdayOpen2)
                    seenMask = seenMask or 0x00200000
                }
                22 -> {
                    saturdayClose1 =
                        input.decodeNullableSerializableElement(descriptor, 22, DurationCodec, saturdayClose1)
                    seenMask = seenMask or 0x00400000
                }
                23 -> {
                    saturdayClose2 =
                        input.decodeNullableSerializableElement(descriptor, 23, DurationCodec, saturdayClose2)
                    seenMask = seenMask or 0x00800000
                }
                // Sunday, indices 24 to 27, sets bits 0x1000000 to 0x8000000.
                24 -> {
                    sundayOpen1 =
                        input.decodeNullableSerializableElement(descriptor, 24, DurationCodec, sundayOpen1)
                    seenMask = seenMask or 0x01000000
                }
                25 -> {
                    sundayOpen2 =
                        input.decodeNullableSerializableElement(descriptor, 25, DurationCodec, sundayOpen2)
                    seenMask = seenMask or 0x02000000
                }
                26 -> {
                    sundayClose1 =
                        input.decodeNullableSerializableElement(descriptor, 26, DurationCodec, sundayClose1)
                    seenMask = seenMask or 0x04000000
                }
                // Index 27 sets bit 0x08000000, the highest one used.
                27 -> {
                    sundayClose2 =
                        input.decodeNullableSerializableElement(descriptor, 27, DurationCodec, sundayClose2)
                    seenMask = seenMask or 0x08000000
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // No required-key check follows, because every element is optional. Any mask is accepted,
        // including 0 for an empty object.
        input.endStructure(descriptor)
        // Built with the no-argument constructor and then filled through setters, so TimeTable's
        // properties must be mutable. Both branches of every check below assign, so no constructor
        // default survives decoding.
        val result = TimeTable()
        // With the bit clear the property gets null. The local is also still null in that case,
        // and a key read as an explicit null sets the bit but still yields null.
        if ((0x00000001 and seenMask) == 0) {
            result.mondayOpen1 = null
        } else {
            result.mondayOpen1 = mondayOpen1
        }
        if ((0x00000002 and seenMask) == 0) {
            result.mondayOpen2 = null
        } else {
            result.mondayOpen2 = mondayOpen2
        }
        if ((0x00000004 and seenMask) == 0) {
            result.mondayClose1 = null
        } else {
            result.mondayClose1 = mondayClose1
        }
        if ((0x00000008 and seenMask) == 0) {
            result.mondayClose2 = null
        } else {
            result.mondayClose2 = mondayClose2
        }
        // Tuesday's four copies test bits 0x10 to 0x80, in the same index order as the decode
        // loop.
        if ((0x00000010 and seenMask) == 0) {
            result.tuesdayOpen1 = null
        } else {
            result.tuesdayOpen1 = tuesdayOpen1
        }
        if ((0x00000020 and seenMask) == 0) {
            result.tuesdayOpen2 = null
        } else {
            result.tuesdayOpen2 = tuesdayOpen2
        }
        if ((0x00000040 and seenMask) == 0) {
            result.tuesdayClose1 = null
        } else {
            result.tuesdayClose1 = tuesdayClose1
        }
        if ((0x00000080 and seenMask) == 0) {
            result.tuesdayClose2 = null
        } else {
            result.tuesdayClose2 = tuesdayClose2
        }
        // Wednesday's copies test bits 0x100 to 0x800.
        if ((0x00000100 and seenMask) == 0) {
            result.wednesdayOpen1 = null
        } else {
            result.wednesdayOpen1 = wednesdayOpen1
        }
        if ((0x00000200 and seenMask) == 0) {
            result.wednesdayOpen2 = null
        } else {
            result.wednesdayOpen2 = wednesdayOpen2
        }
        if ((0x00000400 and seenMask) == 0) {
            result.wednesdayClose1 = null
        } else {
            result.wednesdayClose1 = wednesdayClose1
        }
        if ((0x00000800 and seenMask) == 0) {
            result.wednesdayClose2 = null
        } else {
            result.wednesdayClose2 = wednesdayClose2
        }
        // Thursday's copies test bits 0x1000 to 0x8000.
        if ((0x00001000 and seenMask) == 0) {
            result.thursdayOpen1 = null
        } else {
            result.thursdayOpen1 = thursdayOpen1
        }
        if ((0x00002000 and seenMask) == 0) {
            result.thursdayOpen2 = null
        } else {
            result.thursdayOpen2 = thursdayOpen2
        }
        if ((0x00004000 and seenMask) == 0) {
            result.thursdayClose1 = null
        } else {
            result.thursdayClose1 = thursdayClose1
        }
        if ((0x00008000 and seenMask) == 0) {
            result.thursdayClose2 = null
        } else {
            result.thursdayClose2 = thursdayClose2
        }
        // Friday's copies test bits 0x10000 to 0x80000.
        if ((0x00010000 and seenMask) == 0) {
            result.fridayOpen1 = null
        } else {
            result.fridayOpen1 = fridayOpen1
        }
        if ((0x00020000 and seenMask) == 0) {
            result.fridayOpen2 = null
        } else {
            result.fridayOpen2 = fridayOpen2
        }
        if ((0x00040000 and seenMask) == 0) {
            result.fridayClose1 = null
        } else {
            result.fridayClose1 = fridayClose1
        }
        if ((0x00080000 and seenMask) == 0) {
            result.fridayClose2 = null
        } else {
            result.fridayClose2 = fridayClose2
        }
        // Saturday's copies test bits 0x100000 to 0x800000.
        if ((0x00100000 and seenMask) == 0) {
            result.saturdayOpen1 = null
        } else {
            result.saturdayOpen1 = saturdayOpen1
        }
        if ((0x00200000 and seenMask) == 0) {
            result.saturdayOpen2 = null
        } else {
            result.saturdayOpen2 = saturdayOpen2
        }
        if ((0x00400000 and seenMask) == 0) {
            result.saturdayClose1 = null
        } else {
            result.saturdayClose1 = saturdayClose1
        }
        if ((0x00800000 and seenMask) == 0) {
            result.saturdayClose2 = null
        } else {
            result.saturdayClose2 = saturdayClose2
        }
        // Sunday's copies test bits 0x1000000 to 0x8000000.
        if ((0x01000000 and seenMask) == 0) {
            result.sundayOpen1 = null
        } else {
            result.sundayOpen1 = sundayOpen1
        }
        if ((0x02000000 and seenMask) == 0) {
            result.sundayOpen2 = null
        } else {
            result.sundayOpen2 = sundayOpen2
        }
        if ((0x04000000 and seenMask) == 0) {
            result.sundayClose1 = null
        } else {
            result.sundayClose1 = sundayClose1
        }
        // The last bit check. After it, all 28 properties of the result have been assigned.
        if ((0x08000000 and seenMask) == 0) {
            result.sundayClose2 = null
        } else {
            result.sundayClose2 = sundayClose2
        }
        return result
    }
}
