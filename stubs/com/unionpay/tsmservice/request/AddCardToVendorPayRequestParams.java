// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.AddCardToVendorPayRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class AddCardToVendorPayRequestParams extends RequestParams {

    public AddCardToVendorPayRequestParams() {
    }

    public AddCardToVendorPayRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<AddCardToVendorPayRequestParams> CREATOR = new Creator<AddCardToVendorPayRequestParams>() {
        @Override
        public AddCardToVendorPayRequestParams createFromParcel(Parcel in) {
            return new AddCardToVendorPayRequestParams(in);
        }

        @Override
        public AddCardToVendorPayRequestParams[] newArray(int size) {
            return new AddCardToVendorPayRequestParams[size];
        }
    };
}
