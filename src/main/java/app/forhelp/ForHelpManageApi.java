package app.forhelp;

import app.config.ApiCallback;
import app.config.ApiEndpoints;

import com.norlebex.greenway.forhelp.model.ForHelpInfo;
import com.norlebex.greenway.forhelp.model.ForHelpInfoList;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J&\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u000e\u0010\u0007\u001a\n\u0012\u0004\u0012\u00020\t\u0018\u00010\b2\u0006\u0010\n\u001a\u00020\u000bJ&\u0010\f\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u000e\u0010\u0007\u001a\n\u0012\u0004\u0012\u00020\r\u0018\u00010\b2\u0006\u0010\n\u001a\u00020\u000bJ6\u0010\u000e\u001a\u00020\u00042\u0006\u0010\u000f\u001a\u00020\u00062\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u00112\u000e\u0010\u0007\u001a\n\u0012\u0004\u0012\u00020\u0013\u0018\u00010\b2\u0006\u0010\n\u001a\u00020\u000b\u00a8\u0006\u0014", d2 = {"Lcom/norlebex/greenway/forhelp/ForHelpManageApi;",
        "", "()V", "cancelForHelp", "", "id", "", "callBack", "Lcom/norlebex/greenway/network/NetWorkCallBack;", "",
        "owner", "Landroidx/lifecycle/LifecycleOwner;", "queryDetail", "Lcom/norlebex/greenway/forhelp/model/ForHelpInfo;",
        "queryList", "userId", "pageNum", "", "pageSize", "Lcom/norlebex/greenway/forhelp/model/ForHelpInfoList;",
        "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class ForHelpManageApi {
    public static final ForHelpManageApi INSTANCE = new ForHelpManageApi();
    
    /**
     * 用户的互助品列表
     */
    public final void queryList(@NotNull String userId, int pageNum, int pageSize,
            @Nullable ApiCallback<ForHelpInfoList> callBack, @NotNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(owner, "owner");
        if (callBack != null) {
            callBack.onPrevAction();
        }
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
