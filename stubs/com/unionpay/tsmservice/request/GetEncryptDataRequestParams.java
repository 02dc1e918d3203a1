// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.GetEncryptDataRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class GetEncryptDataRequestParams extends RequestParams {

    public GetEncryptDataRequestParams() {
    }

    public GetEncryptDataRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<GetEncryptDataRequestParams> CREATOR = new Creator<GetEncryptDataRequestParams>() {
        @Override
        public GetEncryptDataRequestParams createFromParcel(Parcel in) {
            return new GetEncryptDataRequestParams(in);
        }

        @Override
        public GetEncryptDataRequestParams[] newArray(int size) {
            return new GetEncryptDataRequestParams[size];
        }
    };
}
