/*
 * Recreates CheckSSamsungPayRequestParams from a Parcel by delegating to that class's Parcel
 * constructor.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.CheckSSamsungPayRequestParams;

public final class CheckSSamsungPayParamsCreator implements Parcelable.Creator<CheckSSamsungPayRequestParams> {
    @Override
    public final CheckSSamsungPayRequestParams createFromParcel(Parcel parcel) {
        return new CheckSSamsungPayRequestParams(parcel);
    }

    /**
     * Returns n null slots for the Parcel framework to populate.
     */
    @Override
    public final CheckSSamsungPayRequestParams[] newArray(int n) {
        return new CheckSSamsungPayRequestParams[n];
    }
}
