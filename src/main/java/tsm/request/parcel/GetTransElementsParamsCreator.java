/*
 * Rebuilds GetTransElementsRequestParams from a Parcel by delegating every read to its Parcel
 * constructor.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.GetTransElementsRequestParams;

public final class GetTransElementsParamsCreator implements Parcelable.Creator<GetTransElementsRequestParams> {
    @Override
    public final GetTransElementsRequestParams createFromParcel(Parcel parcel) {
        return new GetTransElementsRequestParams(parcel);
    }

    /**
     * Returns n null entries, which are later filled through createFromParcel.
     */
    @Override
    public final GetTransElementsRequestParams[] newArray(int n) {
        return new GetTransElementsRequestParams[n];
    }
}
