package app.di

import app.data.models.GHSPagedResponse
import app.network.SuccessResult
import arrow.core.Either
import arrow.core.raise.Raise
import com.belvitra.core.data.endpoints.Error

/**
 * Every page of a paged GHS answer, from the first: the items of each page that [fetch] gives, until
 * the last page or an answer with no page (a 204). A failed page fails the whole load.
 */
suspend fun <T> Raise<Error>.allPages(fetch: suspend (page: Int) -> Either<Error, Any?>): List<T> = buildList {
    var page = 1
    do {
        @Suppress("UNCHECKED_CAST")
        val response = (fetch(page++).bind() as? SuccessResult<GHSPagedResponse<T>>)?.body
        addAll(response?.data.orEmpty())
    } while (response != null && response.currentPage < response.lastPage)
}
