/*
 * Keeps paging state and two filter values for a list request, and republishes every response
 * through dataLiveData. initIntent sets scenicId and type from the launching Intent. Each call to
 * request() fetches the page for the current curPage. curPage only moves when the caller calls
 * addCurPage, so the usual order is initIntent, request, then addCurPage and request for each
 * further page. Each request also registers a new observer on the LiveData that the endpoint
 * returns.
 */
package app.search;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.config.ApiEndpoints;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.norlebex.greenway.network.model.StrategyListResponse;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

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

    /**
     * True until addCurPage has been called once. request uses it to decide whether to clear the
     * old data first.
     */
    public final boolean isFirstPageRequest() {
        return this.curPage == 0;
    }

    /**
     * Post-increment: it returns the old value. For example, at curPage 0 it returns 0 and leaves
     * curPage at 1, so the next request asks for page "2".
     */
    public final int addCurPage() {
        int i = this.curPage;
        this.curPage = i + 1;
        return i;
    }

    /**
     * postValue rather than setValue means both the clearing null and the later response can be
     * posted from any thread. On the first page the null lets observers drop a stale list before
     * the new response arrives.
     */
    public final void request() {
        if (isFirstPageRequest()) {
            this.dataLiveData.postValue(null);
        }
        // Pages are requested 1-based while curPage counts from 0.
        ApiEndpoints.getApiDefault().getStrategyList(this.scenicId, this.type, String.valueOf(this.curPage + 1)).observeForever(new Observer<ApiResponse<StrategyListResponse>>() {
            @Override
            public final void onChanged(ApiResponse<StrategyListResponse> response) {
                // Forwards each emission of the endpoint's LiveData unchanged, including error
                // responses, into the shared dataLiveData.
                StrategyListViewModel.this.getDataLiveData().postValue(response);
            }
        });
    }

    /**
     * A missing "id" extra gives an empty scenicId, and a missing "type" extra defaults to "1".
     */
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
