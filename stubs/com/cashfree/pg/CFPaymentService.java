// Stand-in for the Cashfree payment SDK, a billing service that can't be had here. It takes no
// money: doPayment ends, as the real service does, in the activity's onActivityResult with
// request code 9919 and the result's fields as extras; txStatus is CANCELLED unless a test's own
// call to payForTest(true) made it SUCCESS.
package com.cashfree.pg;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Map;

public class CFPaymentService {

    static CFPaymentService instance;
    static boolean testPays = false;

    int orientation;

    /** For tests only: whether the next payments succeed. */
    public static void payForTest(boolean pays) {
        testPays = pays;
    }

    public static CFPaymentService getCFPaymentServiceInstance() {
        if (instance == null) {
            instance = new CFPaymentService();
        }
        return instance;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void doPayment(Activity context, Map<String, String> params, String token, String stage,
                          String color1, String color2, boolean hideOrderId) {
        Intent result = new Intent();
        result.putExtra("orderId", params.get("orderId"));
        result.putExtra("orderAmount", params.get("orderAmount"));
        result.putExtra("txStatus", testPays ? "SUCCESS" : "CANCELLED");
        if (testPays) {
            result.putExtra("referenceId", Integer.toHexString((token + params.get("orderId")).hashCode()));
            result.putExtra("paymentMode", stage);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(context, 9919, Activity.RESULT_OK, result);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
