/*
 * Serializable bean for one general charge rule. It holds a first-period price and time, a
 * repeating cycle price and time, cap amounts and flags (capMoneyOne, capMoneyMore, isCapOne,
 * isCapMore), free-stop allowances and a list of CycleFee schedule entries. Every field is public
 * and also has a plain getter and setter. No setter validates or converts its input.
 */
package app.pricing;

import java.io.Serializable;
import java.util.List;

/**
 * 通用收费标准
 */
public class ChargeRule2 implements Serializable {
    public String id;
    /**
     * Kept as text while cycleMoney is a double, so any arithmetic that combines them must first
     * parse firstMoney.
     */
    public String firstMoney;
    /**
     * Int fields default to 0 and double fields to 0.0 when never set, unlike the String and List
     * fields, which default to null.
     */
    public int firstTime;
    public double cycleMoney;
    public int cycleTime;
    public int chargeTimeType;
    public double capMoneyOne;
    /**
     * A String here but a double in DailyCapRule, so values cannot move between the two without
     * conversion.
     */
    public String capMoneyMore;
    /**
     * isCapMore and isCapOne are strings, not booleans, and this class defines no values that mean
     * enabled.
     */
    public String isCapMore;
    /**
     * Starts null. The setter stores the caller's list itself, so later changes to that list show
     * through this object and its getter.
     */
    public List<CycleFee> scheduleDtos;
    public String isCapOne;
    public int capTimeOne;
    public int freeStopTime;
    public int freeStopTimesNum;

    public String getId() {
        return id;
    }

    public String getFirstMoney() {
        return firstMoney;
    }

    public int getFirstTime() {
        return firstTime;
    }

    public double getCycleMoney() {
        return cycleMoney;
    }

    public int getCycleTime() {
        return cycleTime;
    }

    public int getChargeTimeType() {
        return chargeTimeType;
    }

    public double getCapMoneyOne() {
        return capMoneyOne;
    }

    public String getCapMoneyMore() {
        return capMoneyMore;
    }

    public String getIsCapMore() {
        return isCapMore;
    }

    public List<CycleFee> getScheduleDtos() {
        return scheduleDtos;
    }

    public String getIsCapOne() {
        return isCapOne;
    }

    public int getCapTimeOne() {
        return capTimeOne;
    }

    public int getFreeStopTime() {
        return freeStopTime;
    }

    public int getFreeStopTimesNum() {
        return freeStopTimesNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFirstMoney(String firstMoney) {
        this.firstMoney = firstMoney;
    }

    public void setFirstTime(int firstTime) {
        this.firstTime = firstTime;
    }

    public void setCycleMoney(double cycleMoney) {
        this.cycleMoney = cycleMoney;
    }

    public void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
    }

    public void setChargeTimeType(int chargeTimeType) {
        this.chargeTimeType = chargeTimeType;
    }

    public void setCapMoneyOne(double capMoneyOne) {
        this.capMoneyOne = capMoneyOne;
    }

    public void setCapMoneyMore(String capMoneyMore) {
        this.capMoneyMore = capMoneyMore;
    }

    public void setIsCapMore(String isCapMore) {
        this.isCapMore = isCapMore;
    }

    public void setScheduleDtos(List<CycleFee> scheduleDtos) {
        this.scheduleDtos = scheduleDtos;
    }

    public void setIsCapOne(String isCapOne) {
        this.isCapOne = isCapOne;
    }

    public void setCapTimeOne(int capTimeOne) {
        this.capTimeOne = capTimeOne;
    }

    public void setFreeStopTime(int freeStopTime) {
        this.freeStopTime = freeStopTime;
    }

    public void setFreeStopTimesNum(int freeStopTimesNum) {
        this.freeStopTimesNum = freeStopTimesNum;
    }
}
