package app.search;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.config.ApiEndpoints;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.norlebex.greenway.network.model.StrategyListResponse;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = {"\0>\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\t\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0016\u001a\u00020\u0004J\u000e\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0019\u001a\u00020\u001aJ\u0006\u0010\u001b\u001a\u00020\u001cJ\u0006\u0010\u001d\u001a\u00020\u0018R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R&\u0010\u0005\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\u00070\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR\u001a\u0010\r\u001a\u00020\u000eX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000f\u0010\u0010\"\u0004\b\u0011\u0010\u0012R\u001a\u0010\u0013\u001a\u00020\u000eX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0010\"\u0004\b\u0015\u0010\u0012\u00a8\u0006\u001e"}, d2 = {"Lcom/norlebex/greenway/ui/StrategyListViewModel;", "Landroidx/lifecycle/ViewModel;", "()V", "curPage", "", "dataLiveData", "Landroidx/lifecycle/MutableLiveData;", "Lcom/tencent/wltsdk/base/network/ApiResponse;", "Lcom/norlebex/greenway/network/model/StrategyListResponse;", "getDataLiveData", "()Landroidx/lifecycle/MutableLiveData;", "setDataLiveData", "(Landroidx/lifecycle/MutableLiveData;)V", "scenicId", "", "getScenicId", "()Ljava/lang/String;", "setScenicId", "(Ljava/lang/String;)V", "type", "getType", "setType", "addCurPage", "initIntent", "", "intent", "Landroid/content/Intent;", "isFirstPageRequest", "", "request", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class StrategyListViewModel extends ViewModel {
    public int curPage;
    @NotNull
    public String scenicId = "";
    @NotNull
    public String type = "";
    @NotNull
    public MutableLiveData<ApiResponse<StrategyListResponse>> dataLiveData = new MutableLiveData<>(null);

    @NotNull
    public final String getScenicId() {
        return this.scenicId;
    }

    public final void setScenicId(@NotNull String scenicId) {
        Intrinsics.checkParameterIsNotNull(scenicId, "<set-?>");
        this.scenicId = scenicId;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    public final void setType(@NotNull String type) {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }

    @NotNull
    public final MutableLiveData<ApiResponse<StrategyListResponse>> getDataLiveData() {
        return this.dataLiveData;
    }

    public final void setDataLiveData(@NotNull MutableLiveData<ApiResponse<StrategyListResponse>> mutableLiveData) {
        Intrinsics.checkParameterIsNotNull(mutableLiveData, "<set-?>");
        this.dataLiveData = mutableLiveData;
    }

    public final boolean isFirstPageRequest() {
        return this.curPage == 0;
    }

    public final int addCurPage() {
        int i = this.curPage;
        this.curPage = i + 1;
        return i;
    }

    public final void request() {
        if (isFirstPageRequest()) {
            this.dataLiveData.postValue(null);
        }
        // Pages are requested 1-based while curPage counts from 0.
        ApiEndpoints.getApiDefault().getStrategyList(this.scenicId, this.type, String.valueOf(this.curPage + 1)).observeForever(new Observer<ApiResponse<StrategyListResponse>>() {
            @Override
            public final void onChanged(ApiResponse<StrategyListResponse> response) {
                StrategyListViewModel.this.getDataLiveData().postValue(response);
            }
        });
    }

    public final void initIntent(@NotNull Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        String stringExtra = intent.getStringExtra("id");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.scenicId = stringExtra;
        String stringExtra2 = intent.getStringExtra("type");
        if (stringExtra2 == null) {
            stringExtra2 = "1";
        }
        this.type = stringExtra2;
    }
}
