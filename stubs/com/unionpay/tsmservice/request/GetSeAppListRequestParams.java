// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.GetSeAppListRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class GetSeAppListRequestParams extends RequestParams {

    public GetSeAppListRequestParams() {
    }

    public GetSeAppListRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<GetSeAppListRequestParams> CREATOR = new Creator<GetSeAppListRequestParams>() {
        @Override
        public GetSeAppListRequestParams createFromParcel(Parcel in) {
            return new GetSeAppListRequestParams(in);
        }

        @Override
        public GetSeAppListRequestParams[] newArray(int size) {
            return new GetSeAppListRequestParams[size];
        }
    };
}
