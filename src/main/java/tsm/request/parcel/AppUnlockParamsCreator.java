/*
 * Restores AppUnlockRequestParams from a Parcel through its Parcel constructor, which performs all
 * the reads.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.AppUnlockRequestParams;

public final class AppUnlockParamsCreator implements Parcelable.Creator<AppUnlockRequestParams> {
    @Override
    public final AppUnlockRequestParams createFromParcel(Parcel parcel) {
        return new AppUnlockRequestParams(parcel);
    }

    /**
     * Returns n null slots, which the framework fills one at a time.
     */
    @Override
    public final AppUnlockRequestParams[] newArray(int n) {
        return new AppUnlockRequestParams[n];
    }
}
