/*
 * Shows a non-cancelable spin result dialog that displays the amount passed in when it is above
 * zero and closes on OK. Each call creates a new Dialog.
 */
package com.wellatia.superspin.winspin.AppDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellatia.superspin.winspin.MyUtils;
import com.wellatia.superspin.winspin.R;

public class SpinLoseDialog {

    Activity context;
    Dialog dialog;

    public SpinLoseDialog(Activity context) {
        this.context = context;
        dialog = new Dialog(context);
    }

    public void openDialog(String amountWon) {

        dialog = new Dialog(context);

        dialog.setContentView(R.layout.dialog_spin_lose);

        final ViewHolder viewHolder = new ViewHolder();

        MyUtils.setDialogBgTransparentFull(dialog);

        dialog.setCancelable(false);

        // amountWon must parse as an int, or NumberFormatException is thrown before show. For "0",
        // the layout's own text stays in place.
        if(Integer.parseInt(amountWon) > 0)
            viewHolder.textCoinsWon.setText(amountWon);

        viewHolder.btnOk.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                    }
                });

        dialog.show();

    }

    class ViewHolder {


        TextView textCoinsWon = dialog.findViewById(R.id.textCoinsWon);

        Button btnOk = dialog.findViewById(R.id.btnOk);

    }

}
