/*
 * Unparcels HideAppApplyRequestParams through its Parcel constructor, which reads the fields.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.HideAppApplyRequestParams;

public final class HideAppApplyParamsCreator implements Parcelable.Creator<HideAppApplyRequestParams> {
    @Override
    public final HideAppApplyRequestParams createFromParcel(Parcel parcel) {
        return new HideAppApplyRequestParams(parcel);
    }

    /**
     * Returns n null entries, each filled later by the framework.
     */
    @Override
    public final HideAppApplyRequestParams[] newArray(int n) {
        return new HideAppApplyRequestParams[n];
    }
}
