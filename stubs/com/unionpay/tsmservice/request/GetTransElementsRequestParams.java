// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.GetTransElementsRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class GetTransElementsRequestParams extends RequestParams {

    public GetTransElementsRequestParams() {
    }

    public GetTransElementsRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<GetTransElementsRequestParams> CREATOR = new Creator<GetTransElementsRequestParams>() {
        @Override
        public GetTransElementsRequestParams createFromParcel(Parcel in) {
            return new GetTransElementsRequestParams(in);
        }

        @Override
        public GetTransElementsRequestParams[] newArray(int size) {
            return new GetTransElementsRequestParams[size];
        }
    };
}
