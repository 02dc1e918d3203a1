/*
 * Restores InitRequestParams from a Parcel through the class's Parcel constructor.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.InitRequestParams;

public final class InitParamsCreator implements Parcelable.Creator<InitRequestParams> {
    @Override
    public final InitRequestParams createFromParcel(Parcel parcel) {
        return new InitRequestParams(parcel);
    }

    /**
     * Returns n null slots for the framework to fill.
     */
    @Override
    public final InitRequestParams[] newArray(int n) {
        return new InitRequestParams[n];
    }
}
