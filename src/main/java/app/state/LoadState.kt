package app.state

import com.belvitra.core.data.endpoints.Error

/**
 * Where a screen's load stands: loading ([LoadingState], refreshing when it replaces a shown
 * result), failed ([ErrorResult]) or done ([SuccessResult]).
 */
sealed interface LoadState

data class LoadingState(val refreshing: Boolean) : LoadState

data class ErrorResult(val error: Error) : LoadState

data object SuccessResult : LoadState
