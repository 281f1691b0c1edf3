package app.loading

/** A selector's load that runs, and one that failed (app.state's load states). */
typealias LoadingState = app.state.LoadingState

typealias ErrorState = app.state.ErrorResult
