// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.ClearEncryptDataRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class ClearEncryptDataRequestParams extends RequestParams {

    public ClearEncryptDataRequestParams() {
    }

    public ClearEncryptDataRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<ClearEncryptDataRequestParams> CREATOR = new Creator<ClearEncryptDataRequestParams>() {
        @Override
        public ClearEncryptDataRequestParams createFromParcel(Parcel in) {
            return new ClearEncryptDataRequestParams(in);
        }

        @Override
        public ClearEncryptDataRequestParams[] newArray(int size) {
            return new ClearEncryptDataRequestParams[size];
        }
    };
}
