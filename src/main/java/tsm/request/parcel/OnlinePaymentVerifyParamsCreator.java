/*
 * Recreates OnlinePaymentVerifyRequestParams from a Parcel, and all field reads are left to that
 * class's Parcel constructor.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.OnlinePaymentVerifyRequestParams;

public final class OnlinePaymentVerifyParamsCreator implements Parcelable.Creator<OnlinePaymentVerifyRequestParams> {
    @Override
    public final OnlinePaymentVerifyRequestParams createFromParcel(Parcel parcel) {
        return new OnlinePaymentVerifyRequestParams(parcel);
    }

    /**
     * Returns an array of n null entries, which the Parcel framework fills one by one.
     */
    @Override
    public final OnlinePaymentVerifyRequestParams[] newArray(int n) {
        return new OnlinePaymentVerifyRequestParams[n];
    }
}
