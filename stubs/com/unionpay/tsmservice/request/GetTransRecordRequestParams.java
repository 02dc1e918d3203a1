// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.GetTransRecordRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class GetTransRecordRequestParams extends RequestParams {

    public GetTransRecordRequestParams() {
    }

    public GetTransRecordRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<GetTransRecordRequestParams> CREATOR = new Creator<GetTransRecordRequestParams>() {
        @Override
        public GetTransRecordRequestParams createFromParcel(Parcel in) {
            return new GetTransRecordRequestParams(in);
        }

        @Override
        public GetTransRecordRequestParams[] newArray(int size) {
            return new GetTransRecordRequestParams[size];
        }
    };
}
