/*
 * Restores CheckSupportCardApplyRequestParams on the receiving side, and that class's Parcel
 * constructor does the reading.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.CheckSupportCardApplyRequestParams;

public final class CheckSupportCardApplyParamsCreator implements Parcelable.Creator<CheckSupportCardApplyRequestParams> {
    @Override
    public final CheckSupportCardApplyRequestParams createFromParcel(Parcel parcel) {
        return new CheckSupportCardApplyRequestParams(parcel);
    }

    /**
     * Returns n null slots, each of which is later filled through createFromParcel.
     */
    @Override
    public final CheckSupportCardApplyRequestParams[] newArray(int n) {
        return new CheckSupportCardApplyRequestParams[n];
    }
}
