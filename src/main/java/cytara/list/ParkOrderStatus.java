/*
 * Names the payStatus codes 0, 1 and 4 as unpaid, paid and finished.
 */
package cytara.list;

public final class ParkOrderStatus {
    public static final int FINISHED = 4;
    public static final int PAID = 1;
    public static final int UNPAID = 0;
}
