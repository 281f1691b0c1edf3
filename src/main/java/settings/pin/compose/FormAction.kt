package settings.pin.compose

/**
 * What the PIN settings screen asks of its state: turn the access PIN off ([FormSubmit]) or the
 * silent PIN ([FormReset]), dismiss the error of the one ([FormRetry]) or the other ([FormCancel]).
 */
sealed interface FormAction

data object FormSubmit : FormAction

data object FormReset : FormAction

data object FormRetry : FormAction

data object FormCancel : FormAction
