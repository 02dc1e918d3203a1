// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.CheckSSamsungPayRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class CheckSSamsungPayRequestParams extends RequestParams {

    public CheckSSamsungPayRequestParams() {
    }

    public CheckSSamsungPayRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<CheckSSamsungPayRequestParams> CREATOR = new Creator<CheckSSamsungPayRequestParams>() {
        @Override
        public CheckSSamsungPayRequestParams createFromParcel(Parcel in) {
            return new CheckSSamsungPayRequestParams(in);
        }

        @Override
        public CheckSSamsungPayRequestParams[] newArray(int size) {
            return new CheckSSamsungPayRequestParams[size];
        }
    };
}
