/*
 * Sign-in screen. On create it shows a risk alert dialog and a round logo, and it wires the terms
 * and privacy links to open in a browser. The sign-in button checks that the email field is not
 * empty and that the terms box is ticked, then sends a GET request to the login endpoint with the
 * email as user id, name and email. When the response status is true, the email is saved as the
 * user details, StartActivity is launched with the auto-start flag and this screen finishes.
 * Otherwise the server message or a common error message is shown as a toast.
 */
package com.wellatia.superspin.winspin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.wellatia.superspin.winspin.ApiServices.ApiUrls;
import com.wellatia.superspin.winspin.ApiResponses.ApiResponseParameters;
import com.wellatia.superspin.winspin.AppDialogs.RiskAlertDialog;
import com.wellatia.superspin.winspin.Utilities.CircleTransform;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInActivity extends AppCompatActivity {

    ViewHolder viewHolder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        // The dialog and the logo share one try, so a failure in the dialog also skips the logo.
        // The listeners below are still set.
        try {

            RiskAlertDialog riskAlertDialog = new RiskAlertDialog(SignInActivity.this);
            riskAlertDialog.openDialog();

            ImageView imgWheel = findViewById(R.id.imgWheel);
            Glide.with(this).load(R.drawable.logo).transform(new CircleTransform(this)).into(imgWheel);

        }catch (Exception ignored){}

        // ViewHolder looks up its views in field initializers, so it must be created after
        // setContentView; created any earlier, every field would be null.
        viewHolder = new ViewHolder();

        viewHolder.textTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyUtils.openBrowser(SignInActivity.this,MyConstants.TERMS_AND_CONDITIONS_URL);
            }
        });

        viewHolder.textPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyUtils.openBrowser(SignInActivity.this,MyConstants.PRIVACY_POLICY_URL);
            }
        });

        viewHolder.btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The only check is for an empty field, so any non-empty text, such as "abc", is
                // sent as the email.
                if(viewHolder.editEmail.getText().toString().length()==0) {
                    viewHolder.editEmail.setError("Please enter a valid email address");
                    viewHolder.editEmail.requestFocus();
                    return;
                }
                if (!viewHolder.checkBoxTerms.isChecked()) {
                    MyUtils.showToast(SignInActivity.this, "Please agree to the terms and the privacy policy");
                    return;
                }

                // Reached only when both checks pass; the raw, unencoded text is passed on and
                // encoded inside the method.
                signInRegisterUser(viewHolder.editEmail.getText().toString());
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void signInRegisterUser(String emailId){

        // The email goes into the query string, so it has to be encoded
        String encodedEmail;
        try {
            encodedEmail = URLEncoder.encode(emailId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedEmail = emailId;
        }

        // All user data travels in the query string: the same encoded email three times, a
        // referral code from MyUtils, and fcm_token with an empty value.
        String uri = ApiUrls.API_END_POINT + ApiUrls.SUB_URL_USER_LOGIN+"?user_id="+encodedEmail +
                "&name="+encodedEmail+
                "&email="+encodedEmail+
                "&referral_code="+ MyUtils.generateReferralCode()+
                "&fcm_token=" ;




        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("user_id",emailId);
            paramJson.put("name",emailId);
            paramJson.put("email",emailId);
            paramJson.put("referral_code", MyUtils.generateReferralCode());
            paramJson.put("fcm_token", "");
        }catch (Exception ignored){}

        // A GET request with a null JSON body. Volley calls one of the two listeners below on the
        // main thread.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, uri, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Closed first so the progress indicator goes away whatever the outcome.
                        MyUtils.closeProgressDialog();

                        if (response != null) {

                            try {
                                // true leads to saving the user and navigating on; false shows the
                                // server's message. If the status or message key is missing, the
                                // JSONException is only logged and the user sees nothing.
                                if (response.getBoolean(ApiResponseParameters.CommonResponse.STATUS)) {


                                    // The same email is passed for all four user-detail values.
                                    SharedPreferences.setUserDetails(SignInActivity.this,emailId,emailId,emailId,emailId);

                                    Intent intent=new Intent(SignInActivity.this,StartActivity.class);
                                    // The extra tells StartActivity that notification auto-start
                                    // is allowed.
                                    intent.putExtra(MyConstants.ALLOW_AUTO_START_FOR_NOTIFICATION,true);
                                    startActivity(intent);
                                    // Finishing removes sign-in from the back stack, so Back from
                                    // the next screen does not return here.
                                    finish();

                                } else {

                                    MyUtils.showToast(SignInActivity.this, response.getString(ApiResponseParameters.CommonResponse.MESSAGE));

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }


                        }else {

                            MyUtils.showToast(SignInActivity.this, MyConstants.COMMON_ERROR_MESSAGE);

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Runs on network errors, HTTP errors or a timeout once the retries are used up.
                MyUtils.showToast(SignInActivity.this, MyConstants.COMMON_ERROR_MESSAGE);

                MyUtils.closeProgressDialog();

            }

        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("user_id",emailId);
                params.put("name",emailId);
                params.put("email",emailId);
                params.put("referral_code", MyUtils.generateReferralCode());
                params.put("fcm_token", "");


                MyUtils.showToast(SignInActivity.this,params.toString());

                return params;

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;

            }

        };

        // Timeout and retry count come from MyConstants; each retry scales the timeout by Volley's
        // default backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MyConstants.API_TIMEOUT_MS, MyConstants.API_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MyApplication.getRequestQueue().add(jsonObjectRequest);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * An inner, non-static class, so its field initializers can call the activity's findViewById.
     */
    class ViewHolder{

        AppCompatButton btnSignIn=findViewById(R.id.btnSignIn);
        CheckBox checkBoxTerms=findViewById(R.id.checkBoxTerms);
        TextView textTerms=findViewById(R.id.textTerms);
        TextView textPolicy=findViewById(R.id.textPolicy);


        EditText editEmail=findViewById(R.id.editEmail);

        public ViewHolder() {}

    }



}
