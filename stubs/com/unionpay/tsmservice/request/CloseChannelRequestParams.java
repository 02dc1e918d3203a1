// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.CloseChannelRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class CloseChannelRequestParams extends RequestParams {

    public CloseChannelRequestParams() {
    }

    public CloseChannelRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<CloseChannelRequestParams> CREATOR = new Creator<CloseChannelRequestParams>() {
        @Override
        public CloseChannelRequestParams createFromParcel(Parcel in) {
            return new CloseChannelRequestParams(in);
        }

        @Override
        public CloseChannelRequestParams[] newArray(int size) {
            return new CloseChannelRequestParams[size];
        }
    };
}
