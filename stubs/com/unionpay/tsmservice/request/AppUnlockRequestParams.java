// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.AppUnlockRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class AppUnlockRequestParams extends RequestParams {

    public AppUnlockRequestParams() {
    }

    public AppUnlockRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<AppUnlockRequestParams> CREATOR = new Creator<AppUnlockRequestParams>() {
        @Override
        public AppUnlockRequestParams createFromParcel(Parcel in) {
            return new AppUnlockRequestParams(in);
        }

        @Override
        public AppUnlockRequestParams[] newArray(int size) {
            return new AppUnlockRequestParams[size];
        }
    };
}
