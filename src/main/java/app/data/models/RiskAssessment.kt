/*
 * Models a risk assessment that is both JSON-serializable, with dates going through UtcDateCodec,
 * and Parcelable. The parcel layout is: id, title, description, organisation id, the two dates as
 * Serializable, a question count followed by each parcelled question, dynamicOrder as an int flag,
 * and then version. The Parcel constructor must read in exactly that order.
 */
@file:UseSerializers(UtcDateCodec::class)

package app.data.models

import android.os.Parcel
import android.os.Parcelable
import app.codec.UtcDateCodec
import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

@Serializable
data class RiskAssessment(
    val id: Long,
    val title: String,
    val description: String?,
    val organisationId: Long,
    val createdAt: Date,
    val updatedAt: Date,
    val questions: List<Question> = listOf(),
    val dynamicOrder: Boolean = false,
    val version: Int = 4
) : Parcelable {
    /**
     * Questions are read with the class loader of the Question interface, and each one must be
     * non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readLong(),
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        mutableListOf<Question>().apply {
            // The count written before the list says how many questions follow.
            repeat(parcel.readInt()) {
                add(parcel.readParcelable<Question>(Question::class.java.classLoader)!!)
            }
        },
        parcel.readInt() == 1,
        parcel.readInt()
    )

    /**
     * For each question, takes the first answer whose questionId matches and requires it to be
     * active; later duplicate answers are ignored. An empty question list gives true. For example,
     * questions 1 and 2 with only an active answer for 1 gives false.
     */
    fun allQuestionsAnswered(answers: List<Answer>): Boolean {
        return questions.fold(true) { acc, question ->
            acc && answers.firstOrNull { it.questionId() == question.id }?.isActive() == true
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeLong(organisationId)
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        parcel.writeInt(questions.size)
        questions.forEach { question ->
            parcel.writeParcelable(question, flags)
        }
        // The flag is stored as 1 or 0 and read back by comparing it with 1.
        parcel.writeInt(if (dynamicOrder) 1 else 0)
        parcel.writeInt(version)
    }

    /** A question of the assessment, identified by its id; the screen lists them by priority. */
    interface Question : Parcelable {
        val id: Long
        val priority: Int
    }

    /** A worker's answer to the question with questionId; isActive tells whether it counts. */
    interface Answer : Parcelable {
        val questionId: Long
        fun questionId(): Long = questionId
        fun isActive(): Boolean
    }

    companion object CREATOR : Parcelable.Creator<RiskAssessment> {
        override fun createFromParcel(parcel: Parcel): RiskAssessment {
            return RiskAssessment(parcel)
        }

        override fun newArray(size: Int): Array<RiskAssessment?> {
            return arrayOfNulls(size)
        }
    }
}
