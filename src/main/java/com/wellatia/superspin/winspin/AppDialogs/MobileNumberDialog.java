/*
 * Shows a cancelable dialog that asks for a mobile number. It accepts the number only when it is
 * exactly ten characters long, saves it through the app's SharedPreferences helper, and then
 * starts the caller's Intent with the stored number attached as the "mobile" extra.
 */
package com.wellatia.superspin.winspin.AppDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellatia.superspin.winspin.MyUtils;
import com.wellatia.superspin.winspin.R;
import com.wellatia.superspin.winspin.SharedPreferences;

public class MobileNumberDialog {

    Activity context;
    Dialog dialog;

    public MobileNumberDialog(Activity context) {
        this.context = context;
        dialog = new Dialog(context);
    }

    public void openDialog(final Intent intent) {

        dialog.setContentView(R.layout.dialog_mobile_number);

        // ViewHolder finds its views in its field initializers, so it must be built after
        // setContentView, or both fields would be null.
        final ViewHolder viewHolder = new ViewHolder();

        MyUtils.setDialogBgTransparentFull(dialog);

        dialog.setCancelable(true);

        viewHolder.btnContinue.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Any length other than 10 shows the error and stops. For example, an
                        // empty field or "98765" (length 5) fails, while "9876543210" passes. Only
                        // the length is tested.
                        if (viewHolder.editMobile.getText().toString().isEmpty()
                                || viewHolder.editMobile.getText().length() > 10
                                || viewHolder.editMobile.getText().length() < 10){

                            viewHolder.editMobile.setError("Enter a valid mobile number");
                            viewHolder.editMobile.requestFocus();

                            return;
                        }

                        SharedPreferences.setMobileNumber(context, viewHolder.editMobile.getText().toString());

                        // The extra is read back from storage rather than from the text field, so
                        // the Intent carries the value the helper stored.
                        intent.putExtra("mobile", SharedPreferences.getMobileNumber(context));

                        context.startActivity(intent);

                    }
                });

        dialog.show();

    }

    class ViewHolder {

        EditText editMobile = dialog.findViewById(R.id.editMobile);
        Button btnContinue = dialog.findViewById(R.id.btnContinue);

    }
}
