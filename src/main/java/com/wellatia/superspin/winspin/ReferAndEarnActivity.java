/*
 * Shows a referral screen whose label and share text come from the app-wide AppConstantResponse
 * JSON, then hands a text message to WhatsApp through a send intent. onCreate fills the label
 * once, while the share button's listener reads the same JSON again on every click, so it uses
 * whatever AppConstantResponse holds at that moment. A nested DATA string supplies the message,
 * link and share link, and the referral code sits at the top level of the response.
 */
package com.wellatia.superspin.winspin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.wellatia.superspin.winspin.ApiResponses.ApiResponseParameters;
import com.wellatia.superspin.winspin.ApiResponses.AppConstantResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferAndEarnActivity extends AppCompatActivity {
    AppCompatButton btnShare;
    TextView textMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);
        textMessage = findViewById(R.id.textMessage);
        btnShare = findViewById(R.id.btnShare);
        try {
            // The DATA field holds a nested JSON object as a string, so it is parsed again before
            // REFER_MESSAGE is read. A missing key, or no app data yet, only skips the label text.
            textMessage.setText(new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.DATA))
                    .getString(ApiResponseParameters.AppUserDataResponse.Data.REFER_MESSAGE));
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both start empty, and each path below either assigns both or returns before they
                // are used.
                String appLink = "", appMessage ="";
                try {
                    // With no response loaded, the share falls back to a Play Store link built
                    // from this app's package name and a fixed message.
                    if (AppConstantResponse.APP_CONSTANT_RESPONSE != null){
                        // DATA is parsed separately for the link and for the message. For example,
                        // message "Join" and code "AB12" give "Join\n\nUse my referral code :
                        // *AB12*".
                        appLink = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.DATA))
                                .getString(ApiResponseParameters.AppUserDataResponse.Data.SHARE_LINK);
                        appMessage = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.DATA))
                                .getString(ApiResponseParameters.AppUserDataResponse.Data.MESSAGE) +
                                "\n\nUse my referral code : *" +
                                AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.REFERRAL_CODE) + "*";
                    } else {
                        appLink = "https://play.google.com/store/apps/details?id=" +  getApplicationContext().getPackageName() ;
                        appMessage = "Download this app now";
                    }
                } catch (Exception e) {
                    MyUtils.showToast(ReferAndEarnActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                    return;
                }
                /**
                 * Sending text to whatsapp
                 * */
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.setPackage("com.whatsapp");
                    // The message and the link are joined with a blank line between them.
                    String textToShare = appMessage +"\n\n" + appLink;
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                    // The chooser wraps the intent that is limited to the WhatsApp package, with
                    // an empty title. If starting it throws, the catch shows the install hint
                    // instead.
                    startActivity(Intent.createChooser(sharingIntent, ""));
                } catch (Exception e) {
                    MyUtils.showToast(ReferAndEarnActivity.this, "Download WhatsApp app to share");
                }
            }
        });
    }

}
