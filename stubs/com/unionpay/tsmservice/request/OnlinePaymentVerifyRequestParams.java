// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.OnlinePaymentVerifyRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class OnlinePaymentVerifyRequestParams extends RequestParams {

    public OnlinePaymentVerifyRequestParams() {
    }

    public OnlinePaymentVerifyRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<OnlinePaymentVerifyRequestParams> CREATOR = new Creator<OnlinePaymentVerifyRequestParams>() {
        @Override
        public OnlinePaymentVerifyRequestParams createFromParcel(Parcel in) {
            return new OnlinePaymentVerifyRequestParams(in);
        }

        @Override
        public OnlinePaymentVerifyRequestParams[] newArray(int size) {
            return new OnlinePaymentVerifyRequestParams[size];
        }
    };
}
