/*
 * Recreates ActivateVendorPayRequestParams on the receiving side by handing the Parcel to its
 * constructor, which reads the fields in its own order.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.ActivateVendorPayRequestParams;

public final class ActivateVendorPayParamsCreator implements Parcelable.Creator<ActivateVendorPayRequestParams> {
    @Override
    public final ActivateVendorPayRequestParams createFromParcel(Parcel parcel) {
        return new ActivateVendorPayRequestParams(parcel);
    }

    /**
     * The array starts with n null entries for the framework to fill.
     */
    @Override
    public final ActivateVendorPayRequestParams[] newArray(int n) {
        return new ActivateVendorPayRequestParams[n];
    }
}
