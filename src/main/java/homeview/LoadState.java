package homeview;

/**
 * 加载状态
 */
public enum LoadState {

    /**
     * 初始状态
     */
    INIT,
    /**
     * 处于加载状态
     */
    LOADING,
    /**
     * 需要重试
     */
    RETRY,
    /**
     * 加载完成
     */
    FINISH

}
