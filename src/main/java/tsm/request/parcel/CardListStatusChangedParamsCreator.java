/*
 * Rebuilds CardListStatusChangedRequestParams from a Parcel, relying on its Parcel constructor to
 * read the fields in order.
 */
package tsm.request.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.CardListStatusChangedRequestParams;

public final class CardListStatusChangedParamsCreator implements Parcelable.Creator<CardListStatusChangedRequestParams> {
    @Override
    public final CardListStatusChangedRequestParams createFromParcel(Parcel parcel) {
        return new CardListStatusChangedRequestParams(parcel);
    }

    /**
     * The returned array of n entries starts with every entry null.
     */
    @Override
    public final CardListStatusChangedRequestParams[] newArray(int n) {
        return new CardListStatusChangedRequestParams[n];
    }
}
