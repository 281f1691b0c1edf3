package producers

import androidx.lifecycle.SavedStateHandle
import args.ArgsFactory
import com.belvitra.terms.TermsUiState

/**
 * Produces a screen's first state from its arguments and saved state ([kind] names the producer
 * of the group; 4 is TermsViewModel's).
 */
class TermsStateFactory(
    private val kind: Int,
    private val argsFactory: ArgsFactory,
    private val savedStateHandle: SavedStateHandle,
) : () -> TermsUiState {
    override fun invoke(): TermsUiState = argsFactory.termsState(savedStateHandle)
}
