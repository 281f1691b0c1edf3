package app.contact.detail

import app.data.models.ErrorResult
import app.data.models.LoadState
import app.data.models.SuccessResult
import app.defaults.Left
import app.defaults.Right

class ContactResultMapLambda(
    private val holder: ContactLoaderHolder
) : suspend (Boolean) -> LoadState {
    override suspend fun invoke(input: Boolean): LoadState  {
        val loader = holder.loader

        // True loads every contact; false loads only the one keyed by the repository's userKey.
        val result = if(input) {
            loader.loadAll()

        } else {
            loader.loadWithId(userId = loader.userKey)
        }

        // A Right becomes SuccessResult, so its value is dropped.
        return when(result) {
            is Left -> ErrorResult(result.value)
            is Right -> SuccessResult
        }

    }
}
