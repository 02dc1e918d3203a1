// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.InitRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class InitRequestParams extends RequestParams {

    public InitRequestParams() {
    }

    public InitRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<InitRequestParams> CREATOR = new Creator<InitRequestParams>() {
        @Override
        public InitRequestParams createFromParcel(Parcel in) {
            return new InitRequestParams(in);
        }

        @Override
        public InitRequestParams[] newArray(int size) {
            return new InitRequestParams[size];
        }
    };
}
