/*
 * Serializable bean for a single-charge amount limit: the total cap as text with its string enable
 * flag, plus a single amount, moneyOne, held as a double.
 */
package app.pricing;

import java.io.Serializable;

/**
 * 单笔限制金额规则
 */
public class MoneyCapRule implements Serializable {

    public String capMoneyMore;//限定总金额

    public String isCapMore;//是否开启限定总价格

    /**
     * 0.0 until set, while the two String fields start null.
     */
    public double moneyOne;

    public String getCapMoneyMore() {
        return capMoneyMore;
    }

    public String getIsCapMore() {
        return isCapMore;
    }

    public double getMoneyOne() {
        return moneyOne;
    }

    public void setCapMoneyMore(String capMoneyMore) {
        this.capMoneyMore = capMoneyMore;
    }

    public void setIsCapMore(String isCapMore) {
        this.isCapMore = isCapMore;
    }

    public void setMoneyOne(double moneyOne) {
        this.moneyOne = moneyOne;
    }
}
