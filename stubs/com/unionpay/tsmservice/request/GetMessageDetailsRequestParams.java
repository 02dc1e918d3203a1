// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.GetMessageDetailsRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class GetMessageDetailsRequestParams extends RequestParams {

    public GetMessageDetailsRequestParams() {
    }

    public GetMessageDetailsRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<GetMessageDetailsRequestParams> CREATOR = new Creator<GetMessageDetailsRequestParams>() {
        @Override
        public GetMessageDetailsRequestParams createFromParcel(Parcel in) {
            return new GetMessageDetailsRequestParams(in);
        }

        @Override
        public GetMessageDetailsRequestParams[] newArray(int size) {
            return new GetMessageDetailsRequestParams[size];
        }
    };
}
