// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for Event that implements GeneratedSerializer by hand-coding the element layout. The
 * descriptor, childSerializers, serialize and deserialize all use indices 0 to 4 for parent_type,
 * parent_id, category, type and content, so reordering any one of them without the others would
 * read or write values under the wrong key.
 */
@OptIn(InternalSerializationApi::class)
object EventSerializer : GeneratedSerializer<Event> {
    /**
     * Assigned once in init. The element names there are the keys written and read, and each
     * position is the index used for that key by every method below.
     */
    override val descriptor: SerialDescriptor
    /**
     * Getter, so each access builds a new array with new enum serializer instances. Entry i must
     * serve the same type as descriptor element i.
     */
    private val childSerialDescriptors: Array<KSerializer<*>>
        get() {
            // Indices 0, 2 and 3 take the serializers that Event's file names for its Java enums.
            // Indices 1 and 4 use the built-in nullable Long and String serializers.
            val parentTypeSerializer: KSerializer<EventSubject> = EventSubjectSerializer()
            val parentIdSerializer: KSerializer<Long?> = Long.serializer().nullable
            val categorySerializer: KSerializer<ActivityScope> = ActivityScopeSerializer()
            val typeSerializer: KSerializer<NotificationType> = NotificationTypeSerializer()
            val contentSerializer: KSerializer<String?> = String.serializer().nullable
            return arrayOf(parentTypeSerializer, parentIdSerializer, categorySerializer, typeSerializer, contentSerializer)
        }

    init {
        // Declares five elements. Only content is optional, so the other four keys must be present
        // in any input passed to deserialize.
        val serialDesc =
            PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Event", this, 5)
        serialDesc.addElement("parent_type", isOptional = false)
        // parent_id is nullable but not optional. serialize always writes it, as null when
        // parentId is null, and deserialize rejects input that leaves the key out.
        serialDesc.addElement("parent_id", isOptional = false)
        serialDesc.addElement("category", isOptional = false)
        serialDesc.addElement("type", isOptional = false)
        serialDesc.addElement("content", isOptional = true)
        descriptor = serialDesc
    }

    /**
     * Writes elements 0 to 3 in index order with no condition. Content follows only when needed,
     * and the whole write sits inside one beginStructure/endStructure pair.
     */
    override fun serialize(encoder: Encoder, value: Event) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        val parentTypeSerializer: KSerializer<EventSubject> = EventSubjectSerializer()
        output.encodeSerializableElement(descriptor, 0, parentTypeSerializer, value.parentType)
        output.encodeNullableSerializableElement(descriptor, 1, Long.serializer(), value.parentId)
        val categorySerializer: KSerializer<ActivityScope> = ActivityScopeSerializer()
        output.encodeSerializableElement(descriptor, 2, categorySerializer, value.category)
        val typeSerializer: KSerializer<NotificationType> = NotificationTypeSerializer()
        output.encodeSerializableElement(descriptor, 3, typeSerializer, value.type)
        // shouldEncodeElementDefault reports whether the format wants elements written even when
        // they hold their default. With that off, a null content produces no content key, while a
        // non-null content is always written.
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

    /**
     * Event takes no type parameters, so this list is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    /**
     * Takes keys in whatever order the decoder yields them. Each value is kept in a nullable local
     * until DECODE_DONE, and only then is the Event built.
     */
    override fun deserialize(decoder: Decoder): Event {
        var parentType: EventSubject? = null
        var parentId: Long? = null
        var category: ActivityScope? = null
        var type: NotificationType? = null
        var content: String? = null
        // Bit i is set once element i has been read
        var seenMask: Int = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        val parentTypeSerializer: KSerializer<EventSubject> = EventSubjectSerializer()
        val categorySerializer: KSerializer<ActivityScope> = ActivityScopeSerializer()
        val typeSerializer: KSerializer<NotificationType> = NotificationTypeSerializer()
        var reading: Boolean = true
        // The loop ends only on DECODE_DONE. Each read passes the current local as the previous
        // value, and a repeated key just sets its bit again. Any index the descriptor lacks throws
        // UnknownFieldException.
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
        // Closes the structure once the decoder reports it is done, before the required-key check
        // below.
        input.endStructure(descriptor)
        // For an absent element the value is still null, and only its clear bit sets it apart from
        // an explicit null; an input with all five keys gives 0x1F. The four required keys are
        // checked after this loop, so the !! calls are reached only when they were read.
        if ((seenMask and 0xF) != 0xF) throwMissingFieldException(seenMask, 0xF, descriptor)
        // Content stays null when its key is absent, which matches its optional flag. parentId may
        // be null either from an explicit null or, in principle, never, because its bit is part of
        // the required mask.
        return Event(parentType!!, parentId, category!!, type!!, content)
    }
}
