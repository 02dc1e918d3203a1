// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.GetCurrentWalletClientRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class GetCurrentWalletClientRequestParams extends RequestParams {

    public GetCurrentWalletClientRequestParams() {
    }

    public GetCurrentWalletClientRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<GetCurrentWalletClientRequestParams> CREATOR = new Creator<GetCurrentWalletClientRequestParams>() {
        @Override
        public GetCurrentWalletClientRequestParams createFromParcel(Parcel in) {
            return new GetCurrentWalletClientRequestParams(in);
        }

        @Override
        public GetCurrentWalletClientRequestParams[] newArray(int size) {
            return new GetCurrentWalletClientRequestParams[size];
        }
    };
}
