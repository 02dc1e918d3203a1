/*
 * Unparcels AddCardToVendorPayRequestParams by delegating to its Parcel constructor, so the field
 * order is defined entirely by that class.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.AddCardToVendorPayRequestParams;

public final class AddCardToVendorPayParamsCreator implements Parcelable.Creator<AddCardToVendorPayRequestParams> {
    @Override
    public final AddCardToVendorPayRequestParams createFromParcel(Parcel parcel) {
        return new AddCardToVendorPayRequestParams(parcel);
    }

    /**
     * Gives the framework an array of n nulls to populate one element at a time.
     */
    @Override
    public final AddCardToVendorPayRequestParams[] newArray(int n) {
        return new AddCardToVendorPayRequestParams[n];
    }
}
