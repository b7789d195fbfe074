/*
 * Shows a full-screen, non-cancelable update dialog built from the appUpdateData object inside
 * AppConstantResponse.APP_CONSTANT_RESPONSE. openDialog fills in the title and message, wires the
 * update button to open the link the server gives, and hides the cancel button when isRequired is
 * true, so a required update cannot be dismissed. Each read parses the nested object again from
 * its string form and swallows failures, leaving the layout's default text and a visible cancel
 * button.
 */
package com.wellatia.superspin.winspin.AppDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.wellatia.superspin.winspin.ApiResponses.ApiResponseParameters;
import com.wellatia.superspin.winspin.ApiResponses.AppConstantResponse;
import com.wellatia.superspin.winspin.R;

import org.json.JSONObject;

public class AppVersionUpdateDialog {

    /**
     * Hosts the dialog and starts the intent that opens the update link.
     */
    Activity activity;

    public AppVersionUpdateDialog(Activity activity) {
        this.activity = activity;
    }

    public void openDialog() {
        Dialog mDialog = new Dialog(activity);
        mDialog.setContentView(R.layout.dialog_app_version_update);
        ViewHolder viewHolder = new ViewHolder(mDialog);
        // A full-screen window with a transparent background lets the layout's own background form
        // the whole visible frame.
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and outside touches do not close it; only the cancel button, or a failure
        // in the update handler, dismisses it.
        mDialog.setCancelable(false);

        // A null cached response, a missing key or malformed JSON all land in the ignored catch,
        // so the layout's default texts stay.
        try {
            String dialogTitle = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.APP_UPDATE_DATA))
                    .getString(ApiResponseParameters.AppUserDataResponse.AppUpdateData.TITLE);
            viewHolder.textDialogTitle.setText(dialogTitle);
            String dialogMessage = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.APP_UPDATE_DATA))
                    .getString(ApiResponseParameters.AppUserDataResponse.AppUpdateData.MESSAGE);
            viewHolder.textDialogMessage.setText(dialogMessage);
        } catch (Exception ignored) {}

        viewHolder.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the dialog stays open behind the opened link; if the link cannot be
                // read or no activity can handle it, the dialog is dismissed instead.
                try {
                    String newUpdateLink = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.APP_UPDATE_DATA))
                            .getString(ApiResponseParameters.AppUserDataResponse.AppUpdateData.APP_LINK);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newUpdateLink)));
                } catch (Exception e) {
                    mDialog.dismiss();
                }
            }
        });

        try {
            // If isRequired is missing or unreadable, the cancel button stays visible, so a
            // failure leaves the update optional.
            boolean isUpdateRequired = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.APP_UPDATE_DATA))
                    .getBoolean(ApiResponseParameters.AppUserDataResponse.AppUpdateData.IS_REQUIRED);
            if (isUpdateRequired) {
                viewHolder.btnCancel.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {}

        viewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }

    /**
     * Looks up the dialog's views once; it must be built after setContentView, or findViewById
     * finds nothing.
     */
    class ViewHolder {

        TextView textDialogTitle, textDialogMessage;
        Button btnUpdate;
        AppCompatButton btnCancel;
        public ViewHolder(Dialog dialog) {
            textDialogTitle = dialog.findViewById(R.id.textDialogTitle);
            textDialogMessage = dialog.findViewById(R.id.textDialogMessage);
            btnUpdate = dialog.findViewById(R.id.btnUpdate);
            btnCancel = dialog.findViewById(R.id.btnCancel);
        }
    }
}
