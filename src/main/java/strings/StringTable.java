package strings;

/**
 * Names of the parameters that the UnionPay payment control reports when a bank row is chosen.
 */
public final class StringTable {
    public static final String[] entries = {"bank_index", "bank_tag", "bank_name"};

    private StringTable() {
    }
}
