package app.data.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for Event with five elements. parent_type, parent_id, category and type are required,
 * and content is optional. Index order is shared by the descriptor, serialize, childSerializers,
 * deserialize and the seenMask bits.
 */
@OptIn(InternalSerializationApi::class)
object EventSerializer : GeneratedSerializer<Event> {
    override val descriptor: SerialDescriptor
    private val childSerialDescriptors: Array<KSerializer<*>>
        get() {
            // Indices 0, 2 and 3 take their serializers from Event.serializers at the same index.
            // Indices 1 and 4 use the built-in nullable Long and String serializers, so those
            // positions in Event.serializers are not read here.
            val parentTypeSerializer: KSerializer<ParentType> = Event.serializers[0]
            val parentIdSerializer: KSerializer<Long?> = Long.serializer().nullable
            val categorySerializer: KSerializer<ActivityUseCase> = Event.serializers[2]
            val typeSerializer: KSerializer<EventType> = Event.serializers[3]
            val contentSerializer: KSerializer<String?> = String.serializer().nullable
            return arrayOf(parentTypeSerializer, parentIdSerializer, categorySerializer, typeSerializer, contentSerializer)
        }

    init {
        val serialDesc =
            PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Event", this, 5)
        serialDesc.addElement("parent_type", isOptional = false)
        serialDesc.addElement("parent_id", isOptional = false)
        serialDesc.addElement("category", isOptional = false)
        serialDesc.addElement("type", isOptional = false)
        // Content is the only element that may be missing from the input.
        serialDesc.addElement("content", isOptional = true)
        descriptor = serialDesc
    }

    override fun serialize(encoder: Encoder, value: Event) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        val parentTypeSerializer: KSerializer<ParentType> = Event.serializers[0]
        output.encodeSerializableElement(descriptor, 0, parentTypeSerializer, value.parentType)
        // parentId is required but nullable, so it is always written, as an explicit null when it
        // has no value.
        output.encodeNullableSerializableElement(descriptor, 1, Long.serializer(), value.parentId)
        val categorySerializer: KSerializer<ActivityUseCase> = Event.serializers[2]
        output.encodeSerializableElement(descriptor, 2, categorySerializer, value.category)
        val typeSerializer: KSerializer<EventType> = Event.serializers[3]
        output.encodeSerializableElement(descriptor, 3, typeSerializer, value.type)
        // Content is left out when null unless the format encodes defaults.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.content != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                4,
                String.serializer(),
                value.content
            )
        }
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = childSerialDescriptors

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    override fun deserialize(decoder: Decoder): Event {
        var parentType: ParentType? = null
        var parentId: Long? = null
        var category: ActivityUseCase? = null
        var type: EventType? = null
        var content: String? = null
        // Bit i is set once element i has been read
        var seenMask: Int = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // These are fetched once before the loop rather than once per element.
        val parentTypeSerializer: KSerializer<ParentType> = Event.serializers[0]
        val categorySerializer: KSerializer<ActivityUseCase> = Event.serializers[2]
        val typeSerializer: KSerializer<EventType> = Event.serializers[3]
        var reading: Boolean = true
        while (reading) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    reading = false
                }
                0 -> {
                    parentType =
                        input.decodeSerializableElement(descriptor, 0, parentTypeSerializer, parentType)
                    seenMask = seenMask or 0x00000001
                }
                1 -> {
                    parentId =
                        input.decodeNullableSerializableElement(descriptor, 1, Long.serializer(), parentId)
                    seenMask = seenMask or 0x00000002
                }
                2 -> {
                    category =
                        input.decodeSerializableElement(descriptor, 2, categorySerializer, category)
                    seenMask = seenMask or 0x00000004
                }
                3 -> {
                    type = input.decodeSerializableElement(descriptor, 3, typeSerializer, type)
                    seenMask = seenMask or 0x00000008
                }
                4 -> {
                    content =
                        input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), content)
                    seenMask = seenMask or 0x00000010
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The mask is passed along with the values. For an absent element the value is still null,
        // and only its clear bit sets it apart from an explicit null; an input with all five keys
        // gives 0x1F. No check for missing required keys happens in this loop.
        return Event(seenMask, parentType, parentId, category, type, content)
    }
}
