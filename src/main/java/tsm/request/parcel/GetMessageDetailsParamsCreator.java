/*
 * Rebuilds GetMessageDetailsRequestParams from a Parcel, leaving the read order to its Parcel
 * constructor.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.GetMessageDetailsRequestParams;

public final class GetMessageDetailsParamsCreator implements Parcelable.Creator<GetMessageDetailsRequestParams> {
    @Override
    public final GetMessageDetailsRequestParams createFromParcel(Parcel parcel) {
        return new GetMessageDetailsRequestParams(parcel);
    }

    /**
     * Returns n null slots, which the framework fills one at a time.
     */
    @Override
    public final GetMessageDetailsRequestParams[] newArray(int n) {
        return new GetMessageDetailsRequestParams[n];
    }
}
