/*
 * Starts the parking-related network requests and routes each result to a caller's ApiCallback
 * through a dedicated observer. Every method first verifies the lifecycle owner, then calls
 * onPrevAction on the callback, then issues the request and observes its result with the owner, so
 * onPrevAction runs before any result callback. Park detail and parking search go through the
 * alternate-interceptor API, and draw map and walking go through the default API. The singleton
 * holds no state, and each call builds its own observer.
 */
package findparking.model;

import androidx.lifecycle.LifecycleOwner;

import app.pricing.CarParkDetail;
import app.pricing.CarParkInfo;
import app.pricing.DtoBean;
import app.pricing.GeoBox;

import com.norlebex.greenway.network.model.DrawMapData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.config.ApiCallback;
import app.config.ApiEndpoints;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ParkingModel {
    public static final ParkingModel INSTANCE = new ParkingModel();

    public final void getParkDetail(@Nullable String resourceId, @Nullable String carParkId, @Nullable ApiCallback<CarParkInfo> callback, @NotNull LifecycleOwner owner) {
        // The owner check runs before onPrevAction, so a null owner throws before the callback
        // sees any call.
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
        // A null callback still sends the request; the observer then discards the result.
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
        // The box's two corners go out as lat1, lon1, lat2, lon2 in that order; dto is checked
        // non-null first because its getters are read here.
        ApiEndpoints.getApiDefault().getWalking(dto.getLat1(), dto.getLon1(), dto.getLat2(), dto.getLon2()).observe(owner, new WalkingObserver<>(callback));
    }
}
