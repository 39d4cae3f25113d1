// Stand-in for PayUmoney's ResultModel (com.payumoney.sdkui.ui.utils), the payment gateway SDK, which can't be had here.
package com.payumoney.sdkui.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.payumoney.core.response.PayumoneyError;

/** The result of a payment flow that could not start a transaction. */
public class ResultModel implements Parcelable {

    private final PayumoneyError mError;

    public ResultModel(PayumoneyError error) {
        mError = error;
    }

    public PayumoneyError getError() {
        return mError;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mError == null ? null : mError.getTransactionResponse());
    }

    public static final Creator<ResultModel> CREATOR = new Creator<ResultModel>() {
        @Override
        public ResultModel createFromParcel(Parcel in) {
            String error = in.readString();
            return new ResultModel(error == null ? null : new PayumoneyError(error));
        }

        @Override
        public ResultModel[] newArray(int size) {
            return new ResultModel[size];
        }
    };
}
