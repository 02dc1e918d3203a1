package util;

/**
 * Names of the parameters that the UnionPay payment control reports with its row clicks: the
 * chosen instalment plan and the chosen discount.
 */
public final class ViewConstants {
    public static final String[] installmentParams = {"installment_position", "installment_count"};
    public static final String[] reduceActivityParams = {"reduce_position", "reduce_type"};

    private ViewConstants() {
    }
}
