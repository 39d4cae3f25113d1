// Stand-in for PayUmoney's TransactionResponse (com.payumoney.core.entity), the payment gateway SDK, which can't be had here.
package com.payumoney.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** The outcome of a payment and the gateway's reply (JSON text with a "result" object). */
public class TransactionResponse implements Parcelable {

    public enum TransactionStatus { SUCCESSFUL, FAILED }

    private final TransactionStatus mStatus;
    private final String mPayuResponse;

    public TransactionResponse(TransactionStatus status, String payuResponse) {
        mStatus = status;
        mPayuResponse = payuResponse;
    }

    public TransactionStatus getTransactionStatus() {
        return mStatus;
    }

    public String getPayuResponse() {
        return mPayuResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mStatus.name());
        dest.writeString(mPayuResponse);
    }

    public static final Creator<TransactionResponse> CREATOR = new Creator<TransactionResponse>() {
        @Override
        public TransactionResponse createFromParcel(Parcel in) {
            return new TransactionResponse(TransactionStatus.valueOf(in.readString()), in.readString());
        }

        @Override
        public TransactionResponse[] newArray(int size) {
            return new TransactionResponse[size];
        }
    };
}
