// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.AppDownloadApplyRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class AppDownloadApplyRequestParams extends RequestParams {

    public AppDownloadApplyRequestParams() {
    }

    public AppDownloadApplyRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<AppDownloadApplyRequestParams> CREATOR = new Creator<AppDownloadApplyRequestParams>() {
        @Override
        public AppDownloadApplyRequestParams createFromParcel(Parcel in) {
            return new AppDownloadApplyRequestParams(in);
        }

        @Override
        public AppDownloadApplyRequestParams[] newArray(int size) {
            return new AppDownloadApplyRequestParams[size];
        }
    };
}
