/*
 * Shows a non-cancelable alert from dialog_risk_alert whose only way out is its OK button. Each
 * call creates a fresh Dialog.
 */
package com.wellatia.superspin.winspin.AppDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.wellatia.superspin.winspin.MyUtils;
import com.wellatia.superspin.winspin.R;

public class RiskAlertDialog {

    Activity context;
    Dialog dialog;

    public RiskAlertDialog(Activity context) {
        this.context = context;
        dialog = new Dialog(context);
    }

    public void openDialog() {

        dialog = new Dialog(context);

        dialog.setContentView(R.layout.dialog_risk_alert);

        final ViewHolder viewHolder = new ViewHolder();

        MyUtils.setDialogBgTransparentFull(dialog);

        dialog.setCancelable(false);

        viewHolder.btnOk.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                    }
                });

        dialog.show();

    }

    /**
     * btnOk is found on the dialog current when the holder is created, so creation follows
     * setContentView.
     */
    class ViewHolder {


        Button btnOk = dialog.findViewById(R.id.btnOk);

    }

}
