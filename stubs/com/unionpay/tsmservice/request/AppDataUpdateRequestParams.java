// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.AppDataUpdateRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class AppDataUpdateRequestParams extends RequestParams {

    public AppDataUpdateRequestParams() {
    }

    public AppDataUpdateRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<AppDataUpdateRequestParams> CREATOR = new Creator<AppDataUpdateRequestParams>() {
        @Override
        public AppDataUpdateRequestParams createFromParcel(Parcel in) {
            return new AppDataUpdateRequestParams(in);
        }

        @Override
        public AppDataUpdateRequestParams[] newArray(int size) {
            return new AppDataUpdateRequestParams[size];
        }
    };
}
