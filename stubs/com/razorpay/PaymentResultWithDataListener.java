// Stand-in for the Razorpay checkout SDK, which can't be had here: the activity's result callbacks.
package com.razorpay;

public interface PaymentResultWithDataListener {

    void onPaymentSuccess(String paymentId, PaymentData paymentData);

    void onPaymentError(int errorCode, String errorDescription, PaymentData paymentData);
}
