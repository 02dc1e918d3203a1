// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.HideSafetyKeyboardRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class HideSafetyKeyboardRequestParams extends RequestParams {

    public HideSafetyKeyboardRequestParams() {
    }

    public HideSafetyKeyboardRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<HideSafetyKeyboardRequestParams> CREATOR = new Creator<HideSafetyKeyboardRequestParams>() {
        @Override
        public HideSafetyKeyboardRequestParams createFromParcel(Parcel in) {
            return new HideSafetyKeyboardRequestParams(in);
        }

        @Override
        public HideSafetyKeyboardRequestParams[] newArray(int size) {
            return new HideSafetyKeyboardRequestParams[size];
        }
    };
}
