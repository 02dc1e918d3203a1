// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.AppDeleteRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class AppDeleteRequestParams extends RequestParams {

    public AppDeleteRequestParams() {
    }

    public AppDeleteRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<AppDeleteRequestParams> CREATOR = new Creator<AppDeleteRequestParams>() {
        @Override
        public AppDeleteRequestParams createFromParcel(Parcel in) {
            return new AppDeleteRequestParams(in);
        }

        @Override
        public AppDeleteRequestParams[] newArray(int size) {
            return new AppDeleteRequestParams[size];
        }
    };
}
