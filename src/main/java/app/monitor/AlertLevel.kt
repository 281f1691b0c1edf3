package app.monitor

/**
 * How long the V.BTTN has been kept still, as its motion monitor grades it: no alert while it
 * moves, a warning once it has been still for the warning delay, a last warning in the ten seconds
 * before the panic delay (as the phone motion card's countdown, app/motion/LaunchTimers.kt), and no
 * movement once the panic delay has passed.
 */
enum class AlertLevel { NO_ALERT, WARNING, FINAL_WARNING, NO_MOVEMENT }
