/*
 * Issues the map and toilet API requests and attaches each returned LiveData to the observer that
 * matches its response type. Every method follows one order: it null-checks the LifecycleOwner and
 * any required argument through Kotlin Intrinsics, calls onPrevAction on the callback if one is
 * given, then observes the endpoint's LiveData with that owner. Results therefore reach the
 * callback only while the owner's lifecycle is active. The class keeps no per-request state; each
 * call builds a fresh observer that holds its callback.
 */
package ixvotia.network;

import app.config.ApiCallback;
import app.config.ApiEndpoints;
import app.toilet.ScenicSelection;
import app.toilet.ToiletDetail;
import app.toilet.ToiletInfo;
import app.toilet.ToiletMarkRecord;
import app.toilet.ToiletMarks;

import com.norlebex.greenway.network.model.DrawMapData;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;


import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

public final class IxvoTiaModel {
    /**
     * Shared instance; the class has no other fields, so calls through it share nothing beyond
     * ApiEndpoints.getApiDefault().
     */
    public static final IxvoTiaModel instance = new IxvoTiaModel();

    public final void getDrawMapNetWork(@Nullable ApiCallback<DrawMapData> apiCallback, @NonNull LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        if (apiCallback != null) {
            // onPrevAction runs before observe is called, so the caller's pre-request step always
            // comes before any observer callback, even one LiveData dispatches at once.
            apiCallback.onPrevAction();
        }
        ApiEndpoints.getApiDefault().getDrawMap().observe(lifecycleOwner, new DrawMapObserver(apiCallback));
    }

    public final void searchWcNetWork(@NonNull HashMap<String, String> hashMap, @Nullable ApiCallback<List<ToiletInfo>> apiCallback, @NonNull LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(hashMap, "param");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        if (apiCallback != null) {
            apiCallback.onPrevAction();
        }
        // Both keys are read without checks. A missing or non-numeric "distance" makes
        // Integer.parseInt throw NumberFormatException, and a missing "scenicId" passes null. For
        // example, {distance=500, scenicId=12} requests distance 500 with scenic id "12".
        ApiEndpoints.getApiDefault().searchToilets(Integer.parseInt(hashMap.get("distance")), hashMap.get("scenicId")).observe(lifecycleOwner, new SearchWcObserver(apiCallback));
    }

    public final void getFindGardenNetWork(@Nullable String id, @Nullable ApiCallback<ToiletDetail> apiCallback, @NonNull LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        if (apiCallback != null) {
            apiCallback.onPrevAction();
        }
        ApiEndpoints.getApiDefault().getFindGarden(id).observe(lifecycleOwner, new FindGardenObserver(apiCallback));
    }

    public final void getWcDetailNetWork(@Nullable String id, @Nullable ApiCallback<ToiletMarkRecord> apiCallback, @NonNull LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        if (apiCallback != null) {
            apiCallback.onPrevAction();
        }
        ApiEndpoints.getApiDefault().getToiletDetail(id).observe(lifecycleOwner, new WcDetailObserver(apiCallback));
    }

    public final void toiletComment(@NonNull ToiletMarks toiletCommentParam, @Nullable ApiCallback<String> apiCallback, @NonNull LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(toiletCommentParam, "toiletCommentParam");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        if (apiCallback != null) {
            apiCallback.onPrevAction();
        }
        // The four fields of ToiletMarks are passed positionally: toilet id, then the smell,
        // environment and health marks. Reordering the arguments would silently swap the scores.
        ApiEndpoints.getApiDefault().commentToilet(toiletCommentParam.getToiletId(), toiletCommentParam.getSmellMark(), toiletCommentParam.getEnvironmentMark(), toiletCommentParam.getHealthMark()).observe(lifecycleOwner, new ToiletCommentObserver(apiCallback));
    }

    public final void queryToiletAvgCommentNetWork(@Nullable String id, @Nullable ApiCallback<ScenicSelection> apiCallback, @NonNull LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        if (apiCallback != null) {
            apiCallback.onPrevAction();
        }
        ApiEndpoints.getApiDefault().queryToiletAvgComment(id).observe(lifecycleOwner, new QueryAvgObserver(apiCallback));
    }
}
