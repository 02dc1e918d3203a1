// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.GetSeIdRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class GetSeIdRequestParams extends RequestParams {

    public GetSeIdRequestParams() {
    }

    public GetSeIdRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<GetSeIdRequestParams> CREATOR = new Creator<GetSeIdRequestParams>() {
        @Override
        public GetSeIdRequestParams createFromParcel(Parcel in) {
            return new GetSeIdRequestParams(in);
        }

        @Override
        public GetSeIdRequestParams[] newArray(int size) {
            return new GetSeIdRequestParams[size];
        }
    };
}
