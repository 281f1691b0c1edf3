/*
 * Builds a polymorphic serializer for TrackedItem values, limited to seven question types, each
 * paired with its own serializer.
 */
package app.data.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

object RiskAssessmentQuestionSerializerProvider {
    /**
     * The two arrays are matched by position, so a type must sit at the same index in both. Each
     * type is identified in the data by its serial name, such as multiple_choice for
     * MultipleChoice. A new serializer is built on every call.
     */
    @OptIn(InternalSerializationApi::class)
    fun serializer(): KSerializer<TrackedItem> = SealedClassSerializer(
            "com.belvitra.core.data.models.RiskAssessment.Question",
            TrackedItem::class,
            arrayOf(
                    Checkbox::class,
                    DateInput::class,
                    FreeText::class,
                    Instruction::class,
                    MultipleChoice::class,
                    Numeric::class,
                    Signature::class
            ),
            arrayOf(
                    Checkbox.serializer(),
                    DateInput.serializer(),
                    FreeText.serializer(),
                    Instruction.serializer(),
                    MultipleChoice.serializer(),
                    Numeric.serializer(),
                    Signature.serializer()
            )
    )
}
