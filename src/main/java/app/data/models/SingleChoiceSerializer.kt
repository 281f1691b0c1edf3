/*
 * Converts SingleChoice to and from a structure of two elements, question_id and answer, both
 * marked required even though answer may be null. deserialize tracks each arrival in its own bit
 * of seen. The SingleChoice secondary constructor then throws when either bit is missing.
 */
package app.data.models

import oc.KSerializer
import oc.UnknownFieldException
import pc.nullable
import qc.SerialDescriptor
import rc.Decoder
import sc.GeneratedSerializer
import sc.LongSerializer
import sc.PluginGeneratedSerialDescriptor
import uc.G_2

public object SingleChoiceSerializer : GeneratedSerializer<SingleChoice> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.RiskAssessment.Answer.SingleChoice", this, 2).apply {
        this.addElement("question_id", false)
        this.addElement("answer", false)
    }

    public override fun serialize(encoder: G_2, value: SingleChoice): Unit {
        val output = encoder.beginStructure(descriptor)
        output.encodeLongElement(descriptor, 0, value.questionId)
        // answer is written every time, as an explicit null when no option is chosen, so decoding
        // this output always sets both bits.
        output.encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.value)
        output.endStructure(descriptor)
    }

    public override fun childSerializers(): kotlin.Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        LongSerializer.nullable,
    )

    public override fun typeParametersSerializers(): kotlin.Array<KSerializer<*>> = sc.c0_2.EMPTY_SERIALIZER_ARRAY

    public override fun deserialize(decoder: Decoder): SingleChoice {
        val descriptor: SerialDescriptor = this.descriptor

        @Suppress(names = arrayOf("UNCHECKED_CAST", "ReplaceNotNullAssertionWithElvisReturn"))
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seen = 0
        var local_questionId: Long = 0L
        var local_value: Long? = null
        var index: Int
        while (true) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    local_questionId = compositeDecoder.decodeLongElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    local_value = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, LongSerializer, local_value)
                    seen = seen or 2
                }
                -1 -> break
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Example: input with only question_id 5 gives seen 1, so 3 != 1 and the constructor
        // throws. With answer present as null, seen is 3 and a SingleChoice with a null value
        // results.
        return SingleChoice(seen, local_questionId, local_value)
    }
}
