// Stand-in for the decompiled name of kotlinx.coroutines' StateFlow (app.flow.ObservableState), as
// the contacts screen casts a view model's state to it: any StateFlow.
package app.flow

import kotlinx.coroutines.flow.StateFlow

typealias ObservableState = StateFlow<*>
