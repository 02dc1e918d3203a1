/*
 * Recreates GetVendorPayStatusRequestParams from a Parcel by handing the parcel to that class's
 * constructor.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.GetVendorPayStatusRequestParams;

public final class GetVendorPayStatusParamsCreator implements Parcelable.Creator<GetVendorPayStatusRequestParams> {
    @Override
    public final GetVendorPayStatusRequestParams createFromParcel(Parcel parcel) {
        return new GetVendorPayStatusRequestParams(parcel);
    }

    /**
     * Returns n null slots for the Parcel framework to populate.
     */
    @Override
    public final GetVendorPayStatusRequestParams[] newArray(int n) {
        return new GetVendorPayStatusRequestParams[n];
    }
}
