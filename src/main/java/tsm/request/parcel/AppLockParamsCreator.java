/*
 * Reads AppLockRequestParams back from a Parcel by passing the parcel to its constructor.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.AppLockRequestParams;

public final class AppLockParamsCreator implements Parcelable.Creator<AppLockRequestParams> {
    @Override
    public final AppLockRequestParams createFromParcel(Parcel parcel) {
        return new AppLockRequestParams(parcel);
    }

    /**
     * Returns an array of n nulls for the framework to fill.
     */
    @Override
    public final AppLockRequestParams[] newArray(int n) {
        return new AppLockRequestParams[n];
    }
}
