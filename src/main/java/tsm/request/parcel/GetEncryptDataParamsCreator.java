/*
 * Reads GetEncryptDataRequestParams back from a Parcel using that class's Parcel constructor.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.GetEncryptDataRequestParams;

public final class GetEncryptDataParamsCreator implements Parcelable.Creator<GetEncryptDataRequestParams> {
    @Override
    public final GetEncryptDataRequestParams createFromParcel(Parcel parcel) {
        return new GetEncryptDataRequestParams(parcel);
    }

    /**
     * Returns an array of n null entries for typed-array unparceling.
     */
    @Override
    public final GetEncryptDataRequestParams[] newArray(int n) {
        return new GetEncryptDataRequestParams[n];
    }
}
