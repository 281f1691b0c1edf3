package app.data.models

import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** A risk assessment question the worker agrees to (a tick), with the organisation's agreement text. */
@Parcelize
@Serializable(with = AgreementSerializer::class)
data class Agreement(
    override val id: Long,
    val title: String,
    val sortOrder: Int,
    val createdAt: Date,
    val updatedAt: Date,
    val agreementAnswer: String? = null,
) : TrackedItem {
    override val priority: Int get() = sortOrder
}
