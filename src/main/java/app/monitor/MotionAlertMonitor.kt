package app.monitor

import android.app.Service
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.alert2.BluetoothAlertController
import java.util.UUID
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Watches the V.BTTN's movement (its accelerometer's readings, [onMotion]) in [service]'s scope:
 * while started, it tells [useCase] every second whether the button moved in that second and how
 * long it has been kept still, graded against the panic button's warning and panic delays.
 */
class MotionAlertMonitor(private val useCase: BluetoothAlertController, private val service: Service) {
    /** Which readings are movement: a change on an axis by more than that axis's sensitivity. */
    val detector = Detector()

    /** The last reading that was movement, or the last reset. */
    var lastMotion = MotionEvent(null, 0)
        private set

    private var watch: Job? = null

    /** Still from now on, with no earlier reading to compare. */
    fun reset() {
        lastMotion = MotionEvent(null, 0)
        detector.readings.clear()
    }

    /** Grades the button's stillness every second until stopped. */
    fun start() {
        stop()
        watch = (service as LifecycleOwner).lifecycleScope.launch {
            while (true) {
                delay(1.seconds)
                grade()
            }
        }
    }

    fun stop() {
        watch?.cancel()
        watch = null
    }

    /** The connected button is watched from now on (motion monitoring is on). */
    fun setPatrolMode() {
        reset()
        start()
    }

    fun onMotion(event: MotionEvent) {
        if (detector.isMovement(event)) lastMotion = event
    }

    private fun grade() {
        val settings = useCase.settings
        val still = System.currentTimeMillis() - lastMotion.timestamp
        val warning = settings.motionWarningSeconds * 1000L
        val panic = settings.motionPanicSeconds * 1000L
        val level = when {
            still >= panic -> AlertLevel.NO_MOVEMENT
            still >= panic - 10_000 && panic - warning > 10_000 -> AlertLevel.FINAL_WARNING
            still >= warning -> AlertLevel.WARNING
            else -> AlertLevel.NO_ALERT
        }
        useCase.onMotionChanged(still < 1000, level)
    }

    class Detector {
        private val sensitivity = HashMap<UUID?, Int>()
        internal val readings = HashMap<UUID?, Int>()

        /** Movement on [event]'s axis needs a change of more than [level] from then on. */
        fun updateSensitivity(event: MotionEvent, level: Int) {
            sensitivity[event.axis] = level
        }

        fun isMovement(event: MotionEvent): Boolean {
            val previous = readings.put(event.axis, event.value) ?: return false
            return abs(event.value - previous) > (sensitivity[event.axis] ?: 0)
        }
    }
}
