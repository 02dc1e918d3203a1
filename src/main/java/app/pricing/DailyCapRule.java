/*
 * Serializable bean for a per-day limit: a cap amount as a double, its enable flag as a string, a
 * string array of time periods and a string for the day's time type, each with a getter and
 * setter.
 */
package app.pricing;

import java.io.Serializable;

/**
 * 每天限定
 */
public class DailyCapRule implements Serializable {

    /**
     * Defaults to 0.0 when never set, so this field alone cannot tell an unset cap from a cap of
     * zero.
     */
    public double capMoneyMore;

    public String isCapMore;//是否开启限定总价格

    /**
     * Stored and returned as the same array reference, never copied, and null until set.
     */
    public String[] timeQuantumDtos;

    public String timeTypeOfOneDay;

    public double getCapMoneyMore() {
        return capMoneyMore;
    }

    public String getIsCapMore() {
        return isCapMore;
    }

    public String[] getTimeQuantumDtos() {
        return timeQuantumDtos;
    }

    public String getTimeTypeOfOneDay() {
        return timeTypeOfOneDay;
    }

    public void setCapMoneyMore(double capMoneyMore) {
        this.capMoneyMore = capMoneyMore;
    }

    public void setIsCapMore(String isCapMore) {
        this.isCapMore = isCapMore;
    }

    public void setTimeQuantumDtos(String[] timeQuantumDtos) {
        this.timeQuantumDtos = timeQuantumDtos;
    }

    public void setTimeTypeOfOneDay(String timeTypeOfOneDay) {
        this.timeTypeOfOneDay = timeTypeOfOneDay;
    }
}
