/*
 * Serializes BluetoothButton through the plugin's internal descriptor and GeneratedSerializer
 * interfaces. serialize writes each field only when it differs from its default or the format asks
 * for defaults. deserialize reads elements in whatever order the input gives them until the
 * decoder signals the end, then fills in defaults for anything missing.
 */
package app.data.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object BluetoothButtonSerializer : GeneratedSerializer<BluetoothButton> {
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.BluetoothButton", this, 2).apply {
            addElement("serial_number", true)
            addElement("type", true)
        }

    private val typeSerializer: KSerializer<ButtonType> = ButtonType.serializer()

    override fun serialize(encoder: Encoder, value: BluetoothButton) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // With encodeDefaults off, a null serialNumber produces no serial_number key at all.
        if (output.shouldEncodeElementDefault(desc, 0) || value.serialNumber != null) {
            output.encodeNullableSerializableElement(desc, 0, String.serializer(), value.serialNumber)
        }
        // Type is omitted when it equals VBTTN, the same value deserialize falls back on, so the
        // round trip is unchanged.
        if (output.shouldEncodeElementDefault(desc, 1) || value.type != ButtonType.VBTTN) {
            output.encodeSerializableElement(desc, 1, typeSerializer, value.type)
        }
        output.endStructure(desc)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, typeSerializer)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): BluetoothButton {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var serialNumber: String? = null
        var type: ButtonType? = null
        var decoding = true
        // decodeElementIndex yields element indices in input order and -1 at the end; any other
        // index throws.
        while (decoding) {
            val index = input.decodeElementIndex(desc)
            when (index) {
                0 -> serialNumber = input.decodeNullableSerializableElement(desc, 0, String.serializer(), serialNumber)
                1 -> type = input.decodeSerializableElement(desc, 1, typeSerializer, type)
                -1 -> decoding = false
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        input.endStructure(desc)
        // A missing type key leaves type null, so it becomes VBTTN; a missing serial_number stays
        // null.
        return BluetoothButton(serialNumber, type ?: ButtonType.VBTTN)
    }
}
