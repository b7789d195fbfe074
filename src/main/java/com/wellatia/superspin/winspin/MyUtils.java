/*
 * Static helpers shared across screens: toasts, one progress dialog, alert dialogs, a browser
 * launch, random referral codes and order ids, and process-wide coin counters and limits. All
 * state lives in static fields, so every caller sees the same progressDialog and the same deposit
 * and winnings values for the life of the process. showProgressDialog and closeProgressDialog are
 * used as a pair around a network call, and the dialog shown last is the one that gets closed.
 */
package com.wellatia.superspin.winspin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.Toast;

import java.security.SecureRandom;
import java.util.Random;
import java.util.UUID;

public class MyUtils {
    /**
     * Holds only the most recently shown dialog and stays null until showProgressDialog first
     * runs.
     */
    public static ProgressDialog progressDialog;
    public static int MIN_COINS_TO_REDEEM = 500;

    public static int SPIN_AMOUNT = 10;

    public static void openBrowser(Activity activity, String url) {
        // Any app that handles ACTION_VIEW for the URI can open it; if no app can, startActivity
        // throws ActivityNotFoundException, and nothing here catches it.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(i);
    }

    public static int DEPOSITS_COINS = 0;
    public static int WINNINGS_COINS = 0;


    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showProgressDialog(Context context, String msg) {
        // Shows an indeterminate spinner with an empty title and the given message.
        progressDialog = ProgressDialog.show(context, "", msg, true);
    }

    public static void closeProgressDialog() {
        // The dismissal is wrapped in a catch, so a call before any dialog was shown, while
        // progressDialog is still null, does nothing instead of throwing.
        try {
            progressDialog.dismiss();
        } catch (Exception e) {

        }
    }

    public static String generateReferralCode() {
        // Specify the length of the generated string
        int referralCodeLength = 8;

        // Define the characters that the randomly generated string will consist of
        char[] chars = "abcdefghijklmnpqrstuvwxyz123456789".toCharArray();

        // Initialize a string builder
        StringBuilder stringBuilder = new StringBuilder();

        // Pick characters randomly from the Char array and append them to the string builder
        Random random = new SecureRandom();
        // The alphabet has 34 characters because it leaves out 'o' and '0', so eight picks give
        // 34^8, about 1.8 trillion, possible codes. After upper-casing, the output uses A–Z
        // without O, and 1–9.
        for (int i = 0; i < referralCodeLength; i++) {
            char c = chars[random.nextInt(chars.length)];
            stringBuilder.append(c);
        }

        // Build the random string
        String generatedCode = stringBuilder.toString();

        // Convert the String to Uppercase
        generatedCode = generatedCode.toUpperCase();

        return generatedCode;
    }

    public static void showAlertDialog(Context context, String title, String msg) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder
                .setMessage(msg)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public static int getDeposits() {
        return DEPOSITS_COINS;
    }

    public static int getWinnings() {
        return WINNINGS_COINS;
    }

    public static void setDeposits(int myDeposits) {
        DEPOSITS_COINS = myDeposits;
    }

    public static void setWinnings(int myWinnings) {
        WINNINGS_COINS = myWinnings;
    }

    public static void setDialogBgTransparentFull(Dialog dialog) {
        // Stretches the dialog window to the full screen and replaces its default background with
        // a transparent one.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public static String createOrderId() {
        // Returns a random UUID as its 36-character hyphenated string, with 8-4-4-4-12 hex digits.
        UUID orderId = UUID.randomUUID();
        return String.valueOf(orderId);
    }
}
