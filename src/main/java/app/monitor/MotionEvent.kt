package app.monitor

import java.util.UUID

/** A reading of one of the V.BTTN's accelerometer axes ([axis], its characteristic), and when it came. */
data class MotionEvent(val axis: UUID?, val value: Int, val timestamp: Long = System.currentTimeMillis())
