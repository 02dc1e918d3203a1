/*
 * Turns a Parcel into GetDefaultCardRequestParams by delegating to its Parcel constructor.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.GetDefaultCardRequestParams;

public final class GetDefaultCardParamsCreator implements Parcelable.Creator<GetDefaultCardRequestParams> {
    @Override
    public final GetDefaultCardRequestParams createFromParcel(Parcel parcel) {
        return new GetDefaultCardRequestParams(parcel);
    }

    /**
     * Returns n nulls, and the framework fills each one through createFromParcel.
     */
    @Override
    public final GetDefaultCardRequestParams[] newArray(int n) {
        return new GetDefaultCardRequestParams[n];
    }
}
