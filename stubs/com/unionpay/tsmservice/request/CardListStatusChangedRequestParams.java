// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.CardListStatusChangedRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class CardListStatusChangedRequestParams extends RequestParams {

    public CardListStatusChangedRequestParams() {
    }

    public CardListStatusChangedRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<CardListStatusChangedRequestParams> CREATOR = new Creator<CardListStatusChangedRequestParams>() {
        @Override
        public CardListStatusChangedRequestParams createFromParcel(Parcel in) {
            return new CardListStatusChangedRequestParams(in);
        }

        @Override
        public CardListStatusChangedRequestParams[] newArray(int size) {
            return new CardListStatusChangedRequestParams[size];
        }
    };
}
