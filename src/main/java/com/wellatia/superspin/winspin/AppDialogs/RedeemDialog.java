/*
 * Collects a UPI id and an amount of winning coins, validates them locally, then sends a redeem
 * request to the server with Volley and reports the outcome. The click handler checks the fields,
 * compares the amount with MyUtils.getWinnings(), and calls sendRedeemRequest. That method shows a
 * progress dialog and builds a GET URL. On a response it closes the progress and this dialog,
 * updates the stored and displayed winnings on success, and opens RedeemRequestResponseDialog with
 * the server's message. The Dialog from the constructor is reused on each open.
 */
package com.wellatia.superspin.winspin.AppDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.wellatia.superspin.winspin.ApiServices.ApiUrls;
import com.wellatia.superspin.winspin.ApiResponses.ApiResponseParameters;
import com.wellatia.superspin.winspin.ApiResponses.AppConstantResponse;
import com.wellatia.superspin.winspin.MyApplication;
import com.wellatia.superspin.winspin.MyConstants;
import com.wellatia.superspin.winspin.MyUtils;
import com.wellatia.superspin.winspin.R;
import com.wellatia.superspin.winspin.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemDialog {

    Activity context;
    Dialog dialog;

    public RedeemDialog(Activity context) {
        this.context = context;
        dialog = new Dialog(context);
    }

    public void openDialog(final TextView textWinningCoins) {

        dialog.setContentView(R.layout.dialog_redeem);

        final ViewHolder viewHolder = new ViewHolder();

        MyUtils.setDialogBgTransparentFull(dialog);

        dialog.setCancelable(true);

        viewHolder.btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: an empty UPI id, then an
                // amount that is empty or below MIN_COINS_TO_REDEEM, then the balance check.
                if (viewHolder.editUpiId.getText().toString().isEmpty()) {
                    viewHolder.editUpiId.setError("Enter a valid UPI id");
                    viewHolder.editUpiId.requestFocus();

                } else {
                    if (viewHolder.editRedeemAmount.getText().toString().isEmpty() ||
                            Integer.parseInt(viewHolder.editRedeemAmount.getText().toString()) < MyUtils.MIN_COINS_TO_REDEEM) {
                        viewHolder.editRedeemAmount.setError("Minimum redeem is " + MyUtils.MIN_COINS_TO_REDEEM);
                        viewHolder.editRedeemAmount.requestFocus();
                    } else {
                        // Both limits must hold. For example, with a minimum of 100 and winnings
                        // of 150, a request of 200 fails the second test and shows the not-enough
                        // toast, while a request of 120 is sent.
                        if(MyUtils.getWinnings() >= MyUtils.MIN_COINS_TO_REDEEM &&
                                MyUtils.getWinnings() >= Integer.parseInt(viewHolder.editRedeemAmount.getText().toString())) {
                            try {
                                String amountToRedeem = viewHolder.editRedeemAmount.getText().toString();
                                String upiToRedeem = viewHolder.editUpiId.getText().toString();

                                sendRedeemRequest(amountToRedeem, upiToRedeem,textWinningCoins);
                            } catch (Exception e) {
                                MyUtils.closeProgressDialog();
                                MyUtils.showToast(context,MyConstants.COMMON_ERROR_MESSAGE);
                            }

                            // Focus is cleared whether or not the request was queued. The dialog
                            // itself stays open until a server response arrives.
                            viewHolder.editRedeemAmount.clearFocus();
                            viewHolder.editUpiId.clearFocus();

                        } else {
                            MyUtils.showToast(context,"You don't have enough winning coins to redeem");
                            viewHolder.editRedeemAmount.clearFocus();

                        }
                    }

                }
            }
        });

        dialog.show();

    }

    /**
     * Returns as soon as the request is queued. The listeners below run later, when Volley
     * delivers the response on the main thread.
     */
    private void sendRedeemRequest(final String amountToRedeem,
                                             final String upiToRedeem,
                                final TextView textWinningCoins) throws JSONException {

        MyUtils.showProgressDialog(context,"Wait...");

        // The user id and UPI id are URL-encoded, and the amount is appended as typed.
        // REDEEM_PANEL_DATA holds a JSON string that is parsed again here to read the payment
        // type, so a missing key throws JSONException to the caller while the progress dialog is
        // showing.
        String apiUrl = ApiUrls.API_END_POINT + ApiUrls.SUB_URL_SAVE_REDEEM_REQUEST
                + "?user_id=" + Uri.encode(SharedPreferences.getAppUserId(context))
                + "&amount=" + amountToRedeem + "&paytm_number=" + Uri.encode(upiToRedeem)
                + "&payment_type=" + new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.REDEEM_PANEL_DATA)).getString(ApiResponseParameters.AppUserDataResponse.RedeemPanelData.WITHDRAWAL_TYPE);


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                apiUrl,
                null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObjectResponse) {

                        // The progress and redeem dialogs close on every delivered response,
                        // before the body is inspected.
                        MyUtils.closeProgressDialog();
                        dialog.dismiss();

                        if (jsonObjectResponse != null) {

                            try {

                                String message = jsonObjectResponse.getString(ApiResponseParameters.RedeemRequestResponse.MESSAGE);

                                // STATUS decides which result dialog appears. MESSAGE is read
                                // first, so a response without it goes to the catch and only a
                                // toast is shown.
                                if (jsonObjectResponse.getBoolean(ApiResponseParameters.RedeemRequestResponse.STATUS)) {

                                    // WINNINGS is read twice, as an int for the stored balance and
                                    // as a string for the label, so both reflect the server's new
                                    // value.
                                    MyUtils.setWinnings(jsonObjectResponse.getInt(ApiResponseParameters.RedeemRequestResponse.WINNINGS));

                                    textWinningCoins.setText(jsonObjectResponse
                                            .getString(ApiResponseParameters.RedeemRequestResponse.WINNINGS));

                                    RedeemRequestResponseDialog redeemRequestResponseDialog = new RedeemRequestResponseDialog(context);

                                    redeemRequestResponseDialog.openDialog(true, message);

                                } else {
                                    RedeemRequestResponseDialog redeemRequestResponseDialog = new RedeemRequestResponseDialog(context);

                                    redeemRequestResponseDialog.openDialog(false, message);

                                }

                            } catch (JSONException je) {
                                je.printStackTrace();
                                MyUtils.showToast(context,MyConstants.COMMON_ERROR_MESSAGE);
                            }
                        } else {
                            MyUtils.showToast(context,MyConstants.COMMON_ERROR_MESSAGE);

                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    // On a network or server error only the progress dialog closes. The redeem
                    // dialog stays open with its input, so the user can submit again.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        MyUtils.closeProgressDialog();
                        MyUtils.showToast(context,MyConstants.COMMON_ERROR_MESSAGE);

                    }
                });

        // The timeout and retry count come from MyConstants, and each retry's timeout grows by
        // Volley's default backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                MyConstants.API_TIMEOUT_MS,
                MyConstants.API_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MyApplication.getRequestQueue().add(jsonObjectRequest);

    }


    /**
     * The three views are looked up on dialog when the holder is constructed, so it is created
     * after setContentView.
     */
    class ViewHolder {
        EditText editUpiId = dialog.findViewById(R.id.editUpiId);
        EditText editRedeemAmount = dialog.findViewById(R.id.editRedeemAmount);
        Button btnRedeem = dialog.findViewById(R.id.btnRedeem);

    }
}
