/*
 * Shows a non-cancelable win dialog with the coin amount, and only its OK button closes it.
 * openDialog replaces the dialog built in the constructor with a new one, and the holder then
 * reads its views from that current dialog.
 */
package com.wellatia.superspin.winspin.AppDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellatia.superspin.winspin.MyUtils;
import com.wellatia.superspin.winspin.R;

public class WinSuccessDialog {
    Activity context;
    Dialog dialog;

    public WinSuccessDialog(Activity activity) {
        context = activity;
        dialog = new Dialog(activity);
    }

    public void openDialog(String amountWon) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_win_success);
        ViewHolder viewHolder = new ViewHolder();
        MyUtils.setDialogBgTransparentFull(dialog);
        dialog.setCancelable(false);

        // amountWon must be a decimal integer string, or parseInt throws. For zero or a negative
        // amount the layout's own text stays.
        if (Integer.parseInt(amountWon) > 0) {
            viewHolder.textCoinsWon.setText(amountWon);
        }

        viewHolder.btnOk.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    class ViewHolder {
        TextView textCoinsWon;
        Button btnOk;

        public ViewHolder() {
            textCoinsWon = dialog.findViewById(R.id.textCoinsWon);
            btnOk = dialog.findViewById(R.id.btnOk);
        }
    }
}
