/*
 * Turns a Parcel back into GetTransRecordRequestParams through its Parcel-taking constructor.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.GetTransRecordRequestParams;

public final class GetTransRecordParamsCreator implements Parcelable.Creator<GetTransRecordRequestParams> {
    @Override
    public final GetTransRecordRequestParams createFromParcel(Parcel parcel) {
        return new GetTransRecordRequestParams(parcel);
    }

    /**
     * Returns n null slots for typed-array unparceling to fill.
     */
    @Override
    public final GetTransRecordRequestParams[] newArray(int n) {
        return new GetTransRecordRequestParams[n];
    }
}
