// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.GetVendorPayStatusRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class GetVendorPayStatusRequestParams extends RequestParams {

    public GetVendorPayStatusRequestParams() {
    }

    public GetVendorPayStatusRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<GetVendorPayStatusRequestParams> CREATOR = new Creator<GetVendorPayStatusRequestParams>() {
        @Override
        public GetVendorPayStatusRequestParams createFromParcel(Parcel in) {
            return new GetVendorPayStatusRequestParams(in);
        }

        @Override
        public GetVendorPayStatusRequestParams[] newArray(int size) {
            return new GetVendorPayStatusRequestParams[size];
        }
    };
}
