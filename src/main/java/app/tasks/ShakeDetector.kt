/*
 * Turns sensor readings into shake callbacks by scaling each reading to multiples of Earth gravity
 * and comparing its magnitude with a threshold. Nothing is computed while no listener is set, and
 * both callbacks return early once CrashGuard flags this object, sending any thrown error to
 * CrashGuard.
 */
package app.tasks

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.callbacks2.AppEventTask
import crashshield.CrashGuard
import kotlin.math.sqrt

/**
 * 用来检测摇一摇的类.
 */
class ShakeDetector : SensorEventListener {

    interface ShakeListener {
        fun onShake()
    }

    var listener: ShakeListener? = null

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashGuard.isObjectCrashing(this)) {
            return
        }
        try {
            listener?.let {
                val x = event.values[SensorManager.DATA_X]
                val y = event.values[SensorManager.DATA_Y]
                val z = event.values[SensorManager.DATA_Z]
                // Dividing by GRAVITY_EARTH gives values in g, so a reading of (0, 0, 9.81) gives
                // gForce near 1, well under the cutoff.
                val gx = (x / SensorManager.GRAVITY_EARTH).toDouble()
                val gy = (y / SensorManager.GRAVITY_EARTH).toDouble()
                val gz = (z / SensorManager.GRAVITY_EARTH).toDouble()
                //根据重力公式
                val gForce = sqrt(gx * gx + gy * gy + gz * gz)
                //gForce 超过 2.3 视为一次摇晃
                if (gForce > 2.3) {
                    it.onShake()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashGuard.isObjectCrashing(this)) {
            return
        }
        try {
            // 精度变化无需处理
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
    }
}
