/*
 * Turns a Parcel back into AppDeleteRequestParams through its Parcel-taking constructor.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.AppDeleteRequestParams;

public final class AppDeleteParamsCreator implements Parcelable.Creator<AppDeleteRequestParams> {
    @Override
    public final AppDeleteRequestParams createFromParcel(Parcel parcel) {
        return new AppDeleteRequestParams(parcel);
    }

    /**
     * Allocates n null slots, which the framework fills by calling createFromParcel.
     */
    @Override
    public final AppDeleteRequestParams[] newArray(int n) {
        return new AppDeleteRequestParams[n];
    }
}
