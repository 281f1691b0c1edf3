/*
 * Fetches app versions and converts the Either result into a LoadState. On success it stores the
 * Android version range in the shared state. On failure it wraps the Error in ErrorResult.
 */
package app.update

import androidx.compose.runtime.MutableState
import app.data.models.AndroidVersionRange
import app.data.models.AppVersions
import app.state.ErrorResult
import app.state.LoadState
import app.state.SuccessResult
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error

class UpdatePerformCoroutine(private val viewModel: UpdateViewModel, private val state: MutableState<AndroidVersionRange?>) {
  suspend fun perform(ignoreCooldown: Boolean): LoadState {
    val appVersions = viewModel.appVersionsRepository;
    // When ignoreCooldown is false, the fetch is bounded by the repository's own timeout. When it
    // is true, fetchCapped is used instead.
    val it: Any = if(!ignoreCooldown) appVersions.fetchWithTimeout(appVersions.timeout) else appVersions.fetchCapped();
    if(it is Either.Right<*>) {
      val info = (it as Either.Right<*>).value as AppVersions;
      val android = info.android;
      // The range is written before returning, so observers of the state already see it when
      // SuccessResult arrives.
      state.value = android;
      return SuccessResult;
    } else if(it is Either.Left<*>) {
      val e = (it as Either.Left<*>).value as Error;
      return ErrorResult(e);
    } else {
      throw NoWhenBranchMatchedException();
    }
  }
}
