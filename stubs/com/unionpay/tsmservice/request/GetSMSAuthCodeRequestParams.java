// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.GetSMSAuthCodeRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class GetSMSAuthCodeRequestParams extends RequestParams {

    public GetSMSAuthCodeRequestParams() {
    }

    public GetSMSAuthCodeRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<GetSMSAuthCodeRequestParams> CREATOR = new Creator<GetSMSAuthCodeRequestParams>() {
        @Override
        public GetSMSAuthCodeRequestParams createFromParcel(Parcel in) {
            return new GetSMSAuthCodeRequestParams(in);
        }

        @Override
        public GetSMSAuthCodeRequestParams[] newArray(int size) {
            return new GetSMSAuthCodeRequestParams[size];
        }
    };
}
