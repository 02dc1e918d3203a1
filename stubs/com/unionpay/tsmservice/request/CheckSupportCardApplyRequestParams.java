// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.CheckSupportCardApplyRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class CheckSupportCardApplyRequestParams extends RequestParams {

    public CheckSupportCardApplyRequestParams() {
    }

    public CheckSupportCardApplyRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<CheckSupportCardApplyRequestParams> CREATOR = new Creator<CheckSupportCardApplyRequestParams>() {
        @Override
        public CheckSupportCardApplyRequestParams createFromParcel(Parcel in) {
            return new CheckSupportCardApplyRequestParams(in);
        }

        @Override
        public CheckSupportCardApplyRequestParams[] newArray(int size) {
            return new CheckSupportCardApplyRequestParams[size];
        }
    };
}
