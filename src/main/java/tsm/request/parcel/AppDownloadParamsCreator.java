/*
 * Delegates unparceling of AppDownloadRequestParams to its Parcel constructor, and makes arrays of
 * it on request.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.AppDownloadRequestParams;

public final class AppDownloadParamsCreator implements Parcelable.Creator<AppDownloadRequestParams> {
    @Override
    public final AppDownloadRequestParams createFromParcel(Parcel parcel) {
        return new AppDownloadRequestParams(parcel);
    }

    /**
     * Returns n null entries; nothing is read from a parcel here.
     */
    @Override
    public final AppDownloadRequestParams[] newArray(int n) {
        return new AppDownloadRequestParams[n];
    }
}
