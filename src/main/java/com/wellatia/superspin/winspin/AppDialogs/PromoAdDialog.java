/*
 * Shows a full-screen, non-cancelable promotional dialog built from a JSON object. The button
 * label comes from BTN_NAME, tapping the button opens PROMO_LINK in a browser, and
 * PROMO_IMAGE_LINK is loaded into the image with Glide. Only the close icon dismisses the dialog,
 * and each call reuses the Dialog created in the constructor.
 */
package com.wellatia.superspin.winspin.AppDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.wellatia.superspin.winspin.ApiResponses.ApiResponseParameters;
import com.wellatia.superspin.winspin.MyUtils;
import com.wellatia.superspin.winspin.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PromoAdDialog {

    Activity activity;
    Dialog dialog;

    public PromoAdDialog(Activity activity) {
        this.activity = activity;
        this.dialog = new Dialog(activity);
    }

    public void openDialog(final JSONObject jsonObjectPromoData) throws JSONException {

        dialog.setContentView(R.layout.dialog_promo_ad);

        // This holder takes the dialog as an argument and finds its views in its constructor, so
        // it must come after setContentView.
        final ViewHolder viewHolder = new ViewHolder(dialog);

        // MATCH_PARENT on both axes together with the transparent background makes the layout fill
        // the screen without the default dialog frame.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setCancelable(false);

        viewHolder.imgCloseDialog.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });

        // If BTN_NAME is missing, getString throws JSONException out of openDialog before show is
        // reached, so no dialog appears.
        viewHolder.btnPromoOffer.setText(jsonObjectPromoData.getString(ApiResponseParameters.AppUserDataResponse.PromoData.BTN_NAME));

        viewHolder.btnPromoOffer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The link is read at click time, so a missing PROMO_LINK only prints a
                        // stack trace and leaves the dialog open.
                        try {
                            MyUtils.openBrowser(activity,jsonObjectPromoData.getString(ApiResponseParameters.AppUserDataResponse.PromoData.PROMO_LINK));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

        // Any failure here is swallowed and the dialog still shows. The placeholder appears while
        // Glide loads the image.
        try {
            Glide.with(activity)
                    .load(Uri.parse(jsonObjectPromoData.getString(ApiResponseParameters.AppUserDataResponse.PromoData.PROMO_IMAGE_LINK)))
                    .placeholder(R.drawable.img_placeholder)
                    .into(viewHolder.imgPromoOffer);
        } catch (Exception e) {

        }

        dialog.show();

    }

    class ViewHolder {
        ImageView imgCloseDialog;
        ImageView imgPromoOffer;
        Button btnPromoOffer;

        public ViewHolder(Dialog dialog) {
            imgCloseDialog = dialog.findViewById(R.id.imgCloseDialog);
            imgPromoOffer = dialog.findViewById(R.id.imgPromoOffer);
            btnPromoOffer = dialog.findViewById(R.id.btnPromoOffer);
        }
    }
}
