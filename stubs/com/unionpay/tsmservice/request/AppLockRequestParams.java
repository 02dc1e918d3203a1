// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.AppLockRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class AppLockRequestParams extends RequestParams {

    public AppLockRequestParams() {
    }

    public AppLockRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<AppLockRequestParams> CREATOR = new Creator<AppLockRequestParams>() {
        @Override
        public AppLockRequestParams createFromParcel(Parcel in) {
            return new AppLockRequestParams(in);
        }

        @Override
        public AppLockRequestParams[] newArray(int size) {
            return new AppLockRequestParams[size];
        }
    };
}
