/*
 * Unparcels GetSeAppListRequestParams by passing the Parcel to its constructor.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.GetSeAppListRequestParams;

public final class GetSeAppListParamsCreator implements Parcelable.Creator<GetSeAppListRequestParams> {
    @Override
    public final GetSeAppListRequestParams createFromParcel(Parcel parcel) {
        return new GetSeAppListRequestParams(parcel);
    }

    /**
     * Returns n null entries for the framework to populate.
     */
    @Override
    public final GetSeAppListRequestParams[] newArray(int n) {
        return new GetSeAppListRequestParams[n];
    }
}
