/*
 * Keeps the running totals of one sport session (seconds, metres, steps, end time) and turns them
 * into display strings for distance, calories, speed, steps and elapsed time. Callers feed it
 * through addDistance and addTime, and the cal* methods format on demand through getValidValue,
 * which maps a zero result to a placeholder. As a Parcelable, its secondary constructor reads
 * fields in the exact order writeToParcel writes them.
 */
package com.norlebex.greenway.sport

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.norlebex.greenway.network.model.Position

import app.sport.SportType

import java.math.RoundingMode
import java.text.DecimalFormat

@Keep
class SportStatisticData(
    @SportType
    val type: String,

    val id: String
) : Parcelable {

    /**
     * Elapsed seconds: addTime adds one per call, and calTime and calSpeed read it as seconds.
     */
    var time: Long = 0
    var distance = 0.0 // m
    var stepNum: Long = 0
    var sportEndTime: Long = 0
    // 轨迹点集合
    var pointList: ArrayList<Position>? = null

    /**
     * Reads type and id, then the four counters, in writeToParcel's order; a null string becomes
     * empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
        time = parcel.readLong()
        distance = parcel.readDouble()
        stepNum = parcel.readLong()
        sportEndTime = parcel.readLong()
    }

    private fun formatter(number: Double, pattern: String): String {
        val format = DecimalFormat(pattern).apply {
            roundingMode = RoundingMode.HALF_UP
        }

        return format.format(number)
    }

    /**
     * @param number the double type number waiting for format
     * @param pattern the decimal format pattern
     * @param zeroShow default "--"
     */
    private fun getValidValue(number: Double, pattern: String, zeroShow: String = "--"): String {
        val formatNumber = formatter(number, pattern)
        // A zero value formats to exactly the pattern text, e.g. 0.0 with "0.0" gives "0.0", so
        // equality selects zeroShow.
        return if (formatNumber != pattern) formatNumber else zeroShow
    }

    /**
     * Example: 3725 s gives 1 h, 2 min, 5 s, shown as "01:02:05"; hours are not wrapped at 24.
     */
    private fun secondToTime(second: Long): String {
        val hours = second / 3600        // 转换小时
        val minutes = second / 60 % 60   // 转换分钟
        val seconds = second % 60        // 转换秒
        return "${unitFormat(hours)}:${unitFormat(minutes)}:${unitFormat(seconds)}"
    }

    private fun unitFormat(number: Long) = if (number in 0..9) "0$number" else number.toString()

    fun addDistance(d: Double) {
        distance += d
    }

    fun addTime() {
        time += 1
    }

    /**
     * Metres to kilometres with two decimals, rounded half-up: 1234 m shows "1.23".
     */
    fun calDistance() = getValidValue(distance / 1000, "0.00", "0.00")

    /**
     * Calories burned, assuming a weight of 70 kg and the distance in km.
     *
     * @return fire energy
     */
    fun calHeat(): String {
        var weight = 70.0
        var distance = distance / 1000
        val coefficient = when (type) {
            "run" -> {
                1.036
            }

            "walk" -> {
                0.8214
            }

            "cycling" -> {
                0.6142
            }

            else -> throw RuntimeException("Wrong SportType")
        }
        // Example: a 5000 m run gives 70 × 5 × 1.036 = 362.6, shown as "362.6".
        return getValidValue(weight * distance * coefficient, "#.#", "0")
    }

    /**
     * Gives km/h from metres and seconds: 1000 m in 300 s gives 1000 × 3600 / 300000 = "12.0".
     */
    fun calSpeed() = when (time == 0L) {
        true -> "--"
        else -> getValidValue(distance * 3600 / (time * 1000), "0.0")
    }

    fun calStepNum() = when (stepNum == 0L) {
        true -> "--"
        else -> stepNum.toString()
    }

    fun calTime() = secondToTime(time)
    /**
     * Distance is in metres, so a route needs more than 50 m.
     */
    fun canRecordRoute() = distance > 50
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeLong(time)
        parcel.writeDouble(distance)
        parcel.writeLong(stepNum)
        parcel.writeLong(sportEndTime)
    }

    override fun describeContents() = 0

    class SportStatisticDataCreator : Parcelable.Creator<SportStatisticData> {
        override fun createFromParcel(parcel: Parcel) = SportStatisticData(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SportStatisticData>(size)
    }

    companion object {
        @JvmField
        val CREATOR = SportStatisticDataCreator()
    }
}
