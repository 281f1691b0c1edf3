package app.data.models

/**
 * A tracked activity (a task), as the API sends it and the current task holds it: the code names
 * Activity2 also Activity (app.flow.SuspendTransform, the API classes), one model under two names.
 */
typealias Activity = Activity2
