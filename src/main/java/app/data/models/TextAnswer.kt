/*
 * Holds a text answer to a question, serialized by TextAnswerSerializer and parcelable. It is
 * exposed as a Trackable whose last-seen value is the question id and whose active state comes
 * from AgreementValidator.
 */
@file:OptIn(InternalSerializationApi::class)

package app.data.models

import android.os.Parcelable
import app.ui5.AgreementValidator
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = TextAnswerSerializer::class)
@Parcelize
internal data class TextAnswer(
    @SerialName("question_id") override val questionId: Long,
    val answer: String?,
) : Trackable, Parcelable {

    // Used by TextAnswerSerializer; seen has a bit set for every decoded element
    constructor(seen: Int, questionId: Long, answer: String?) : this(
        run {
            // Mask 3 needs both question_id and answer; an answer key with a null value still sets
            // bit 2 and passes the check.
            if (3 != (seen and 3)) throwMissingFieldException(seen, 3, TextAnswerSerializer.descriptor)
            questionId
        },
        answer
    )

    override fun getLastSeen(): Long {
        return questionId
    }

    override fun isActive(): Boolean {
        return AgreementValidator.isValid(this)
    }

    override fun toString(): String = "Text(questionId=$questionId, value=$answer)"

    companion object
}
