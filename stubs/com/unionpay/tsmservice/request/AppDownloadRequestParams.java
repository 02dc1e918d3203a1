// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.AppDownloadRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class AppDownloadRequestParams extends RequestParams {

    public AppDownloadRequestParams() {
    }

    public AppDownloadRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<AppDownloadRequestParams> CREATOR = new Creator<AppDownloadRequestParams>() {
        @Override
        public AppDownloadRequestParams createFromParcel(Parcel in) {
            return new AppDownloadRequestParams(in);
        }

        @Override
        public AppDownloadRequestParams[] newArray(int size) {
            return new AppDownloadRequestParams[size];
        }
    };
}
