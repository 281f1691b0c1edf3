package app.monitor

/** Told, as the motion monitor grades the V.BTTN, whether it moves and how long it has been kept still. */
interface MotionAlertListener {
    fun onMotionChanged(isMoving: Boolean, alertLevel: AlertLevel)
}
