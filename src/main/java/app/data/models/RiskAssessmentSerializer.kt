// UnknownFieldException is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.models

import app.codec.BooleanIntCodec
import app.codec.UtcDateCodec
import app.data.models.RiskAssessment.Question
import java.util.Date
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Converts a RiskAssessment to and from nine indexed elements: six required ones (id through
 * updated_at), then questions, dynamic_order and version, which may be absent. Encoding skips
 * those last three when they hold their default values, which are an empty list, false and 4, and
 * decoding restores the same defaults when they are missing, so the two paths mirror each other.
 */
@OptIn(InternalSerializationApi::class)
object RiskAssessmentSerializer : GeneratedSerializer<RiskAssessment> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "com.belvitra.core.data.models.RiskAssessment",
        ) {
            element("id", Long.serializer().descriptor, isOptional = false)
            element("title", String.serializer().descriptor, isOptional = false)
            // description is nullable but not optional: the key must be present in the input,
            // though its value may be null, and the mask check in deserialize enforces this with
            // bit 4.
            element("description", String.serializer().nullable.descriptor, isOptional = false)
            element("organisation_id", Long.serializer().descriptor, isOptional = false)
            element("created_at", UtcDateCodec.descriptor, isOptional = false)
            element("updated_at", UtcDateCodec.descriptor, isOptional = false)
            // The questions are polymorphic, told apart by their type; the descriptor, encoder and
            // decoder each use the same list serializer at index 6.
            element("questions", ListSerializer(PolymorphicSerializer(Question::class)).descriptor, isOptional = true)
            // dynamic_order is converted through BooleanIntCodec and falls back to false when
            // absent.
            element("dynamic_order", BooleanIntCodec.descriptor, isOptional = true)
            // When version is absent, deserialize substitutes 4.
            element("version", Int.serializer().descriptor, isOptional = true)
        }

    override fun serialize(
        encoder: Encoder,
        value: RiskAssessment,
    ) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeLongElement(desc, 0, value.id)
        output.encodeStringElement(desc, 1, value.title)
        // description is written even when null, because the element is not optional.
        output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.description)
        output.encodeLongElement(desc, 3, value.organisationId)
        output.encodeSerializableElement(desc, 4, UtcDateCodec, value.createdAt)
        output.encodeSerializableElement(desc, 5, UtcDateCodec, value.updatedAt)
        val shouldEncodeQuestions = output.shouldEncodeElementDefault(desc, 6)
        val questions = value.questions
        // Lists are compared by their contents, so an empty questions list is left out unless the
        // format asks for defaults.
        if (shouldEncodeQuestions || questions != emptyList<Question>()) {
            output.encodeSerializableElement(desc, 6, ListSerializer(PolymorphicSerializer(Question::class)), questions)
        }
        val shouldEncodeDynamicOrder = output.shouldEncodeElementDefault(desc, 7)
        val dynamicOrder = value.dynamicOrder
        // Only a true flag is written by default, since false matches the value deserialize
        // assumes when dynamic_order is absent.
        if (shouldEncodeDynamicOrder || dynamicOrder) {
            output.encodeSerializableElement(desc, 7, BooleanIntCodec, dynamicOrder)
        }
        val shouldEncodeVersion = output.shouldEncodeElementDefault(desc, 8)
        val version = value.version
        // Example: version 4 is omitted and version 5 is written, and deserialize reads an absent
        // version back as 4.
        if (shouldEncodeVersion || version != 4) {
            output.encodeIntElement(desc, 8, version)
        }
        output.endStructure(desc)
    }

    /**
     * The order and nullability here match the descriptor's nine elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val questionsSerializer = ListSerializer(PolymorphicSerializer(Question::class))
        val stringSerializer = String.serializer()
        return arrayOf(
            Long.serializer(),
            stringSerializer,
            stringSerializer.nullable,
            Long.serializer(),
            UtcDateCodec,
            UtcDateCodec,
            questionsSerializer,
            BooleanIntCodec,
            Int.serializer(),
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): RiskAssessment {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        // One list serializer is built per decode call and reused if the questions key appears
        // more than once.
        val questionsSerializer = ListSerializer(PolymorphicSerializer(Question::class))
        // Bits by index run from 1 (id) to 256 (version), and bits 1 through 32 cover the six
        // required elements.
        var seenMask = 0
        var id = 0L
        var title: String? = null
        var description: String? = null
        var organisationId = 0L
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var questions: List<Question>? = null
        var dynamicOrder = false
        // The 0 here is only a placeholder; the result uses 4 unless bit 256 shows that version
        // was actually decoded.
        var version = 0
        var index = 1
        while (index != 0) {
            when (val element = input.decodeElementIndex(desc)) {
                -1 -> index = 0

                0 -> {
                    id = input.decodeLongElement(desc, 0)
                    seenMask = seenMask or 1
                }

                1 -> {
                    title = input.decodeStringElement(desc, 1)
                    seenMask = seenMask or 2
                }

                2 -> {
                    description = input.decodeNullableSerializableElement(desc, 2, String.serializer(), description)
                    seenMask = seenMask or 4
                }

                3 -> {
                    organisationId = input.decodeLongElement(desc, 3)
                    seenMask = seenMask or 8
                }

                4 -> {
                    createdAt = input.decodeSerializableElement(desc, 4, UtcDateCodec, createdAt)
                    seenMask = seenMask or 16
                }

                5 -> {
                    updatedAt = input.decodeSerializableElement(desc, 5, UtcDateCodec, updatedAt)
                    seenMask = seenMask or 32
                }

                6 -> {
                    questions = input.decodeSerializableElement(desc, 6, questionsSerializer, questions)
                    seenMask = seenMask or 64
                }

                7 -> {
                    // The previous value is passed along, so a repeated dynamic_order key is
                    // decoded again with the earlier result.
                    dynamicOrder = input.decodeSerializableElement(desc, 7, BooleanIntCodec, dynamicOrder)
                    seenMask = seenMask or 128
                }

                8 -> {
                    version = input.decodeIntElement(desc, 8)
                    seenMask = seenMask or 256
                }

                else -> throw UnknownFieldException(element)
            }
        }
        // Example: all required elements plus version give 63 or 256 = 319, and 319 and 63 = 63
        // passes. Without organisation_id, bit 8 is clear, the masked value is 55, and the check
        // throws.
        input.endStructure(desc)
        // Elements 0..5 have no default and must be present.
        if ((seenMask and 63) != 63) throwMissingFieldException(seenMask, 63, desc)
        // Bit 256 separates "absent" from "present", so an explicit version 0 in the input stays
        // 0, while a missing version becomes 4. Missing questions become an empty list.
        return RiskAssessment(
            id = id,
            title = title!!,
            description = description,
            organisationId = organisationId,
            createdAt = createdAt!!,
            updatedAt = updatedAt!!,
            questions = questions ?: emptyList(),
            dynamicOrder = dynamicOrder,
            version = if ((seenMask and 256) != 0) version else 4,
        )
    }
}
