/*
 * Shared handlers that collect callbacks delegate to; both bodies are empty, so these events have
 * no visible effect.
 */
package share;

import com.norlebex.greenway.network.model.CollectCount;

public final class CollectUiHelper {

    public static void handleLoginRequired(CollectApi.CollectCallback owner) {
        // 默认不做处理
    }

    public static void handleCountLoaded(CollectApi.CollectCallback owner, CollectCount count) {
        // 默认不做处理
    }
}
