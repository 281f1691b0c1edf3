/*
 * Converts a CheckInsConfig and its fourteen check-in settings to and from kotlinx.serialization
 * formats. The descriptor, childSerializers and the branches of deserialize and serialize all
 * share one index per setting, 0 to 13, in the order the elements are added. All three methods
 * take the enum serializer for quick_checkin_type from slot 12 of CheckInsConfig.childSerializers,
 * so that slot must keep holding it. Decoding collects the values plus a presence bit mask for
 * CheckInsConfig's constructor. Encoding writes a setting only when it differs from its default or
 * the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package app.data.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object  CheckInsConfigSerializer: GeneratedSerializer<CheckInsConfig> {
    override final val descriptor: SerialDescriptor = run {
        // Fourteen is the element count and must match the number of addElement calls below. Every
        // element is marked optional, so any key may be missing from the input.
        val pluginClass = PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Organisation.Settings.CheckInsConfig", this, 14)

        // Index layout: the five feature switches take 0 to 4, and the enabled/label pairs for
        // custom slots 1 to 3 take 5 to 10. The quick check-in switch is 11, its type 12 and
        // flight 13.
        pluginClass.addElement("ok_enabled", true)
        pluginClass.addElement("note_enabled", true)
        pluginClass.addElement("waypoint_enabled", true)
        pluginClass.addElement("photo_enabled", true)
        pluginClass.addElement("barcode_enabled", true)
        pluginClass.addElement("custom_1_enabled", true)
        pluginClass.addElement("custom_1_label", true)
        pluginClass.addElement("custom_2_enabled", true)
        pluginClass.addElement("custom_2_label", true)
        pluginClass.addElement("custom_3_enabled", true)
        pluginClass.addElement("custom_3_label", true)
        pluginClass.addElement("quick_checkin_enabled", true)
        pluginClass.addElement("quick_checkin_type", true)
        pluginClass.addElement("flight_enabled", true)
        pluginClass
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Slot 12 is read from the model's own serializer table and cast without a runtime check,
        // which is why the file suppresses UNCHECKED_CAST.
        val serializer = CheckInsConfig.childSerializers[12] as KSerializer<CheckInActionType>
        val booleanSerializer = BooleanSerializer
        // Position i serves element i. Every entry is boolean except the three nullable label
        // strings at 6, 8 and 10 and the enum at 12.
        return arrayOf<KSerializer<*>>(
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                booleanSerializer,
                StringSerializer.nullable,
                booleanSerializer,
                StringSerializer.nullable,
                booleanSerializer,
                StringSerializer.nullable,
                booleanSerializer,
                serializer,
                booleanSerializer
        )
    }

    override fun deserialize(decoder: Decoder): CheckInsConfig {
        val pluginClass = descriptor
        var beginStructure = decoder.beginStructure(pluginClass)
        // Read once before the loop, so each index-12 element is decoded with the same table that
        // childSerializers and serialize use.
        val childSerializers = CheckInsConfig.childSerializers
        var j: Int
        // These initial values are only placeholders. An element that never arrives keeps its
        // value here and its bit in mask0 stays clear. For example, okEnabled is passed as false
        // even though serialize treats true as its default.
        var okEnabled = false
        var noteEnabled = false
        var waypointEnabled = false
        var photoEnabled = false
        var barcodeEnabled = false
        var custom1Enabled = false
        var custom1Label: String? = null
        var custom2Enabled = false
        var custom2Label: String? = null
        var custom3Enabled = false
        var custom3Label: String? = null
        var quickCheckInEnabled = false
        var quickCheckInType: CheckInActionType? = null
        var flightEnabled = false
        // One bit per element that was present in the input
        var mask0 = 0
        var loop = true
        while (loop) {
            // -1 ends the loop, and indices outside 0..13 raise UnknownFieldException. Keys may
            // come in any order. If the format reports a key twice, the later value overwrites the
            // earlier one and sets the same bit again.
            when (val index = beginStructure.decodeElementIndex(pluginClass)) {
                -1 -> loop = false
                0 -> {
                    // Switches are read with decodeBooleanElement rather than through the
                    // BooleanSerializer listed in childSerializers.
                    okEnabled = beginStructure.decodeBooleanElement(pluginClass, 0)
                    j = 1
                    mask0 = mask0 or j
                }

                1 -> {
                    noteEnabled = beginStructure.decodeBooleanElement(pluginClass, 1)
                    j = 2
                    mask0 = mask0 or j
                }

                2 -> {
                    waypointEnabled = beginStructure.decodeBooleanElement(pluginClass, 2)
                    j = 4
                    mask0 = mask0 or j
                }

                3 -> {
                    photoEnabled = beginStructure.decodeBooleanElement(pluginClass, 3)
                    j = 8
                    mask0 = mask0 or j
                }

                4 -> {
                    barcodeEnabled = beginStructure.decodeBooleanElement(pluginClass, 4)
                    j = 16
                    mask0 = mask0 or j
                }

                5 -> {
                    custom1Enabled = beginStructure.decodeBooleanElement(pluginClass, 5)
                    j = 32
                    mask0 = mask0 or j
                }

                6 -> {
                    // Labels are nullable, so an explicit null in the input is accepted and still
                    // marks the element as present.
                    custom1Label = beginStructure.decodeNullableSerializableElement(pluginClass, 6, StringSerializer, custom1Label)
                    j = 64
                    mask0 = mask0 or j
                }

                7 -> {
                    custom2Enabled = beginStructure.decodeBooleanElement(pluginClass, 7)
                    j = 128
                    mask0 = mask0 or j
                }

                8 -> {
                    custom2Label = beginStructure.decodeNullableSerializableElement(pluginClass, 8, StringSerializer, custom2Label)
                    j = 256
                    mask0 = mask0 or j
                }

                9 -> {
                    custom3Enabled = beginStructure.decodeBooleanElement(pluginClass, 9)
                    j = 512
                    mask0 = mask0 or j
                }

                10 -> {
                    custom3Label = beginStructure.decodeNullableSerializableElement(pluginClass, 10, StringSerializer, custom3Label)
                    j = 1024
                    mask0 = mask0 or j
                }

                11 -> {
                    quickCheckInEnabled = beginStructure.decodeBooleanElement(pluginClass, 11)
                    j = 2048
                    mask0 = mask0 or j
                }

                12 -> {
                    // Decoded through slot 12 of the model's table, with the current value passed
                    // as the previous one, then cast to CheckInActionType.
                    quickCheckInType = beginStructure.decodeSerializableElement(pluginClass, 12, childSerializers[12] as KSerializer<CheckInActionType>, quickCheckInType) as CheckInActionType
                    j = 4096
                    mask0 = mask0 or j
                }

                13 -> {
                    flightEnabled = beginStructure.decodeBooleanElement(pluginClass, 13)
                    j = 8192
                    mask0 = mask0 or j
                }

                else -> throw UnknownFieldException(index)
            }
        }
        beginStructure.endStructure(pluginClass)
        // Bit n stands for element n, so mask0 ranges from 0 (nothing present) to 16383 (all
        // fourteen elements read). Input with only ok_enabled and flight_enabled gives 1 or 8192 =
        // 8193.
        return CheckInsConfig(mask0, okEnabled, noteEnabled, waypointEnabled, photoEnabled, barcodeEnabled, custom1Enabled, custom1Label, custom2Enabled, custom2Label, custom3Enabled, custom3Label, quickCheckInEnabled, quickCheckInType, flightEnabled)
    }

    /**
     * Walks the elements in index order, writing each one that differs from its default or that
     * the format wants written anyway. The defaults tested here: switches 0 to 5 and 7 default to
     * true and are written only when false. Custom labels 1 and 2 default to "#meeting" and
     * "#break". Custom slot 3, quick check-in and flight default to false, null or OK.
     */
    override fun serialize(encoder: Encoder, value: CheckInsConfig) {
        val pluginClass = descriptor
        val beginStructure = encoder.beginStructure(pluginClass)
        // Elements holding their default value are written only when the format asks for defaults
        if (beginStructure.shouldEncodeElementDefault(pluginClass, 0) || value.okEnabled != true) {
            beginStructure.encodeBooleanElement(pluginClass, 0, value.okEnabled)
        }
        if (beginStructure.shouldEncodeElementDefault(pluginClass, 1) || value.noteEnabled != true) {
            beginStructure.encodeBooleanElement(pluginClass, 1, value.noteEnabled)
        }
        if (beginStructure.shouldEncodeElementDefault(pluginClass, 2) || value.waypointEnabled != true) {
            beginStructure.encodeBooleanElement(pluginClass, 2, value.waypointEnabled)
        }
        if (beginStructure.shouldEncodeElementDefault(pluginClass, 3) || value.photoEnabled != true) {
            beginStructure.encodeBooleanElement(pluginClass, 3, value.photoEnabled)
        }
        if (beginStructure.shouldEncodeElementDefault(pluginClass, 4) || value.barcodeEnabled != true) {
            beginStructure.encodeBooleanElement(pluginClass, 4, value.barcodeEnabled)
        }
        if (beginStructure.shouldEncodeElementDefault(pluginClass, 5) || value.custom1Enabled != true) {
            beginStructure.encodeBooleanElement(pluginClass, 5, value.custom1Enabled)
        }
        // Labels are compared by string equality, so a null label also differs from "#meeting" and
        // is written as an explicit null.
        if (beginStructure.shouldEncodeElementDefault(pluginClass, 6) || value.custom1Label != "#meeting") {
            beginStructure.encodeNullableSerializableElement(pluginClass, 6, StringSerializer, value.custom1Label)
        }
        if (beginStructure.shouldEncodeElementDefault(pluginClass, 7) || value.custom2Enabled != true) {
            beginStructure.encodeBooleanElement(pluginClass, 7, value.custom2Enabled)
        }
        if (beginStructure.shouldEncodeElementDefault(pluginClass, 8) || value.custom2Label != "#break") {
            beginStructure.encodeNullableSerializableElement(pluginClass, 8, StringSerializer, value.custom2Label)
        }
        // Slot 3 differs from slots 1 and 2: its switch defaults to false and its label to null,
        // so each is written only when set.
        if (beginStructure.shouldEncodeElementDefault(pluginClass, 9) || value.custom3Enabled) {
            beginStructure.encodeBooleanElement(pluginClass, 9, value.custom3Enabled)
        }
        if (beginStructure.shouldEncodeElementDefault(pluginClass, 10) || value.custom3Label != null) {
            beginStructure.encodeNullableSerializableElement(pluginClass, 10, StringSerializer, value.custom3Label)
        }
        if (beginStructure.shouldEncodeElementDefault(pluginClass, 11) || value.quickCheckInEnabled) {
            beginStructure.encodeBooleanElement(pluginClass, 11, value.quickCheckInEnabled)
        }
        // Any action type other than OK is written, using the same slot-12 serializer as decoding.
        if (beginStructure.shouldEncodeElementDefault(pluginClass, 12) || value.quickCheckInType != CheckInActionType.OK) {
            beginStructure.encodeSerializableElement(pluginClass, 12, CheckInsConfig.childSerializers[12] as KSerializer<CheckInActionType>, value.quickCheckInType)
        }
        if (beginStructure.shouldEncodeElementDefault(pluginClass, 13) || value.flightEnabled) {
            beginStructure.encodeBooleanElement(pluginClass, 13, value.flightEnabled)
        }
        beginStructure.endStructure(pluginClass)
    }


    /**
     * CheckInsConfig has no type parameters, hence the empty array.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
