package findparking.model;

import androidx.lifecycle.LifecycleOwner;

import app.pricing.CarParkDetail;
import app.pricing.CarParkInfo;
import app.pricing.DtoBean;
import app.pricing.GeoBox;

import com.norlebex.greenway.network.model.DrawMapData;

import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import app.config.ApiCallback;
import app.config.ApiEndpoints;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\0H\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001e\u0010\u0003\u001a\u00020\u00042\u000e\u0010\u0005\u001a\n\u0012\u0004\u0012\u00020\u0007\u0018\u00010\u00062\u0006\u0010\b\u001a\u00020\tJ2\u0010\n\u001a\u00020\u00042\b\u0010\u000b\u001a\u0004\u0018\u00010\f2\b\u0010\r\u001a\u0004\u0018\u00010\f2\u000e\u0010\u0005\u001a\n\u0012\u0004\u0012\u00020\u000e\u0018\u00010\u00062\u0006\u0010\b\u001a\u00020\tJ,\u0010\u000f\u001a\u00020\u00042\u0006\u0010\u0010\u001a\u00020\u00112\u0014\u0010\u0005\u001a\u0010\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00130\u0012\u0018\u00010\u00062\u0006\u0010\b\u001a\u00020\tJ8\u0010\u0014\u001a\u00020\u00042\b\u0010\u0015\u001a\u0004\u0018\u00010\f2\b\u0010\u0016\u001a\u0004\u0018\u00010\f2\u0014\u0010\u0005\u001a\u0010\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00170\u0012\u0018\u00010\u00062\u0006\u0010\b\u001a\u00020\t\u00a8\u0006\u0018"}, d2 = {"Lcom/norlebex/greenway/findparking/model/FindParkingModel;", "", "()V", "getDrawMapNetWork", "", "callBack", "Lcom/norlebex/greenway/network/NetWorkCallBack;", "Lcom/norlebex/greenway/network/model/DrawMapData;", "owner", "Landroidx/lifecycle/LifecycleOwner;", "getParkDetailNetWork", "resource_id", "", "carParkId", "Lcom/norlebex/greenway/findparking/model/bean/ParkDetailBean;", "getWalkingNetWork", "dto", "Lcom/norlebex/greenway/findparking/model/bean/GoWalkingDtoBean;", "", "Lcom/norlebex/greenway/findparking/model/bean/DtoBean;", "searchParkingWork", "type", "limit", "Lcom/norlebex/greenway/findparking/model/bean/ParkingBean;", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class ParkingModel {
    public static final ParkingModel INSTANCE = new ParkingModel();

    public final void getParkDetail(@Nullable String resourceId, @Nullable String carParkId, @Nullable ApiCallback<CarParkInfo> callback, @NotNull LifecycleOwner owner) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        if (callback != null) {
            callback.onPrevAction();
        }
        ApiEndpoints.getApiAltInterceptor().getParkDetail(resourceId, carParkId).observe(owner, new ParkDetailObserver<>(callback));
    }

    public final void searchParking(@Nullable String type, @Nullable String limit, @Nullable ApiCallback<List<CarParkDetail>> callback, @NotNull LifecycleOwner owner) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        if (callback != null) {
            callback.onPrevAction();
        }
        ApiEndpoints.getApiAltInterceptor().searchParking(type, limit).observe(owner, new SearchObserver<>(callback));
    }

    public final void getDrawMap(@Nullable ApiCallback<DrawMapData> callback, @NotNull LifecycleOwner owner) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        if (callback != null) {
            callback.onPrevAction();
        }
        ApiEndpoints.getApiDefault().getDrawMap().observe(owner, new DrawMapObserver<>(callback));
    }

    public final void getWalking(@NotNull GeoBox dto, @Nullable ApiCallback<List<DtoBean>> callback, @NotNull LifecycleOwner owner) {
        Intrinsics.checkParameterIsNotNull(dto, "dto");
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        if (callback != null) {
            callback.onPrevAction();
        }
        ApiEndpoints.getApiDefault().getWalking(dto.getLat1(), dto.getLon1(), dto.getLat2(), dto.getLon2()).observe(owner, new WalkingObserver<>(callback));
    }
}
