// Stand-in for the Razorpay checkout SDK, a billing service that can't be had here. It takes no
// money: open() answers the activity's PaymentResultWithDataListener with onPaymentError, unless a
// test's own call to payForTest has named a payment id, which onPaymentSuccess then receives.
package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

public class Checkout {

    static String testPaymentId = null;

    int image;
    String keyId;

    /** For tests only: the next payments succeed with this id (null: unpaid again). */
    public static void payForTest(String paymentId) {
        testPaymentId = paymentId;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void open(Activity activity, JSONObject options) {
        PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        if (testPaymentId == null) {
            listener.onPaymentError(0, "Payment cancelled by user", new PaymentData());
        } else {
            listener.onPaymentSuccess(testPaymentId, new PaymentData());
        }
    }
}
