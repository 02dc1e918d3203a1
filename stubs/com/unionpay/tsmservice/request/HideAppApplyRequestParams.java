// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.HideAppApplyRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class HideAppApplyRequestParams extends RequestParams {

    public HideAppApplyRequestParams() {
    }

    public HideAppApplyRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<HideAppApplyRequestParams> CREATOR = new Creator<HideAppApplyRequestParams>() {
        @Override
        public HideAppApplyRequestParams createFromParcel(Parcel in) {
            return new HideAppApplyRequestParams(in);
        }

        @Override
        public HideAppApplyRequestParams[] newArray(int size) {
            return new HideAppApplyRequestParams[size];
        }
    };
}
