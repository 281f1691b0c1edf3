package io.sentry.android.core.internal.util

import app.flow2.SuspendableStep
import javax.inject.Inject

/**
 * The home-safe view model's step after each of its events (an app class under a Sentry package
 * name, as `c_2` is): the activity handles each event (tabs, journey, tracking log), and no further
 * event follows from one.
 */
class DispatcherProvider @Inject constructor() : SuspendableStep {
    override suspend fun handle(event: Any): Any? = null
}
