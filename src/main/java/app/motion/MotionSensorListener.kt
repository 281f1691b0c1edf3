/*
 * Turns gyroscope rates into a rotation quaternion for each event. It adds the absolute x, y and z
 * parts, scaled by 100, to a MotionData accumulator. Each step uses the time since the previous
 * event. The first event only stores its timestamp, so zeros are recorded for it.
 */
package app.motion

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import app.helpers.MotionData
import app.monitor.Axis
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class MotionSensorListener : SensorEventListener {
    val accumulator = MotionData(6)
    private var lastTimestamp: Double		= 0.0
    /**
     * Overwritten on each event rather than composed, so it holds only the latest step's rotation.
     */
    private val quaternion = DoubleArray(4)
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
    override fun onSensorChanged(event: SensorEvent) {
        val last = lastTimestamp
        val quaternion = quaternion
        if (last != 0.0) {
            // Nanoseconds times 1e-9 gives seconds; e.g. a 20,000,000 ns gap gives 0.02 s.
            val dT		= ((event.timestamp.toDouble() - last)* 1e-9f)
            val angles	= event.values
            var ax		= angles[0]
            var ay		= angles[1]
            var az		= angles[2]
            val norm	= sqrt((ax * ax + ay * ay + az * az).toDouble()).toFloat()
            // Normalize the rotation axis only when the rate is large enough
            if (norm > 1e-10) {
                ax /= norm
                ay /= norm
                az /= norm
            }
            // Half the rotation angle; e.g. rate 2 rad/s along x over 0.02 s gives 0.02, sin about
            // 0.019999, recorded as 1.
            val omegaMagnitude: Double = norm * dT / 2.0
            val sinThetaOverTwo: Double = sin(omegaMagnitude)
            val cosThetaOverTwo: Double = cos(omegaMagnitude)
            quaternion[0] = sinThetaOverTwo * ax
            quaternion[1] = sinThetaOverTwo * ay
            quaternion[2] = sinThetaOverTwo * az
            quaternion[3] = cosThetaOverTwo
        }
        // store the timestamp
        lastTimestamp = event.timestamp.toDouble()
        // Record each axis component, scaled by 100
        val dX	= abs(quaternion[0])
        val dY	= abs(quaternion[1])
        val dZ	= abs(quaternion[2])
        // toInt truncates toward zero, so parts below 0.01 are recorded as 0.
        accumulator.add(Axis.X_AXIS, (dX * 100).toInt())
        accumulator.add(Axis.Y_AXIS, (dY * 100).toInt())
        accumulator.add(Axis.Z_AXIS, (dZ * 100).toInt())
    }
}
