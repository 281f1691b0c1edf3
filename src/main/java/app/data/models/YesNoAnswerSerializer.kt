/*
 * Reads and writes a YesNo answer as question_id, a Long, and answer, a nullable Boolean, with
 * both required. Unlike the mask-taking constructors used by the other serializers, deserialize
 * checks the mask itself after closing the structure. It then calls the plain YesNo(questionId,
 * answer) constructor. serialize always writes both elements, with an explicit null for an unset
 * answer.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
// The serializer is written against the plugin-internal classes of kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object YesNoAnswerSerializer : GeneratedSerializer<YesNo> {

    override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.RiskAssessment.Answer.YesNo", YesNoAnswerSerializer, 2).apply {
        addElement("question_id", false)
        addElement("answer", false)
    }

    override fun serialize(encoder: Encoder, value: YesNo) {
        encoder.beginStructure(descriptor).apply {
            encodeLongElement(descriptor, 0, value.questionId)
            // BooleanSerializer here and Boolean.serializer() in deserialize refer to the same
            // built-in Boolean serializer; the nullable encode call lets value be null.
            encodeNullableSerializableElement(descriptor, 1, BooleanSerializer, value.value)
        }.endStructure(descriptor)
    }

    /**
     * Index 1 is listed as nullable to match the nullable encode and decode calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        Boolean.serializer().nullable,
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun deserialize(decoder: Decoder): YesNo {
        var questionId = 0L
        var answer: Boolean? = null
        // Bit 0x1 marks question_id and 0x2 marks answer. YesNo is built from questionId and
        // the possibly null answer.
        var bitMask = 0
        decoder.beginStructure(descriptor).run {
            var continueToRead = true
            while (continueToRead) {
                when (val index = decodeElementIndex(
                    descriptor
                )) {
                    CompositeDecoder.DECODE_DONE -> continueToRead = false
                    0 -> {
                        questionId = decodeLongElement(descriptor, 0)
                        bitMask = bitMask or 0x1
                    }
                    1 -> {
                        // An explicit null still sets bit 0x2, so {question_id: 5, answer: null}
                        // passes the later check and builds YesNo(5, null).
                        answer = decodeNullableSerializableElement(descriptor,1, Boolean.serializer(),answer)
                        bitMask = bitMask or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }

            }
            endStructure(descriptor)
        }
        // Runs after endStructure. With only question_id present, the mask is 1, and 1 and 3 is 1,
        // not 3, so a missing-field exception is thrown before YesNo is built.
        if (3 != (bitMask and 3)) throwMissingFieldException(bitMask, 3, descriptor)
        return YesNo(questionId, answer)
    }
}
