/*
 * Recreates GetCurrentWalletClientRequestParams from a Parcel, and all field reads happen in that
 * class's Parcel constructor.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.GetCurrentWalletClientRequestParams;

public final class GetCurrentWalletClientParamsCreator implements Parcelable.Creator<GetCurrentWalletClientRequestParams> {
    @Override
    public final GetCurrentWalletClientRequestParams createFromParcel(Parcel parcel) {
        return new GetCurrentWalletClientRequestParams(parcel);
    }

    /**
     * Returns n null slots, which the Parcel framework fills when it reads a typed array.
     */
    @Override
    public final GetCurrentWalletClientRequestParams[] newArray(int n) {
        return new GetCurrentWalletClientRequestParams[n];
    }
}
