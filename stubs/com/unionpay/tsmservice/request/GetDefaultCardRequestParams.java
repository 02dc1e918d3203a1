// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.GetDefaultCardRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class GetDefaultCardRequestParams extends RequestParams {

    public GetDefaultCardRequestParams() {
    }

    public GetDefaultCardRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<GetDefaultCardRequestParams> CREATOR = new Creator<GetDefaultCardRequestParams>() {
        @Override
        public GetDefaultCardRequestParams createFromParcel(Parcel in) {
            return new GetDefaultCardRequestParams(in);
        }

        @Override
        public GetDefaultCardRequestParams[] newArray(int size) {
            return new GetDefaultCardRequestParams[size];
        }
    };
}
