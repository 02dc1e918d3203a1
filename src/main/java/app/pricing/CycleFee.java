/*
 * Holds startTime and endTime as text, together with an int cycleTime, a double cycleMoney and an
 * int minimunSpanTime. All are public fields, also exposed through getters and setters that do no
 * checking, and all serialize without other classes.
 */
package app.pricing;

import java.io.Serializable;

public class CycleFee implements Serializable {
    public int getMinimunSpanTime () {
        return minimunSpanTime;
    }

    public void setMinimunSpanTime (int minimunSpanTime) {
        this.minimunSpanTime = minimunSpanTime;
    }



    public String startTime;
    public String endTime;
    public int cycleTime;
    /**
     * cycleMoney is a double, so summing many amounts can carry binary rounding error.
     */
    public double cycleMoney;
    public int minimunSpanTime;

    public double getCycleMoney () {
        return cycleMoney;
    }

    public int getCycleTime () {
        return cycleTime;
    }

    public String getEndTime () {
        return endTime;
    }

    public String getStartTime () {
        return startTime;
    }

    public void setCycleMoney (double cycleMoney) {
        this.cycleMoney = cycleMoney;
    }

    public void setCycleTime (int cycleTime) {
        this.cycleTime = cycleTime;
    }

    public void setEndTime (String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime (String startTime) {
        this.startTime = startTime;
    }
}
