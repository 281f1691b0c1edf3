package flows

import app.calnolin.ui.SelectorState
import kotlinx.coroutines.flow.StateFlow

/** A selector view model's state as its screen collects it. */
typealias UiStateFlow = StateFlow<SelectorState>
