package app.search;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.config.ApiEndpoints;

import com.norlebex.greenway.network.model.BestSpotListResponse;
import com.tencent.wltsdk.base.network.ApiResponse;

/**
 * Pages of a scenic card's best photo spots for BestPhotoListActivity: a null value means the
 * first page is loading; the page counter moves on only when the screen took a page (onLoaded).
 */
public final class BestPhotoListViewModel extends ViewModel {
    private final MutableLiveData<ApiResponse<BestSpotListResponse>> response = new MutableLiveData<>(null);
    private String id = "";
    private int curPage;

    public final LiveData<ApiResponse<BestSpotListResponse>> response() {
        return response;
    }

    /** Reads the card id the screen was started with ("id"). */
    public final void parseIntent(Intent intent) {
        String extra = intent.getStringExtra("id");
        id = extra == null ? "" : extra;
    }

    public final boolean isFirstPage() {
        return curPage == 0;
    }

    public final void onLoaded() {
        curPage++;
    }

    /** Asks for the next page (1 first); the first page shows the loading state meanwhile. */
    public final void loadData() {
        if (isFirstPage()) {
            response.setValue(null);
        }
        ApiEndpoints.getApiDefault().getBestSpotList(id, String.valueOf(curPage + 1)).observeForever(new Observer<ApiResponse<BestSpotListResponse>>() {
            @Override
            public void onChanged(ApiResponse<BestSpotListResponse> r) {
                response.postValue(r);
            }
        });
    }
}
