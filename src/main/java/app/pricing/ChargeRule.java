/*
 * Groups the identifying values of one charge rule (codes, names, car and plate type, charge type,
 * remark) with five nested rule objects, each held in a public field and exposed through a plain
 * getter and setter. Nothing here ties the nested objects to chargeType or to one another, so any
 * number of them may be null or set at once.
 */
package app.pricing;

import java.io.Serializable;

/**
 * Serializing a ChargeRule also serializes every non-null nested object, so DailyCapRule,
 * MoneyCapRule and ChargeRule2 must be serializable whenever those fields are set; FeeCombo and
 * StopTimeRule already implement Serializable.
 */
public class ChargeRule implements Serializable {



    public String remark;
    public String id;
    public String carType;
    public String plateType;
    public String ruleCode;
    public String chargeType;
    public String ruleName;
    /**
     * The setters store references, not copies, so one nested instance can be shared by several
     * rules, and edits made through one rule show in the others.
     */
    public FeeCombo tempCombDto;

    public StopTimeRule tempStopTimeDto;
    public MoneyCapRule tempTimesDto;
    public DailyCapRule tempTotalTimeDto;
    public ChargeRule2 tempUnitTimeDto;

    public String getCarType () {
        return carType;
    }

    public String getChargeType () {
        return chargeType;
    }

    public String getId () {
        return id;
    }

    public String getPlateType () {
        return plateType;
    }

    public String getRemark () {
        return remark;
    }

    public String getRuleCode () {
        return ruleCode;
    }

    public String getRuleName () {
        return ruleName;
    }

    public FeeCombo getTempCombDto () {
        return tempCombDto;
    }

    public StopTimeRule getTempStopTimeDto () {
        return tempStopTimeDto;
    }

    public MoneyCapRule getTempTimesDto () {
        return tempTimesDto;
    }

    public DailyCapRule getTempTotalTimeDto () {
        return tempTotalTimeDto;
    }

    public ChargeRule2 getTempUnitTimeDto () {
        return tempUnitTimeDto;
    }

    public void setCarType (String carType) {
        this.carType = carType;
    }

    public void setChargeType (String chargeType) {
        this.chargeType = chargeType;
    }

    public void setId (String id) {
        this.id = id;
    }

    public void setPlateType (String plateType) {
        this.plateType = plateType;
    }

    public void setRemark (String remark) {
        this.remark = remark;
    }

    public void setRuleCode (String ruleCode) {
        this.ruleCode = ruleCode;
    }

    public void setRuleName (String ruleName) {
        this.ruleName = ruleName;
    }

    public void setTempCombDto (FeeCombo tempCombDto) {
        this.tempCombDto = tempCombDto;
    }

    public void setTempStopTimeDto (StopTimeRule tempStopTimeDto) {
        this.tempStopTimeDto = tempStopTimeDto;
    }

    public void setTempTimesDto (MoneyCapRule tempTimesDto) {
        this.tempTimesDto = tempTimesDto;
    }

    public void setTempTotalTimeDto (DailyCapRule tempTotalTimeDto) {
        this.tempTotalTimeDto = tempTotalTimeDto;
    }

    public void setTempUnitTimeDto (ChargeRule2 tempUnitTimeDto) {
        this.tempUnitTimeDto = tempUnitTimeDto;
    }



}
