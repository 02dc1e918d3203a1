package app.image3;

/**
 * Queue Order
 *
 */
public enum QueueOrder {

    /**
     * Ordinals follow declaration order: FIFO is 0, LIFO is 1.
     */
    FIFO,
    LIFO;

}
