/*
 * Rebuilds HideSafetyKeyboardRequestParams from a Parcel by delegating the reads to its Parcel
 * constructor.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.HideSafetyKeyboardRequestParams;

public final class HideSafetyKeyboardParamsCreator implements Parcelable.Creator<HideSafetyKeyboardRequestParams> {
    @Override
    public final HideSafetyKeyboardRequestParams createFromParcel(Parcel parcel) {
        return new HideSafetyKeyboardRequestParams(parcel);
    }

    /**
     * Returns an array of n nulls to be filled through createFromParcel.
     */
    @Override
    public final HideSafetyKeyboardRequestParams[] newArray(int n) {
        return new HideSafetyKeyboardRequestParams[n];
    }
}
