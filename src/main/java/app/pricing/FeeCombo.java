/*
 * Holds the settings of a combined fee rule as a flat Serializable bean. Its main parts are
 * parallel white and blank groups, each with start time, first time and money, and cycle time and
 * money. Alongside them sit cap amounts with their flags, free-stop values, acrossTime, moneyOne
 * and a time type for the day. Every field is public, and its getter and setter store and return
 * it unchanged; nothing ties the groups together or checks ranges, so negative or inconsistent
 * values are kept as given.
 */
package app.pricing;

import java.io.Serializable;

public class FeeCombo implements Serializable {

    public String getAcrossTime () {
        return acrossTime;
    }

    /**
     * blankCycleMoney is a String while the matching whiteCycleMoney is a double, so the two
     * groups cannot be read the same way, and arithmetic on the blank value needs a parse first.
     */
    public String getBlankCycleMoney () {
        return blankCycleMoney;
    }

    public int getBlankCycleTime () {
        return blankCycleTime;
    }

    public double getBlankFirstMoney () {
        return blankFirstMoney;
    }

    public int getBlankFirstTime () {
        return blankFirstTime;
    }

    public String getBlankStartTime () {
        return blankStartTime;
    }

    public String getBlankType () {
        return blankType;
    }

    /**
     * The cap amounts are doubles that can be read whatever isCapOne and isCapMore hold; those
     * flags are plain Strings, and no code here decides how a flag value enables a cap.
     */
    public double getCapMoneyMore () {
        return capMoneyMore;
    }

    public double getCapMoneyOne () {
        return capMoneyOne;
    }

    /**
     * freeStopTime and freeStopTimesNum are Strings here, whereas StopTimeRule keeps fields of the
     * same names as ints, so moving values between the two classes needs conversion.
     */
    public String getFreeStopTime () {
        return freeStopTime;
    }

    public String getFreeStopTimesNum () {
        return freeStopTimesNum;
    }

    public String getIsCapMore () {
        return isCapMore;
    }

    public String getIsCapOne () {
        return isCapOne;
    }

    public String getMoneyOne () {
        return moneyOne;
    }

    public String getTimeTypeOfOneDay () {
        return timeTypeOfOneDay;
    }

    public double getWhiteCycleMoney () {
        return whiteCycleMoney;
    }

    public int getWhiteCycleTime () {
        return whiteCycleTime;
    }

    public double getWhiteFirstMoney () {
        return whiteFirstMoney;
    }

    public int getWhiteFirstTime () {
        return whiteFirstTime;
    }

    public String getWhiteStartTime () {
        return whiteStartTime;
    }

    public void setAcrossTime (String acrossTime) {
        this.acrossTime = acrossTime;
    }

    public void setBlankCycleMoney (String blankCycleMoney) {
        this.blankCycleMoney = blankCycleMoney;
    }

    public void setBlankCycleTime (int blankCycleTime) {
        this.blankCycleTime = blankCycleTime;
    }

    public void setBlankFirstMoney (double blankFirstMoney) {
        this.blankFirstMoney = blankFirstMoney;
    }

    public void setBlankFirstTime (int blankFirstTime) {
        this.blankFirstTime = blankFirstTime;
    }

    public void setBlankStartTime (String blankStartTime) {
        this.blankStartTime = blankStartTime;
    }

    public void setBlankType (String blankType) {
        this.blankType = blankType;
    }

    public void setCapMoneyMore (double capMoneyMore) {
        this.capMoneyMore = capMoneyMore;
    }

    public void setCapMoneyOne (double capMoneyOne) {
        this.capMoneyOne = capMoneyOne;
    }

    public void setFreeStopTime (String freeStopTime) {
        this.freeStopTime = freeStopTime;
    }

    public void setFreeStopTimesNum (String freeStopTimesNum) {
        this.freeStopTimesNum = freeStopTimesNum;
    }

    public void setIsCapMore (String isCapMore) {
        this.isCapMore = isCapMore;
    }

    public void setIsCapOne (String isCapOne) {
        this.isCapOne = isCapOne;
    }

    public void setMoneyOne (String moneyOne) {
        this.moneyOne = moneyOne;
    }

    public void setTimeTypeOfOneDay (String timeTypeOfOneDay) {
        this.timeTypeOfOneDay = timeTypeOfOneDay;
    }

    public void setWhiteCycleMoney (double whiteCycleMoney) {
        this.whiteCycleMoney = whiteCycleMoney;
    }

    public void setWhiteCycleTime (int whiteCycleTime) {
        this.whiteCycleTime = whiteCycleTime;
    }

    public void setWhiteFirstMoney (double whiteFirstMoney) {
        this.whiteFirstMoney = whiteFirstMoney;
    }

    public void setWhiteFirstTime (int whiteFirstTime) {
        this.whiteFirstTime = whiteFirstTime;
    }

    public void setWhiteStartTime (String whiteStartTime) {
        this.whiteStartTime = whiteStartTime;
    }



    /**
     * Unset String fields are null and numeric fields are 0 or 0.0, so a rule with zero first time
     * and first money cannot be told apart from one that never set them.
     */
    public String timeTypeOfOneDay;
    public String isCapMore;
    public String freeStopTimesNum;
    public String freeStopTime;
    public String moneyOne;
    public double capMoneyOne;
    public int blankCycleTime;
    public String blankCycleMoney;
    public double blankFirstMoney;
    public String whiteStartTime;
    public int whiteCycleTime;
    public double whiteCycleMoney;
    public double whiteFirstMoney;
    public int whiteFirstTime;
    public String acrossTime;
    public double capMoneyMore;
    public String blankType;
    public String isCapOne;
    public int blankFirstTime;
    public String blankStartTime;
}
