/*
 * Restores GetTransactionDetailsRequestParams from a Parcel, and its Parcel constructor fixes the
 * order of the field reads.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.GetTransactionDetailsRequestParams;

public final class GetTransactionDetailsParamsCreator implements Parcelable.Creator<GetTransactionDetailsRequestParams> {
    @Override
    public final GetTransactionDetailsRequestParams createFromParcel(Parcel parcel) {
        return new GetTransactionDetailsRequestParams(parcel);
    }

    /**
     * Returns an array of n nulls, which the framework fills one element at a time.
     */
    @Override
    public final GetTransactionDetailsRequestParams[] newArray(int n) {
        return new GetTransactionDetailsRequestParams[n];
    }
}
