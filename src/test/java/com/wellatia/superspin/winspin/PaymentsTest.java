/*
 * Robolectric tests of deposits, from the game screen's deposit dialog through each route that the
 * server's paymentMode picks: a UPI app chosen from a list (mode 1, the server's first setting),
 * Cashfree (2) and Razorpay (3). The static helpers open the dialog and enter an amount. For UPI
 * they also register a chooser and a UPI app with the package manager and tap that app, returning
 * the chooser whose result the test then feeds back. Checkout.payForTest and
 * CFPaymentService.payForTest decide whether a checkout is paid. The last test calls
 * CFExecutorService.executePostRequest directly against the server.
 */
package com.wellatia.superspin.winspin;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.CFPaymentService;
import com.cashfree.pg.data.remote.CFExecutorService;
import com.wellatia.superspin.winspin.ApiServices.ApiUrls;
import com.razorpay.Checkout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentsTest extends AppTestBase {

    @After
    public void unpaidAgain() {
        // Null and false are the values under which the Cashfree and Razorpay tests expect a
        // checkout to end unpaid, so they are put back after every test.
        Checkout.payForTest(null);
        CFPaymentService.payForTest(false);
    }

    /** Opens the deposit dialog from the game screen's add button. */
    static Dialog openDepositDialog(GameActivity game) {
        game.findViewById(R.id.btnAddSpin).performClick();
        return latestDialog();
    }

    /**
     * Types the amount and taps deposit. What follows depends on the server's paymentMode.
     */
    static void depositAmount(Dialog dialog, String amount) {
        ((EditText) dialog.findViewById(R.id.editCoinsToAdd)).setText(amount);
        dialog.findViewById(R.id.btnDepositCoins).performClick();
    }

    @Test
    public void depositDialogPresetsMinimumOfferAndQuiz() {
        GameActivity game = openGame(signIn());
        Dialog dialog = openDepositDialog(game);
        EditText amount = dialog.findViewById(R.id.editCoinsToAdd);
        int[] presets = {R.id.btnSpinAmount50, R.id.btnSpinAmount100, R.id.btnSpinAmount200, R.id.btnSpinAmount400};
        String[] values = {"50", "100", "200", "400"};
        // Each preset button replaces the field's text with its own value.
        for (int i = 0; i < presets.length; i++) {
            dialog.findViewById(presets[i]).performClick();
            assertEquals(values[i], amount.getText().toString());
        }
        // Empty input and 49 both fall below the server's minimumDepositAmount of 50 and leave the
        // dialog open. The error is cleared in between so the second check sees it set again.
        depositAmount(dialog, "");
        assertEquals("Minimum deposit allowed is 50", amount.getError().toString());
        amount.setError(null);
        depositAmount(dialog, "49");
        assertEquals("Minimum deposit allowed is 50", amount.getError().toString());
        assertTrue(dialog.isShowing());

        // A new player (no deposits, no winnings) sees the offer, and the quiz while there is one.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.specialLL).getVisibility());
        // The button text is the server's offer btnName.
        assertEquals("Get 100 for 49", text(dialog, R.id.btnSpecialOfferAdd));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.quizLL).getVisibility());
        dialog.findViewById(R.id.quizLL).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(QuizActivity.class.getName(), nextStarted(game).getComponent().getClassName());

        // An amount too long for an int closes the dialog with the common error.
        dialog = openDepositDialog(game);
        // 99999999999 is above 2,147,483,647, the largest int.
        depositAmount(dialog, "99999999999");
        assertFalse(dialog.isShowing());
        assertEquals(MyConstants.COMMON_ERROR_MESSAGE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void depositDialogHidesOfferForDepositorsAndQuizWhenNone() throws Exception {
        // A null quiz makes the server report isQuiz false. The deposit of 10 makes this player a
        // depositor, which hides the offer.
        server.quiz = null;
        StartActivity start = signIn();
        deposit(10);
        Dialog dialog = openDepositDialog(openGame(start));
        assertEquals(View.GONE, dialog.findViewById(R.id.specialLL).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.quizLL).getVisibility());
    }

    /**
     * Registers an activity together with the filter it answers, so that intent resolution finds
     * it.
     */
    static void installActivity(ComponentName component, IntentFilter filter) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(component);
        packages.addIntentFilterForActivity(component, filter);
    }

    /** Installs the phone's part: its app chooser, and a UPI app that answers upi://pay. */
    static void installUpiApp() {
        IntentFilter choose = new IntentFilter(Intent.ACTION_CHOOSER);
        // Implicit intents resolve only to filters with CATEGORY_DEFAULT, so both filters add it.
        choose.addCategory(Intent.CATEGORY_DEFAULT);
        installActivity(new ComponentName("android", "com.android.internal.app.ChooserActivity"), choose);
        IntentFilter upi = new IntentFilter(Intent.ACTION_VIEW);
        upi.addDataScheme("upi");
        upi.addCategory(Intent.CATEGORY_DEFAULT);
        installActivity(new ComponentName("in.org.npci.upiapp", "in.org.npci.upiapp.Pay"), upi);
    }

    /** Taps the UPI app in the apps dialog and returns the chooser the game screen started. */
    static Intent payWithUpiApp(GameActivity game) {
        Dialog apps = latestDialog();
        RecyclerView list = apps.findViewById(R.id.recyclerView);
        showFrames(game, 50);
        // The apps dialog lists the server's upiAppsList: the catch-all entry first, then the
        // single named app, which is the one tapped.
        assertEquals(2, list.getChildCount());
        assertEquals("All UPI apps", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("BHIM", ((TextView) list.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        list.getChildAt(1).findViewById(R.id.llIcon).performClick();
        assertFalse(apps.isShowing());
        ShadowActivity.IntentForResult started;
        // Other activities may have been started for a result earlier. The loop drops them until
        // it reaches the UPI_PAYMENT_RESPONSE_CODE request, whose intent is the chooser.
        do {
            started = shadowOf(game).getNextStartedActivityForResult();
        } while (started.requestCode != MyConstants.UPI_PAYMENT_RESPONSE_CODE);
        return started.intent;
    }

    @Test
    public void upiAppPaysTheOfferAndItsSuccessAddsCoins() throws Exception {
        installUpiApp();
        GameActivity game = openGame(signIn());
        openDepositDialog(game).findViewById(R.id.btnSpecialOfferAdd).performClick();
        Intent chooser = payWithUpiApp(game);
        Intent pay = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("in.org.npci.upiapp", pay.getPackage());
        assertEquals("upi", pay.getData().getScheme());
        // The amount is the offer's amountToPay, 49, written with two decimals, and the payee is
        // the server's upiId.
        assertEquals("49.00", pay.getData().getQueryParameter("am"));
        assertEquals("winspin@upi", pay.getData().getQueryParameter("pa"));
        // The result is delivered as if the chooser returned it. responseCode 00 with Status
        // SUCCESS counts as paid.
        shadowOf(game).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra("response", "txnId=1&responseCode=00&Status=SUCCESS&txnRef=77"));
        // The credit is the offer's amountInDeposits, 100, not the 49 paid. The screen changes
        // only after the server confirms, hence the wait.
        waitFor(() -> "100".equals(text(game, R.id.textSpinCoins)));
        assertEquals(100, userData().getInt("deposits"));
        assertEquals("100 spin coins added", text(latestDialog(), R.id.textDialogMessage));
    }

    @Test
    public void upiAppsFailedOrMissingAnswerAddsNothing() throws Exception {
        installUpiApp();
        GameActivity game = openGame(signIn());
        depositAmount(openDepositDialog(game), "100");
        Intent chooser = payWithUpiApp(game);
        assertEquals("100.00", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getQueryParameter("am"));
        // Status FAILURE is toasted as "failure" and nothing is credited.
        shadowOf(game).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=2&Status=FAILURE&txnRef=78"));
        assertEquals("failure", ShadowToast.getTextOfLatestToast());
        depositAmount(openDepositDialog(game), "100");
        // A canceled result with no data intent is toasted as "Canceled".
        shadowOf(game).receiveResult(payWithUpiApp(game), Activity.RESULT_CANCELED, null);
        assertEquals("Canceled", ShadowToast.getTextOfLatestToast());
        // Pending work is let finish before checking that neither attempt credited anything.
        settle();
        assertEquals(0, userData().getInt("deposits"));
        assertEquals("0", text(game, R.id.textSpinCoins));
    }

    @Test
    public void cashfreeUnpaidAddsNothingAndPaidIsVerifiedAndAdded() throws Exception {
        // Mode 2 routes the deposit through Cashfree. Unpaid, it ends in a toast naming the
        // CANCELLED status and no credit.
        server.paymentMode = 2;
        GameActivity game = openGame(signIn());
        depositAmount(openDepositDialog(game), "60");
        waitFor(() -> "Transaction CANCELLED".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, userData().getInt("deposits"));

        // Paid, the server credits the amount only for a SUCCESS txStatus.
        CFPaymentService.payForTest(true);
        depositAmount(openDepositDialog(game), "60");
        waitFor(() -> "60".equals(text(game, R.id.textSpinCoins)));
        assertEquals(60, userData().getInt("deposits"));
        assertEquals("60 spin coins added", text(latestDialog(), R.id.textDialogMessage));
    }

    @Test
    public void razorpayUnpaidIsCanceledAndPaidIsVerifiedAndAdded() throws Exception {
        // Mode 3 routes through Razorpay. Unpaid, the checkout reports "Payment Canceled" without
        // any wait.
        server.paymentMode = 3;
        GameActivity game = openGame(signIn());
        depositAmount(openDepositDialog(game), "70");
        assertEquals("Payment Canceled", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(0, userData().getInt("deposits"));

        // The server's verification refuses an empty paymentId, so a non-empty one is set before
        // the credit can happen.
        Checkout.payForTest("pay_" + players);
        depositAmount(openDepositDialog(game), "70");
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "70".equals(text(game, R.id.textSpinCoins)));
        assertEquals(70, userData().getInt("deposits"));
        assertEquals("70 spin coins added", text(latestDialog(), R.id.textDialogMessage));
    }

    @Test
    public void executePostRequestHandsAnswerErrorBodyOrLastFailureToListener() throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("x-client-id", "stand-in-app");
        Map<String, String> params = new HashMap<>();
        params.put("orderId", "order 7");
        params.put("orderAmount", "49");
        String[] answer = new String[2];
        // The token path echoes the orderId and returns an OK cfTokenResult. "order 7" comes back
        // with its space intact.
        CFExecutorService.getInstance().executePostRequest(server.endPoint() + ApiUrls.SUB_URL_CASHFREE_CFTOKEN_GENERATION,
                headers, params, response -> answer[0] = response, error -> answer[1] = error);
        waitFor(() -> answer[0] != null);
        JSONObject token = new JSONObject(answer[0]);
        assertEquals("order 7", token.getString("orderId"));
        assertEquals("OK", token.getJSONObject("cfTokenResult").getString("status"));
        assertNull(answer[1]);

        // Nothing listens on port 1: five tries, two seconds apart, then the error listener.
        CFExecutorService.getInstance().executePostRequest("http://127.0.0.1:1/", headers, params,
                response -> answer[0] = "unexpected " + response, error -> answer[1] = error);
        waitFor(() -> answer[1] != null);
        assertTrue(answer[1].contains("Connection refused"));
        // The success listener was not called: answer[0] still holds the first reply, which would
        // no longer parse as JSON had "unexpected " been put in front of it.
        assertEquals("order 7", new JSONObject(answer[0]).getString("orderId"));

        // An error status is the server's answer: its body goes to the error listener at once.
        answer[1] = null;
        long sent = System.currentTimeMillis();
        // The server answers an unknown path with 404 and an empty body.
        CFExecutorService.getInstance().executePostRequest(server.endPoint() + "no-such-path", headers, params,
                response -> answer[0] = "unexpected " + response, error -> answer[1] = error);
        waitFor(() -> answer[1] != null);
        assertEquals("", answer[1]);
        // Staying under two seconds shows no retry gap was spent before the error listener ran.
        assertTrue(System.currentTimeMillis() - sent < 2000);
    }
}
