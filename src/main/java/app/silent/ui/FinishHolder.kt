/*
 * Injects the ActivityPanicHandler that FinishCommandLambda reads through finisher.
 */
package app.silent.ui

import app.activity2.ActivityPanicHandler
import javax.inject.Inject

class FinishHolder @Inject constructor(
    val finisher: ActivityPanicHandler,
)
