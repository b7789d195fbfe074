/*
 * Shows a dialog for choosing a deposit amount and hands the chosen deposit and payment amounts to
 * a listener registered through setPaymentTrackerListener. openDialog reads the cached app-data
 * response to show a quiz shortcut, enforce the minimum deposit and show a special offer. Two
 * paths reach the listener: the deposit button passes the typed amount as both values, and the
 * offer button passes the offer's amountInDeposits and amountToPay. With no listener set, either
 * button just closes the dialog.
 */
package com.wellatia.superspin.winspin.AppDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.wellatia.superspin.winspin.ApiResponses.ApiResponseParameters;
import com.wellatia.superspin.winspin.ApiResponses.AppConstantResponse;
import com.wellatia.superspin.winspin.MyConstants;
import com.wellatia.superspin.winspin.MyUtils;
import com.wellatia.superspin.winspin.QuizActivity;
import com.wellatia.superspin.winspin.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositCoinsDialog {

    /**
     * Hosts the dialog and starts QuizActivity from the quiz row.
     */
    Activity context;
    Dialog dialog;

    public DepositCoinsDialog(Activity context) {
        this.context = context;
        // One Dialog per instance, so calling openDialog again reuses it and resets its content
        // view.
        dialog = new Dialog(context);
    }

    public void openDialog() {

        dialog.setContentView(R.layout.dialog_deposit_coins);
        // Must come after setContentView, because ViewHolder's field initializers call
        // findViewById on this dialog.
        ViewHolder viewHolder = new ViewHolder();
        MyUtils.setDialogBgTransparentFull(dialog);
        dialog.setCancelable(true);

        try {
            // isQuiz is read straight from the top-level object; if the read fails, the quiz row
            // keeps the layout's default visibility.
            if (AppConstantResponse.APP_CONSTANT_RESPONSE.getBoolean(ApiResponseParameters.AppUserDataResponse.IS_QUIZ)) {
                viewHolder.quizLL.setVisibility(View.VISIBLE);
                viewHolder.quizLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        context.startActivity(new Intent(context, QuizActivity.class));
                    }
                });
            } else {
                viewHolder.quizLL.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {}

        // The preset buttons only fill the field; nothing is sent until the deposit button is
        // tapped.
        viewHolder.btnSpinAmount50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.editCoinsToAdd.setText("50");
            }
        });

        viewHolder.btnSpinAmount100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.editCoinsToAdd.setText("100");
            }
        });

        viewHolder.btnSpinAmount200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.editCoinsToAdd.setText("200");
            }
        });

        viewHolder.btnSpinAmount400.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.editCoinsToAdd.setText("400");
            }
        });

        viewHolder.editCoinsToAdd.requestFocus();

        viewHolder.btnDepositCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // An empty field or an amount below the minimum shows an error and returns
                    // with the dialog still open. For example, with a minimum of 100, typing 50
                    // shows "Minimum deposit allowed is 100".
                    int minDeposit = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.UPI_PAYMENT_DATA))
                            .getInt(ApiResponseParameters.AppUserDataResponse.UpiPaymentData.MINIMUM_DEPOSIT_AMOUNT);
                    if (viewHolder.editCoinsToAdd.getText().toString().isEmpty()) {
                        viewHolder.editCoinsToAdd.setError("Minimum deposit allowed is " + minDeposit);
                        viewHolder.editCoinsToAdd.requestFocus();
                        return;
                    } else if (Integer.parseInt(viewHolder.editCoinsToAdd.getText().toString()) < minDeposit) {
                        viewHolder.editCoinsToAdd.setError("Minimum deposit allowed is " + minDeposit);
                        viewHolder.editCoinsToAdd.requestFocus();
                        return;
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }

                // The dialog closes before the listener runs, so whatever the listener opens is
                // not covered by this dialog.
                dialog.dismiss();


                try {
                    if (depositCoinsInterface != null) {
                        // The typed amount serves as both arguments, so typing 200 calls
                        // addCoinsClickListener(200, 200).
                        int amountToPay = Integer.parseInt(viewHolder.editCoinsToAdd.getText().toString());
                        depositCoinsInterface.addCoinsClickListener(amountToPay, amountToPay);
                    }
                } catch (Exception e) {
                    MyUtils.showToast(context, MyConstants.COMMON_ERROR_MESSAGE);
                }
            }
        });

        // Hidden first, so any failure in the offer block leaves the offer section hidden.
        viewHolder.specialLL.setVisibility(View.GONE);
        try {
            boolean isOffer = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.OFFER_DATA))
                    .getBoolean(ApiResponseParameters.AppUserDataResponse.OfferData.STATUS);
            int offerLimitAmount = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.OFFER_DATA))
                    .getInt(ApiResponseParameters.AppUserDataResponse.OfferData.OFFER_LIMIT_AMOUNT);
            // The offer appears only when status is true, winnings are below offerLimitAmount and
            // deposits are exactly 0. With a limit of 10 and winnings of 5, deposits of 0 show it
            // and deposits of 50 hide it.
            if (isOffer && MyUtils.getWinnings() < offerLimitAmount && MyUtils.getDeposits() == 0) {
                viewHolder.specialLL.setVisibility(View.VISIBLE);
                String offerMessage = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.OFFER_DATA))
                        .getString(ApiResponseParameters.AppUserDataResponse.OfferData.MESSAGE);
                // The offer message is rendered as HTML, not as plain text.
                viewHolder.textSpecialOfferMessage.setText(Html.fromHtml(offerMessage));
                String offerBtnName = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.OFFER_DATA))
                        .getString(ApiResponseParameters.AppUserDataResponse.OfferData.BTN_NAME);
                viewHolder.btnSpecialOfferAdd.setText(offerBtnName);
                viewHolder.btnSpecialOfferAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if (depositCoinsInterface != null) {

                            try {
                                // Both amounts are read again when the button is tapped, so they
                                // come from the cached response as it is then. With
                                // amountInDeposits 100 and amountToPay 50 the call is
                                // addCoinsClickListener(100, 50).
                                int amountToDeposit = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.OFFER_DATA))
                                        .getInt(ApiResponseParameters.AppUserDataResponse.OfferData.AMOUNT_IN_DEPOSITS);
                                int amountToPay = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.OFFER_DATA))
                                        .getInt(ApiResponseParameters.AppUserDataResponse.OfferData.AMOUNT_TO_PAY);
                                depositCoinsInterface.addCoinsClickListener(amountToDeposit, amountToPay);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                viewHolder.specialLL.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {}

        dialog.show();
    }

    /**
     * Null until setPaymentTrackerListener is called; both button paths check for null before
     * using it.
     */
    DepositCoinsInterface depositCoinsInterface;

    public void setPaymentTrackerListener(DepositCoinsInterface depositCoinsInterface) {
        this.depositCoinsInterface = depositCoinsInterface;
    }

    public interface DepositCoinsInterface {
        /**
         * Receives the deposit amount and the amount to pay: equal for a typed amount, taken from
         * the offer data for the offer button.
         */
        void addCoinsClickListener(int amountToDeposit, int amountToPay);
    }

    /**
     * Its field initializers run at construction against the outer dialog, so every lookup
     * reflects the content view set at that moment.
     */
    class ViewHolder {

        EditText editCoinsToAdd = dialog.findViewById(R.id.editCoinsToAdd);
        AppCompatButton btnSpinAmount50 = dialog.findViewById(R.id.btnSpinAmount50);
        AppCompatButton btnSpinAmount100 = dialog.findViewById(R.id.btnSpinAmount100);
        AppCompatButton btnSpinAmount200 = dialog.findViewById(R.id.btnSpinAmount200);
        AppCompatButton btnSpinAmount400 = dialog.findViewById(R.id.btnSpinAmount400);
        AppCompatButton btnSpecialOfferAdd = dialog.findViewById(R.id.btnSpecialOfferAdd);
        AppCompatButton btnDepositCoins = dialog.findViewById(R.id.btnDepositCoins);
        LinearLayout specialLL = dialog.findViewById(R.id.specialLL);
        TextView textSpecialOfferTitle = dialog.findViewById(R.id.textSpecialOfferTitle);
        TextView textSpecialOfferMessage = dialog.findViewById(R.id.textSpecialOfferMessage);
        LinearLayout quizLL = dialog.findViewById(R.id.quizLL);

    }
}
