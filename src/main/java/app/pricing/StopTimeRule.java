/*
 * Holds free-stop and cap settings: int freeStopTime and freeStopTimesNum, double cap amounts with
 * String flags isCapOne and isCapMore, and a String array timeQuantumDtos. Each is a public field
 * exposed through getters and setters that do no checking.
 */
package app.pricing;

import java.io.Serializable;

public class StopTimeRule implements Serializable {

    public double getCapMoneyMore () {
        return capMoneyMore;
    }

    public double getCapMoneyOne () {
        return capMoneyOne;
    }

    public int getFreeStopTime () {
        return freeStopTime;
    }

    public int getFreeStopTimesNum () {
        return freeStopTimesNum;
    }

    public String getIsCapMore () {
        return isCapMore;
    }

    public String getIsCapOne () {
        return isCapOne;
    }

    /**
     * Returns the stored array itself, so writing to its elements changes this object;
     * setTimeQuantumDtos likewise keeps the caller's array rather than a copy.
     */
    public String[] getTimeQuantumDtos () {
        return timeQuantumDtos;
    }

    public void setCapMoneyMore (double capMoneyMore) {
        this.capMoneyMore = capMoneyMore;
    }

    public void setCapMoneyOne (double capMoneyOne) {
        this.capMoneyOne = capMoneyOne;
    }

    public void setFreeStopTime (int freeStopTime) {
        this.freeStopTime = freeStopTime;
    }

    public void setFreeStopTimesNum (int freeStopTimesNum) {
        this.freeStopTimesNum = freeStopTimesNum;
    }

    public void setIsCapMore (String isCapMore) {
        this.isCapMore = isCapMore;
    }

    public void setIsCapOne (String isCapOne) {
        this.isCapOne = isCapOne;
    }

    public void setTimeQuantumDtos (String[] timeQuantumDtos) {
        this.timeQuantumDtos = timeQuantumDtos;
    }



    /**
     * Stays null until set, so code iterating it must check for null first.
     */
    public String[] timeQuantumDtos;




    public String isCapOne;
    public String isCapMore;
    public int freeStopTimesNum;
    public int freeStopTime;

    public double capMoneyOne;
    public double capMoneyMore;




}
