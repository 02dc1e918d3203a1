/*
 * Recreates GetSMSAuthCodeRequestParams from a Parcel, and that class's Parcel constructor does
 * all the reads.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.GetSMSAuthCodeRequestParams;

public final class GetSmsAuthCodeParamsCreator implements Parcelable.Creator<GetSMSAuthCodeRequestParams> {
    @Override
    public final GetSMSAuthCodeRequestParams createFromParcel(Parcel parcel) {
        return new GetSMSAuthCodeRequestParams(parcel);
    }

    /**
     * Returns an array of n null slots for the framework to fill.
     */
    @Override
    public final GetSMSAuthCodeRequestParams[] newArray(int n) {
        return new GetSMSAuthCodeRequestParams[n];
    }
}
