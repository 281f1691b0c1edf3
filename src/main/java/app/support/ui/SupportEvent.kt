package app.support.ui

/** What the support form asks: send a message ([SendMessageEvent]) or drop a failed send. */
sealed interface SupportEvent

data object DismissSendError : SupportEvent

/** What the support form tells its host: [MessageSent] once a message went out. */
sealed interface Intent

data object MessageSent : Intent
