/*
 * Unparcels ClearEncryptDataRequestParams by handing the Parcel straight to its constructor.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.ClearEncryptDataRequestParams;

public final class ClearEncryptDataParamsCreator implements Parcelable.Creator<ClearEncryptDataRequestParams> {
    @Override
    public final ClearEncryptDataRequestParams createFromParcel(Parcel parcel) {
        return new ClearEncryptDataRequestParams(parcel);
    }

    /**
     * Returns n null entries, ready for typed-array reads to fill.
     */
    @Override
    public final ClearEncryptDataRequestParams[] newArray(int n) {
        return new ClearEncryptDataRequestParams[n];
    }
}
