package app.dialog2;

/**
 * get-data state
 *
 * @see LOADING
 * @see NO_DATA
 * @see NET_ERROR
 * @see LOGIN_ERROR
 */
public enum LoadState {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal() values.
     */
    LOADING,
    NET_ERROR,
//    未登录
    LOGIN_ERROR,
    NO_DATA
}
