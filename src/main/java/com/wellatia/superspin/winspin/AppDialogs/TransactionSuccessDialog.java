/*
 * Shows a cancelable dialog with an HTML-formatted message and an OK button that closes it. Each
 * openDialog call builds a new Dialog on the stored activity, binds its views through the inner
 * holder, and then shows it.
 */
package com.wellatia.superspin.winspin.AppDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellatia.superspin.winspin.MyUtils;
import com.wellatia.superspin.winspin.R;

public class TransactionSuccessDialog {
    Activity activity;

    public TransactionSuccessDialog(Activity activity) {
        this.activity = activity;
    }

    public void openDialog(String dialogMessage) {
        Dialog mDialog = new Dialog(activity);
        mDialog.setContentView(R.layout.dialog_transaction_success);
        ViewHolder viewHolder = new ViewHolder(mDialog);
        MyUtils.setDialogBgTransparentFull(mDialog);
        mDialog.setCancelable(true);
        try {
            // Html.fromHtml renders any tags in the message as styled text. An exception here is
            // swallowed, so the dialog still opens and keeps the layout's default message text.
            viewHolder.textDialogMessage.setText(Html.fromHtml(dialogMessage));
        } catch (Exception ignored) {
        }

        viewHolder.btnOk.setOnClickListener(view -> {
            try {
                mDialog.dismiss();
            } catch (Exception ignored) {
            }
        });

        mDialog.show();
    }

    class ViewHolder {
        TextView textDialogTitle, textDialogMessage;
        Button btnOk;

        public ViewHolder(Dialog mDialog) {
            textDialogTitle = mDialog.findViewById(R.id.textDialogTitle);
            textDialogMessage = mDialog.findViewById(R.id.textDialogMessage);
            btnOk = mDialog.findViewById(R.id.btnOk);
        }
    }
}
