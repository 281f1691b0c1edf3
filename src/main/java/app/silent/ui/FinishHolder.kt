package app.silent.ui

import app.activity2.ActivityPanicHandler

/**
 * Wraps the panic handler that FinishCommandLambda reads when it is invoked.
 */
class FinishHolder(
    val finisher: ActivityPanicHandler,
)
