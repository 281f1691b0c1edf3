package args

import androidx.lifecycle.SavedStateHandle
import com.belvitra.terms.TermsUiState
import javax.inject.Inject

/**
 * Reads a screen's navigation arguments (its intent extras, which a view model receives in its
 * SavedStateHandle). The terms screen takes the document's "url"; without one it shows the terms
 * the app links to elsewhere (the corporate terms).
 */
class ArgsFactory @Inject constructor() {
    fun termsState(savedStateHandle: SavedStateHandle): TermsUiState =
        TermsUiState(savedStateHandle.get<String>(URL) ?: DEFAULT_TERMS_URL)

    companion object {
        const val URL = "url"
        const val DEFAULT_TERMS_URL = "https://app.vendor.example/corporate-terms"
    }
}
