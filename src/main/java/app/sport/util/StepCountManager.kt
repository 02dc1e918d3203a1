/*
 * Counts steps from the cumulative step-counter sensor across a session that can be paused and
 * resumed. registerStepDetector resets every total and starts listening. Each event measures the
 * steps since the segment's first reading and adds the closed segments in stepCountList to give
 * stepCount. pause closes a segment by appending its count, while goOn and step open a new one
 * whose baseline comes from the next event.
 */
package app.sport.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.tencent.wltsdk.base.system.BaseApplication

import app.dialog2.ToastHelper

/**
 * As a singleton, all counters are shared by every caller.
 */
object StepCountManager {
    /**
     * 开启计步
     */
    var openStatistic = false

    //累计的步数
    var stepCount: Long = 0
        private set

    //本段计步开始时传感器的步数
    var startStep: Long = 0
        private set

    //为计算当前的步数
    var stepTemporaryCount: Long = 0
        private set

    //每次暂停或恢复时记录的步数
    var stepCountList = arrayListOf<Long>()

    /**
     * Zeroing startStep makes the next event capture a fresh baseline, so steps taken while paused
     * are not counted.
     */
    fun goOn() {
        openStatistic = true
        stepTemporaryCount = 0
        startStep = 0
    }

    /**
     * Closes the segment. For example, with 120 steps so far the list becomes [120], and events
     * are ignored until counting resumes.
     */
    fun pause() {
        openStatistic = false
        stepCountList.add(stepTemporaryCount)
        stepTemporaryCount = 0
        startStep = 0
    }

    /**
     * Appends a supplied count as a closed segment, then resumes counting with a new baseline.
     */
    fun step(value: Long = 0) {
        openStatistic = true
        stepCountList.add(value)
        stepTemporaryCount = 0
        startStep = 0
    }

    /**
     * 判断计步sensor是否不可用，没有该sensor时返回true
     */
    private fun isSupportStepCountSensor(context: Context): Boolean {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        // Returns true when the device has no step counter, as the doc comment says.
        return sensor == null
    }

    /**
     * stepCount keeps its last value after this.
     */
    fun unregisterStepDetector(context: Context) {
        stepCountList.clear()
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager.unregisterListener(sensorEventListener2)
    }


    /**
     * 注册传感器监听
     */
    fun registerStepDetector(context: Context) {
        //获取传感器管理器的实例
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        //使用TYPE_STEP_COUNTER计步方式
        val detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        // Only shows a message; registration still goes ahead, with detectorSensor null in that
        // case.
        if (isSupportStepCountSensor(BaseApplication.getInstance())) {
            ToastHelper.show("未授权计步器权限")
        }
        startStep = 0
        stepCount = 0
        stepTemporaryCount = 0
        stepCountList.clear()
        openStatistic = true
        //注册传感器，第三个参数为传感器信息收集的频度，越快的话越耗电
        sensorManager.registerListener(sensorEventListener2, detectorSensor, SensorManager.SENSOR_DELAY_FASTEST)
    }

    private val sensorEventListener2 = object : SensorEventListener {
        //当系统的传感器监测到值发生变化时会回调此方法，全部的计步事件都是由此触发
        override fun onSensorChanged(event: SensorEvent?) {
            // Events are ignored while paused.
            if (!openStatistic) {
                return
            }
            if (event?.values == null)
                return
            if (event.values.isNotEmpty()) {
                // The sensor reports a running total, and the first reading of a segment becomes
                // the baseline. With a baseline of 5000, a reading of 5042 gives 42.
                if (startStep == 0L) {
                    startStep = event.values[0].toLong()
                }
                stepTemporaryCount = event.values[0].toLong() - startStep
                // With the list at [120, 30] and 42 in the current segment, stepCount becomes 192.
                if (stepCountList.isNotEmpty()) {
                    var step: Long = 0
                    stepCountList.forEach { step += it }
                    stepCount = step + stepTemporaryCount
                } else {
                    stepCount = stepTemporaryCount
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

}
