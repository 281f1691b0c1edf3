/*
 * Reads and writes a TextAnswer as question_id, a Long, and answer, a nullable String, with both
 * declared required. serialize always writes both, using an explicit null when the answer is null.
 * deserialize loops until DECODE_DONE and marks each element in a mask. The TextAnswer mask
 * constructor checks that mask before building the answer.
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
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object TextAnswerSerializer : GeneratedSerializer<TextAnswer> {

    override val descriptor =
        PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.RiskAssessment.Answer.Text", TextAnswerSerializer, 2)
            .apply {
                addElement("question_id", false)
                // answer is marked required even though its value is nullable: the key must be
                // present, but its value may be null.
                addElement("answer", false)
            }

    override fun serialize(encoder: Encoder, value: TextAnswer) {
        encoder.beginStructure(descriptor).apply {
            encodeLongElement(descriptor,0,value.questionId)
            // Written even when null, so the output always carries the answer key that the
            // descriptor requires.
            encodeNullableSerializableElement(descriptor,1,String.serializer(),value.answer)
        }.endStructure(descriptor)
    }


    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        String.serializer().nullable,
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY


    override fun deserialize(decoder: Decoder): TextAnswer {
        var questionId = 0L
        var answer: String? = null
        // 0x1 is question_id and 0x2 is answer; if either is missing, the mask stays below 3 and
        // the constructor throws.
        var bitMask = 0

        decoder.beginStructure(descriptor).run {
            var continueToRead = true
            while (continueToRead) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> continueToRead = false
                    0 -> {
                        questionId = decodeLongElement(descriptor, 0)
                        bitMask = bitMask or 0x1
                    }
                    1 -> {
                        // The current answer is passed as the previous value, so a repeated key
                        // sees the earlier string.
                        answer = decodeNullableSerializableElement(descriptor,1,String.serializer(),answer)
                        bitMask = bitMask or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }

            }
            endStructure(descriptor)
        }
        return TextAnswer(bitMask, questionId, answer)
    }


}
