// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.GetTransactionDetailsRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class GetTransactionDetailsRequestParams extends RequestParams {

    public GetTransactionDetailsRequestParams() {
    }

    public GetTransactionDetailsRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<GetTransactionDetailsRequestParams> CREATOR = new Creator<GetTransactionDetailsRequestParams>() {
        @Override
        public GetTransactionDetailsRequestParams createFromParcel(Parcel in) {
            return new GetTransactionDetailsRequestParams(in);
        }

        @Override
        public GetTransactionDetailsRequestParams[] newArray(int size) {
            return new GetTransactionDetailsRequestParams[size];
        }
    };
}
