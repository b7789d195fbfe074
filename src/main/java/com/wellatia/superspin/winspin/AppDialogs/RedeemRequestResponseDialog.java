/*
 * Shows a non-cancelable result dialog for a redeem request. The success flag picks the title
 * ("Success" or "Failed") and the icon, the message fills the body, and OK dismisses it. Each call
 * builds a new Dialog.
 */
package com.wellatia.superspin.winspin.AppDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatia.superspin.winspin.MyUtils;
import com.wellatia.superspin.winspin.R;

public class RedeemRequestResponseDialog {

    Activity context;
    Dialog dialog;

    public RedeemRequestResponseDialog(Activity context) {
        this.context = context;
        dialog = new Dialog(context);
    }

    public void openDialog(final boolean isSuccess, final String message) {

        // The field is replaced before ViewHolder is created, so the holder's lookups and the OK
        // listener use this new dialog.
        dialog = new Dialog(context);

        dialog.setContentView(R.layout.dialog_redeem_request_response);

        final ViewHolder viewHolder = new ViewHolder();

        MyUtils.setDialogBgTransparentFull(dialog);

        dialog.setCancelable(false);


        if(isSuccess) {
            viewHolder.textTitle.setText("Success");

            viewHolder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.success_checked));

        } else {
            viewHolder.textTitle.setText("Failed");

            viewHolder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.fail_icon));

        }

        // The message is shown exactly as passed in, for both outcomes.
        viewHolder.textMessage.setText(message);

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


        TextView textTitle = dialog.findViewById(R.id.textTitle), textMessage = dialog.findViewById(R.id.textMessage);

        ImageView imgIcon = dialog.findViewById(R.id.imgIcon);

        Button btnOk = dialog.findViewById(R.id.btnOk);


    }
}
