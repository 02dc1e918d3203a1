/*
 * Singleton entry point for three help-request calls: list a user's posts page by page, fetch one
 * post's details, and cancel a post. Each method validates its non-null arguments, fires
 * onPrevAction synchronously, and then observes the endpoint's result for the given
 * LifecycleOwner. The observer it registers translates each response into the remaining callback
 * methods.
 */
package app.forhelp;

import app.config.ApiCallback;
import app.config.ApiEndpoints;

import com.norlebex.greenway.forhelp.model.ForHelpInfo;
import com.norlebex.greenway.forhelp.model.ForHelpInfoList;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ForHelpManageApi {
    public static final ForHelpManageApi INSTANCE = new ForHelpManageApi();
    
    /**
     * 用户的互助品列表
     */
    public final void queryList(@NotNull String userId, int pageNum, int pageSize,
            @Nullable ApiCallback<ForHelpInfoList> callBack, @NotNull LifecycleOwner owner) {
        // Throws before any callback runs if userId or owner is null; a null callBack is allowed
        // and then simply receives no notifications.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(owner, "owner");
        if (callBack != null) {
            callBack.onPrevAction();
        }
        // Each call registers a fresh ListObserver, with no deduplication of overlapping calls.
        ApiEndpoints.getApiDefault().queryForHelpList(userId, pageNum, pageSize).observe(owner, new ListObserver<>(callBack));
    }
    
    /**
     * 查询发布详情
     */
    public final void queryDetail(@NotNull String id, @Nullable ApiCallback<ForHelpInfo> callBack, @NotNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(owner, "owner");
        if (callBack != null) {
            callBack.onPrevAction();
        }
        ApiEndpoints.getApiDefault().queryForHelpDetail(id).observe(owner, new DetailObserver<>(callBack));
    }
    
    /**
     * 用户取消发布的求助信息
     */
    public final void cancelForHelp(@NotNull String id, @Nullable ApiCallback<Boolean> callBack, @NotNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(owner, "owner");
        if (callBack != null) {
            callBack.onPrevAction();
        }
        ApiEndpoints.getApiDefault().cancelForHelp(id).observe(owner, new CancelObserver<>(callBack));
    }
}
