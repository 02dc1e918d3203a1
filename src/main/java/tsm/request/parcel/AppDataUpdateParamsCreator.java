/*
 * Rebuilds AppDataUpdateRequestParams from a Parcel, leaving every field read to that class's
 * Parcel constructor.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.AppDataUpdateRequestParams;

public final class AppDataUpdateParamsCreator implements Parcelable.Creator<AppDataUpdateRequestParams> {
    @Override
    public final AppDataUpdateRequestParams createFromParcel(Parcel parcel) {
        return new AppDataUpdateRequestParams(parcel);
    }

    /**
     * Returns n empty slots for typed-array unparceling to fill.
     */
    @Override
    public final AppDataUpdateRequestParams[] newArray(int n) {
        return new AppDataUpdateRequestParams[n];
    }
}
