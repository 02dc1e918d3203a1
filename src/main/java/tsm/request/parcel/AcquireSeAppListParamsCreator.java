/*
 * Builds AcquireSEAppListRequestParams from a Parcel by passing the whole parcel to that class's
 * Parcel constructor, which does the field reads.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.AcquireSEAppListRequestParams;

public final class AcquireSeAppListParamsCreator implements Parcelable.Creator<AcquireSEAppListRequestParams> {
    @Override
    public final AcquireSEAppListRequestParams createFromParcel(Parcel parcel) {
        return new AcquireSEAppListRequestParams(parcel);
    }

    /**
     * Returns n null slots, which the Parcel framework fills by calling createFromParcel.
     */
    @Override
    public final AcquireSEAppListRequestParams[] newArray(int n) {
        return new AcquireSEAppListRequestParams[n];
    }
}
