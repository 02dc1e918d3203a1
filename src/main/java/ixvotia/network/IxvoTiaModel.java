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

import kotlin.Metadata;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

@Metadata(bv = {1, 0, 3}, d1 = {"\0V\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001e\u0010\u0003\u001a\u00020\u00042\u000e\u0010\u0005\u001a\n\u0012\u0004\u0012\u00020\u0007\u0018\u00010\u00062\u0006\u0010\b\u001a\u00020\tJ(\u0010\n\u001a\u00020\u00042\b\u0010\u000b\u001a\u0004\u0018\u00010\f2\u000e\u0010\u0005\u001a\n\u0012\u0004\u0012\u00020\r\u0018\u00010\u00062\u0006\u0010\b\u001a\u00020\tJ(\u0010\u000e\u001a\u00020\u00042\b\u0010\u000b\u001a\u0004\u0018\u00010\f2\u000e\u0010\u0005\u001a\n\u0012\u0004\u0012\u00020\u000f\u0018\u00010\u00062\u0006\u0010\b\u001a\u00020\tJ(\u0010\u0010\u001a\u00020\u00042\b\u0010\u000b\u001a\u0004\u0018\u00010\f2\u000e\u0010\u0005\u001a\n\u0012\u0004\u0012\u00020\u0011\u0018\u00010\u00062\u0006\u0010\b\u001a\u00020\tJH\u0010\u0012\u001a\u00020\u00042\"\u0010\u0013\u001a\u001e\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\f0\u0014j\u000e\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\f`\u00152\u0014\u0010\u0005\u001a\u0010\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00170\u0016\u0018\u00010\u00062\u0006\u0010\b\u001a\u00020\tJ&\u0010\u0018\u001a\u00020\u00042\u0006\u0010\u0019\u001a\u00020\u001a2\u000e\u0010\u0005\u001a\n\u0012\u0004\u0012\u00020\f\u0018\u00010\u00062\u0006\u0010\b\u001a\u00020\t\u00a8\u0006\u001b"}, d2 = {"Lcom/norlebex/greenway/ixvotia/model/IxvoTiaModel;", "", "()V", "getDrawMapNetWork", "", "callBack", "Lcom/norlebex/greenway/network/NetWorkCallBack;", "Lcom/norlebex/greenway/network/model/DrawMapData;", "owner", "Landroidx/lifecycle/LifecycleOwner;", "getFindGardenNetWork", "toiletId", "", "Lcom/norlebex/greenway/ixvotia/model/bean/FindGardenBean;", "getWcDetailNetWork", "Lcom/norlebex/greenway/ixvotia/model/bean/WcDetailBean;", "queryToiletAvgCommentNetWork", "Lcom/norlebex/greenway/ixvotia/model/bean/WcToiletBean;", "searchWcNetWork", "param", "Ljava/util/HashMap;", "Lkotlin/collections/HashMap;", "", "Lcom/norlebex/greenway/ixvotia/model/bean/WcBean;", "toiletComment", "toiletCommentParam", "Lcom/norlebex/greenway/ixvotia/model/bean/ToiletCommentParam;", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class IxvoTiaModel {
    public static final IxvoTiaModel instance = new IxvoTiaModel();

    public final void getDrawMapNetWork(@Nullable ApiCallback<DrawMapData> apiCallback, @NonNull LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        if (apiCallback != null) {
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
