/*
 * Describes a rental package for a car park: scalar settings, an array of rule strings, and two
 * lists of nested objects for rules and time ranges, all with plain accessors. RentalRules and
 * TimeZones are inner (non-static) classes, so each instance holds a hidden reference to an
 * enclosing RentalParkListBean. Each must be created from one, as outer.new TimeZones().
 * Serializing a nested object therefore also serializes its enclosing bean.
 */
package com.norlebex.greenway.cytara.model.bean;

import java.io.Serializable;
import java.util.List;

public class RentalParkListBean implements Serializable {
    public String carParkId;
    public int carType;
    public int fixedResidue;

    /**
     * A float amount stored without scaling.
     */
    public float money;

    /**
     * The getter and setter hand over this same array, not a copy, so a change made through either
     * side shows in the bean.
     */
    public String[] packageRules;

    public int packageType;

    public List<RentalRules> rentalRules;//具体规则

    public List<TimeZones> timeZones;

    public String getCarParkId() {
        return carParkId;
    }

    public int getCarType() {
        return carType;
    }

    public int getFixedResidue() {
        return fixedResidue;
    }

    public float getMoney() {
        return money;
    }

    public String[] getPackageRules() {
        return packageRules;
    }

    public int getPackageType() {
        return packageType;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so callers must check before
     * iterating.
     */
    public List<RentalRules> getRentalRules() {
        return rentalRules;
    }

    public List<TimeZones> getTimeZones() {
        return timeZones;
    }

    public void setCarParkId(String carParkId) {
        this.carParkId = carParkId;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public void setFixedResidue(int fixedResidue) {
        this.fixedResidue = fixedResidue;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setPackageRules(String[] packageRules) {
        this.packageRules = packageRules;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setRentalRules(List<RentalRules> rentalRules) {
        this.rentalRules = rentalRules;
    }

    public void setTimeZones(List<TimeZones> timeZones) {
        this.timeZones = timeZones;
    }

    public class RentalRules implements Serializable {
        public String id;
        public String ruleCode;
        public String ruleName;

        public String getId() {
            return id;
        }

        public String getRuleCode() {
            return ruleCode;
        }

        public String getRuleName() {
            return ruleName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRuleCode(String ruleCode) {
            this.ruleCode = ruleCode;
        }

        public void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }
    }

    public class TimeZones implements Serializable {
        /**
         * Both times are kept as Strings; nothing here parses them or checks that startTime comes
         * before endTime.
         */
        public String endTime;
        public String startTime;

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
