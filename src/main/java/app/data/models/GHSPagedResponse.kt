package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of a paged GHS API answer: current_page and last_page are always sent, the rest may
 * be left out.
 */
@Serializable
data class GHSPagedResponse<T>(
    @SerialName("current_page") val currentPage: Int,
    val total: Int? = null,
    @SerialName("per_page") val perPage: Int? = null,
    @SerialName("last_page") val lastPage: Int,
    val from: Int? = null,
    val to: Int? = null,
    val data: List<T>? = null,
)
