// Stands in for the base of UnionPay TSM service requests (com.unionpay.tsmservice.request.RequestParams):
// a request's fields travel as a Bundle plus the SDK's reserved string.
package com.unionpay.tsmservice.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class RequestParams implements Parcelable {
    private String reserve;
    private Bundle params = new Bundle();

    protected RequestParams() {
    }

    protected RequestParams(Parcel in) {
        reserve = in.readString();
        Bundle b = in.readBundle(getClass().getClassLoader());
        params = b != null ? b : new Bundle();
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public Bundle getParams() {
        return params;
    }

    public void setParams(Bundle params) {
        this.params = params != null ? params : new Bundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reserve);
        dest.writeBundle(params);
    }
}
