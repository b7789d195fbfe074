/*
 * Shows a cancelable prompt whose button closes it. If the cached app constants report IS_SPIN as
 * true, the button then opens the given deposit dialog; otherwise it shows a toast.
 */
package com.wellatia.superspin.winspin.AppDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.wellatia.superspin.winspin.ApiResponses.ApiResponseParameters;
import com.wellatia.superspin.winspin.ApiResponses.AppConstantResponse;
import com.wellatia.superspin.winspin.MyUtils;
import com.wellatia.superspin.winspin.R;

public class NoSpinDepositsDialog {

    Activity context;
    Dialog dialog;

    public NoSpinDepositsDialog(Activity context) {
        this.context = context;
        dialog = new Dialog(context);
    }

    public void openDialog(final DepositCoinsDialog depositCoinsDialog) {

        // The click listener dismisses this local instance, which is the one built and shown here.
        final Dialog dialog = new Dialog(context);

        dialog.setContentView(R.layout.dialog_no_spin_deposits);

        MyUtils.setDialogBgTransparentFull(dialog);

        dialog.setCancelable(true);

        Button btnAddCoins = dialog.findViewById(R.id.btnAddCoins);

        btnAddCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                // Any exception lands in the empty catch, such as a missing or non-boolean IS_SPIN
                // value or an unset constants object. In that case the click only closes the
                // prompt.
                try {
                    if(AppConstantResponse.APP_CONSTANT_RESPONSE.getBoolean(ApiResponseParameters.AppUserDataResponse.IS_SPIN))
                        depositCoinsDialog.openDialog();
                    else
                        MyUtils.showToast(context, "Unable to add more spin coins");
                } catch (Exception e) {

                }
            }
        });

        dialog.show();

    }
}
