// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.ActivateVendorPayRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class ActivateVendorPayRequestParams extends RequestParams {

    public ActivateVendorPayRequestParams() {
    }

    public ActivateVendorPayRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<ActivateVendorPayRequestParams> CREATOR = new Creator<ActivateVendorPayRequestParams>() {
        @Override
        public ActivateVendorPayRequestParams createFromParcel(Parcel in) {
            return new ActivateVendorPayRequestParams(in);
        }

        @Override
        public ActivateVendorPayRequestParams[] newArray(int size) {
            return new ActivateVendorPayRequestParams[size];
        }
    };
}
