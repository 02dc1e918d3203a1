// Stands in for a UnionPay TSM service request (com.unionpay.tsmservice.request.AcquireSEAppListRequestParams): a parcel of its
// fields (see RequestParams). No TSM service exists here to carry it out.
package com.unionpay.tsmservice.request;

import android.os.Parcel;

public class AcquireSEAppListRequestParams extends RequestParams {

    public AcquireSEAppListRequestParams() {
    }

    public AcquireSEAppListRequestParams(Parcel in) {
        super(in);
    }

    public static final Creator<AcquireSEAppListRequestParams> CREATOR = new Creator<AcquireSEAppListRequestParams>() {
        @Override
        public AcquireSEAppListRequestParams createFromParcel(Parcel in) {
            return new AcquireSEAppListRequestParams(in);
        }

        @Override
        public AcquireSEAppListRequestParams[] newArray(int size) {
            return new AcquireSEAppListRequestParams[size];
        }
    };
}
