/*
 * Rebuilds CloseChannelRequestParams from a Parcel through the class's Parcel constructor.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.CloseChannelRequestParams;

public final class CloseChannelParamsCreator implements Parcelable.Creator<CloseChannelRequestParams> {
    @Override
    public final CloseChannelRequestParams createFromParcel(Parcel parcel) {
        return new CloseChannelRequestParams(parcel);
    }

    /**
     * Returns an array of n nulls to be filled by the framework.
     */
    @Override
    public final CloseChannelRequestParams[] newArray(int n) {
        return new CloseChannelRequestParams[n];
    }
}
