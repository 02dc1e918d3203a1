/*
 * Restores GetSeIdRequestParams from a Parcel through its Parcel constructor.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.GetSeIdRequestParams;

public final class GetSeIdParamsCreator implements Parcelable.Creator<GetSeIdRequestParams> {
    @Override
    public final GetSeIdRequestParams createFromParcel(Parcel parcel) {
        return new GetSeIdRequestParams(parcel);
    }

    /**
     * Returns n nulls, to be filled element by element.
     */
    @Override
    public final GetSeIdRequestParams[] newArray(int n) {
        return new GetSeIdRequestParams[n];
    }
}
