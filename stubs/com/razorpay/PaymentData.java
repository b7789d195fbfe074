// Stand-in for the Razorpay checkout SDK, which can't be had here: what a payment answers with
// besides its id (the app reads nothing of it).
package com.razorpay;

public class PaymentData {
}
