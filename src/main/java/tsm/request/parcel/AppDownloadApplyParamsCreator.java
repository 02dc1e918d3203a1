/*
 * Recreates AppDownloadApplyRequestParams from a Parcel, and the constructor it calls decides the
 * order of the reads.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.AppDownloadApplyRequestParams;

public final class AppDownloadApplyParamsCreator implements Parcelable.Creator<AppDownloadApplyRequestParams> {
    @Override
    public final AppDownloadApplyRequestParams createFromParcel(Parcel parcel) {
        return new AppDownloadApplyRequestParams(parcel);
    }

    /**
     * Returns n nulls as the framework fills typed arrays item by item.
     */
    @Override
    public final AppDownloadApplyRequestParams[] newArray(int n) {
        return new AppDownloadApplyRequestParams[n];
    }
}
