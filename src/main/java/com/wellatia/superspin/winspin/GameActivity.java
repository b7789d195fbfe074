package com.wellatia.superspin.winspin;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.cashfree.pg.CFPaymentService;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.wellatia.superspin.winspin.ApiServices.ApiUrls;
import com.wellatia.superspin.winspin.Adapters.UpiAppsAdapter;
import com.wellatia.superspin.winspin.ApiResponses.ApiResponseParameters;
import com.wellatia.superspin.winspin.ApiResponses.AppConstantResponse;
import com.wellatia.superspin.winspin.AppDialogs.AppVersionUpdateDialog;
import com.wellatia.superspin.winspin.AppDialogs.DepositCoinsDialog;
import com.wellatia.superspin.winspin.AppDialogs.NoSpinDepositsDialog;
import com.wellatia.superspin.winspin.AppDialogs.PromoAdDialog;
import com.wellatia.superspin.winspin.AppDialogs.RedeemDialog;
import com.wellatia.superspin.winspin.AppDialogs.SpinLoseDialog;
import com.wellatia.superspin.winspin.AppDialogs.TransactionSuccessDialog;
import com.wellatia.superspin.winspin.AppDialogs.UpiAppsDialog;
import com.wellatia.superspin.winspin.AppDialogs.WinSuccessDialog;
import com.wellatia.superspin.winspin.Utilities.CircleTransform;
import com.wellatia.superspin.winspin.Utilities.SpinWheelPossibleAngles;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends AppCompatActivity implements DepositCoinsDialog.DepositCoinsInterface, PaymentResultWithDataListener, UpiAppsAdapter.UpiAppsInterface {

    ViewHolder viewHolderGameActivity;
    ViewHolder.DrawerViewHolder drawerViewHolder;

    String spAuthIv;
    String spAuthKey;
    String spClientCode;
    String spDomain;
    String spFailureUrl;
    String spPassword;
    String spSuccessUrl;
    String spUsername;

    class ViewHolder
    {
        ImageView imgOuterWheel;
        LinearLayout spinNowLL;
        ImageView imgMenuIcon;
        TextView textSpinCoins;
        TextView textSpinCoinsLoading;
        Button btnAddSpin;

        TextView textWinningCoins;
        TextView textWinningCoinsLoading;
        Button btnRedeem;

        ProgressBar progressBarSpinDone;

        TextView textWinnersListLoading;
        TextView textWinnersList;

        DrawerLayout drawerLayout;

        public ViewHolder()
        {
            imgOuterWheel = findViewById(R.id.imgOuterWheel);
            spinNowLL = findViewById(R.id.spinNowLL);
            spinNowLL.setVisibility(View.GONE);
            imgMenuIcon = findViewById(R.id.imgMenuIcon);
            textSpinCoins = findViewById(R.id.textSpinCoins);
            textSpinCoinsLoading = findViewById(R.id.textSpinCoinsLoading);
            btnAddSpin = findViewById(R.id.btnAddSpin);

            textWinningCoins = findViewById(R.id.textWinningCoins);
            textWinningCoinsLoading = findViewById(R.id.textWinningCoinsLoading);
            btnRedeem = findViewById(R.id.btnRedeem);

            progressBarSpinDone = findViewById(R.id.progressBarSpinDone);

            textWinnersListLoading = findViewById(R.id.textWinnersListLoading);
            textWinnersList = findViewById(R.id.textWinnersList);

            drawerLayout = findViewById(R.id.drawer_layout);
        }

        public class DrawerViewHolder {

            ImageView imgProfilePic;
            TextView textUserName;

            TextView textReferCodeEnterBenefit;

            LinearLayout earnMoreLL;
            LinearLayout referAndEarnLL;
            LinearLayout termsAndConditionsLL;
            LinearLayout privacyPolicyLL;
            LinearLayout myHistoryLL;

            EditText editFriendsReferCode;
            AppCompatButton btnSubmit;
            LinearLayout referLL;
            LinearLayout contactLL;

            public DrawerViewHolder()
            {
                imgProfilePic = findViewById(R.id.imgProfilePic);
                textUserName = findViewById(R.id.textUserName);
                textReferCodeEnterBenefit = findViewById(R.id.textReferCodeEnterBenefit);

                earnMoreLL = findViewById(R.id.earnMoreLL);
                referAndEarnLL = findViewById(R.id.referAndEarnLL);
                termsAndConditionsLL = findViewById(R.id.termsAndConditionsLL);
                privacyPolicyLL = findViewById(R.id.privacyPolicyLL);
                myHistoryLL = findViewById(R.id.myHistoryLL);

                editFriendsReferCode = findViewById(R.id.editFriendsReferCode);
                btnSubmit = findViewById(R.id.btnSubmit);
                referLL = findViewById(R.id.referLL);
                contactLL = findViewById(R.id.contactLL);
            }
        }
    }

    private SpinWheelPossibleAngles[] spinWheelPossibleAngles = new SpinWheelPossibleAngles[12];

    private int[] anglesOfWheel =  {15, 45, 75, 105, 135, 165, 195, 225, 255, 285, 315, 345};

    private int[] valuesOfWheelAngle = {0, -10, -20, -30, 80, 70, 60, 50, 40, 30, 20, 10};

    boolean isUpdateDialogOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        viewHolderGameActivity = new ViewHolder();
        drawerViewHolder = viewHolderGameActivity.new DrawerViewHolder();

        init();
        viewHolderGameActivity.btnAddSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(viewHolderGameActivity.textSpinCoinsLoading.getVisibility() == View.VISIBLE)
                {
                    MyUtils.showToast(GameActivity.this, "Your details are loading, wait...");
                    return;
                }

                try {
                    if(AppConstantResponse.APP_CONSTANT_RESPONSE.getBoolean(ApiResponseParameters.AppUserDataResponse.IS_SPIN)) {
                        DepositCoinsDialog depositCoinsDialog = new DepositCoinsDialog(GameActivity.this);
                        depositCoinsDialog.setPaymentTrackerListener(GameActivity.this);
                        depositCoinsDialog.openDialog();
                    }
                    else{
                        MyUtils.showToast(GameActivity.this, "More spins will be added next day automatically");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        viewHolderGameActivity.btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(viewHolderGameActivity.textWinningCoinsLoading.getVisibility() == View.VISIBLE)
                {
                    MyUtils.showToast(GameActivity.this, "Your details are loading, wait...");
                    return;
                }

                RedeemDialog redeemDialog = new RedeemDialog(GameActivity.this);
                redeemDialog.openDialog(viewHolderGameActivity.textWinningCoins);
            }
        });

        viewHolderGameActivity.spinNowLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinTheWheel();
            }
        });

        viewHolderGameActivity.imgMenuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DrawerLayout drawerLayout = viewHolderGameActivity.drawerLayout;
                    if (!drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        drawerLayout.openDrawer(Gravity.LEFT);
                    } else {
                        drawerLayout.closeDrawer(Gravity.LEFT);
                    }
                } catch (Exception e) {
                }
            }
        });

        try {
            Glide.with(this).load(Uri.parse(SharedPreferences.getUserProfilePic(this))).transform(new CircleTransform(this)).into(drawerViewHolder.imgProfilePic);
            drawerViewHolder.textUserName.setText(SharedPreferences.getUserName(GameActivity.this));

            drawerViewHolder.earnMoreLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolderGameActivity.drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(GameActivity.this, MoreEarnOffersActivity.class);
                    startActivity(intent);
                }
            });

            drawerViewHolder.referAndEarnLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolderGameActivity.drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(GameActivity.this, ReferAndEarnActivity.class);
                    startActivity(intent);
                }
            });

            drawerViewHolder.termsAndConditionsLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolderGameActivity.drawerLayout.closeDrawer(Gravity.LEFT);
                    MyUtils.openBrowser(GameActivity.this, MyConstants.TERMS_AND_CONDITIONS_URL);
                }
            });

            drawerViewHolder.privacyPolicyLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolderGameActivity.drawerLayout.closeDrawer(Gravity.LEFT);
                    MyUtils.openBrowser(GameActivity.this, MyConstants.PRIVACY_POLICY_URL);
                }
            });

            drawerViewHolder.myHistoryLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolderGameActivity.drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(GameActivity.this, MyHistoryActivity.class);
                    startActivity(intent);
                }
            });

            drawerViewHolder.btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(drawerViewHolder.editFriendsReferCode.getText().toString().length() < 8)
                    {
                        drawerViewHolder.editFriendsReferCode.setError("Enter a valid referral code");
                        drawerViewHolder.editFriendsReferCode.requestFocus();
                        return;
                    }
                    saveReferralCode(drawerViewHolder.editFriendsReferCode.getText().toString());
                }
            });

            drawerViewHolder.contactLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolderGameActivity.drawerLayout.closeDrawer(Gravity.LEFT);

                    Intent intent = new Intent(GameActivity.this, ContactActivity.class);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
        }
    }

    public void saveReferralCode(String referralCode) {
        MyUtils.showProgressDialog(this, "Wait...");

        String url = ApiUrls.API_END_POINT + ApiUrls.SUB_URL_SET_REFERAL + "?user_id=" + Uri.encode(SharedPreferences.getAppUserId(this)) + "&referralCode=" + Uri.encode(referralCode);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MyUtils.closeProgressDialog();
                if (response != null) {
                    try {
                        if (response.getBoolean(ApiResponseParameters.SetReferralResponse.STATUS)) {

                            MyUtils.setDeposits(Integer.parseInt(response.getString(ApiResponseParameters.SetReferralResponse.DEPOSITS)));
                            AppConstantResponse.setReferedByCode("ABABABAB");
                            MyUtils.showToast(GameActivity.this, response.getString(ApiResponseParameters.SetReferralResponse.MESSAGE));
                            viewHolderGameActivity.drawerLayout.closeDrawer(Gravity.LEFT);
                            drawerViewHolder.referLL.setVisibility(View.GONE);
                            getAppUserData();
                        } else {
                            MyUtils.showToast(GameActivity.this, response.getString(ApiResponseParameters.SetReferralResponse.MESSAGE));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    MyUtils.showToast(GameActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyUtils.closeProgressDialog();
                MyUtils.showToast(GameActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
            }
        });

        // Adding a timeout and retry policy to the request
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MyConstants.API_TIMEOUT_MS, MyConstants.API_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MyApplication.getRequestQueue().add(jsonObjectRequest);
    }

    public void init() {
        Glide.with(this).load(R.drawable.outer_wheel).transform(new CircleTransform(GameActivity.this)).into(viewHolderGameActivity.imgOuterWheel);

        viewHolderGameActivity.spinNowLL.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_heart_beat));

        try {
            viewHolderGameActivity.textWinnersList.setSelected(true);
            mediaPlayer = MediaPlayer.create(GameActivity.this, R.raw.spinner_sound);
        } catch (Exception e) {
            MyUtils.showToast(this, MyConstants.COMMON_ERROR_MESSAGE);
        }

        for (int i = 0; i < 12; i++) {
            spinWheelPossibleAngles[i] = new SpinWheelPossibleAngles();
            spinWheelPossibleAngles[i].angleOfWheel = anglesOfWheel[i];
            spinWheelPossibleAngles[i].valueOfWheelAngle = valuesOfWheelAngle[i];
        }
    }

    public void startUpiPayment(int amountToDeposit, int amountToPay, String appPackage) {

        String upiId = "";
        String merchantName = "";

        String merchantCode = "";

        String transactionId = "2983748576348";
        try {
            transactionId = String.valueOf(new Date().getTime());
        } catch (Exception e) {
            transactionId = "2838485860912";
        }

        String transactionRef = "2983748576348";
        try {
            transactionRef = String.valueOf(new Date().getTime());
        } catch (Exception e) {
            transactionId = "2838485860912";
        }

        try {
            if (AppConstantResponse.APP_CONSTANT_RESPONSE != null) {
                try {
                    upiId = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.UPI_PAYMENT_DATA)).getString(ApiResponseParameters.AppUserDataResponse.UpiPaymentData.UPI_ID);
                    merchantName = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.UPI_PAYMENT_DATA)).getString(ApiResponseParameters.AppUserDataResponse.UpiPaymentData.MERCHANT_NAME);
                    merchantCode = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.UPI_PAYMENT_DATA)).getString(ApiResponseParameters.AppUserDataResponse.UpiPaymentData.MERCHANT_CODE);
                } catch (Exception e) {
                }
            }
            Uri uri = new Uri.Builder()
                    .scheme("upi")
                    .authority("pay")
                    .appendQueryParameter("pa", upiId)
                    .appendQueryParameter("pn", merchantName)
                    .appendQueryParameter("mc", merchantCode)
                    .appendQueryParameter("tn", "Upi Payment")
                    .appendQueryParameter("ti", transactionId)
                    .appendQueryParameter("tr", transactionRef)
                    .appendQueryParameter("am", amountToPay + ".00")
                    .appendQueryParameter("cu", "INR")
                    .build();

            Intent upi_payment_intent = new Intent(Intent.ACTION_VIEW);

            if (!appPackage.equalsIgnoreCase("All")) {
                upi_payment_intent.setPackage(appPackage);
            }

            upi_payment_intent.setData(uri);
            Intent chooser = Intent.createChooser(upi_payment_intent, "Pay With");

            if (chooser.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(chooser, MyConstants.UPI_PAYMENT_RESPONSE_CODE);
            } else {
                MyUtils.showToast(this, "No UPI app found, please install UPI apps");
            }
        } catch (Exception e) {
            MyUtils.showToast(this, e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case MyConstants.UPI_PAYMENT_RESPONSE_CODE:
                if ((RESULT_OK == resultCode) || (resultCode == 11)) {

                    if (data != null) {
                        String responseText = data.getStringExtra("response");
                        Log.d("UPI", "onActivityResult: " + responseText);
                        ArrayList<String> dataList = new ArrayList<>();
                        dataList.add(responseText);

                        upiPaymentDataOperation(dataList);

                    } else {
                        Log.d("UPI", "onActivityResult: " + "Return data is null");
                        ArrayList<String> dataList = new ArrayList<>();
                        dataList.add("nothing");
                        upiPaymentDataOperation(dataList);
                    }
                } else {
                    Log.d("UPI", "onActivityResult: " + "Return data is null");
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add("nothing");
                    upiPaymentDataOperation(dataList);
                }
                break;

            case 9919:
                if (data != null) {
                    try {
                        Bundle bundle = data.getExtras();
                        String url = "?user_id=" + Uri.encode(SharedPreferences.getAppUserId(GameActivity.this)) + "&amount_to_add=" + String.valueOf(amountToDeposit) + "&amount_to_pay=" + String.valueOf(amountToPay) + "&payment_to=" + new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.UPI_PAYMENT_DATA)).getString(ApiResponseParameters.AppUserDataResponse.UpiPaymentData.UPI_ID);

                        if (bundle != null) {
                            for (String key : bundle.keySet()) {
                                if (bundle.getString(key) != null) {
                                    url = url + "&" + key + "=" + bundle.getString(key);
                                    if (key.equals("txStatus")) {
                                        if (bundle.getString(key).equals("SUCCESS")) {
                                            cfPayments.verifyCFSignature(url, viewHolderGameActivity.textSpinCoins);
                                        } else {
                                            MyUtils.showToast(GameActivity.this, "Transaction " + bundle.getString(key));
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                break;

            default:
                break;
        }
    }

    public void upiPaymentDataOperation(ArrayList<String> data) {
        String str = data.get(0);
        if (str == null) {
            str = "discard";
        }
        String status = "";
        String approvalRefNo = "";
        String response[] = str.split("&");
        for (int i = 0; i < response.length; i++) {
            String equalStr[] = response[i].split("=");
            if (equalStr.length >= 2) {
                if (equalStr[0].toLowerCase().equals("Status".toLowerCase())) {
                    status = equalStr[1].toLowerCase();
                } else if (equalStr[0].toLowerCase().equals("approval Ref".toLowerCase()) || equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                    approvalRefNo = equalStr[1];
                }
            } else {
                if (status.equals("success")) {
                    status = "success";
                } else if ("Payment Canceled".equals("Payment Canceled")) {
                    status = "Canceled";
                } else {
                    status = "Failed";
                }
            }
        }
        MyUtils.showToast(this, status);

        if (status.equals("success")) {
            addSpinCoins(approvalRefNo);
        }
    }

    private void addSpinCoins(String approvalRef) {
        try {
            String upiId = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.UPI_PAYMENT_DATA)).getString(ApiResponseParameters.AppUserDataResponse.UpiPaymentData.UPI_ID);
            String payMode = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.UPI_PAYMENT_DATA)).getString(ApiResponseParameters.AppUserDataResponse.UpiPaymentData.PAYMENT_MODE);
            String transactionTime = DateFormat.getDateTimeInstance().format(new Date());

            String url = ApiUrls.API_END_POINT + ApiUrls.SUB_URL_ADD_COINS + "?user_id=" + Uri.encode(SharedPreferences.getAppUserId(GameActivity.this)) + "&amount_to_add=" + amountToDeposit + "&amount_to_pay=" + amountToPay + "&payment_to=" + upiId + "&transaction_ref_id=" + approvalRef + "&payment_mode=" + payMode + "&transaction_time=" + transactionTime;

            MyUtils.showProgressDialog(GameActivity.this, "Updating...");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    MyUtils.closeProgressDialog();
                    if (response != null) {
                        updatedDataJsonObject = response;
                        try {
                            if (response.getBoolean(ApiResponseParameters.UpdatedUserDataResponse.STATUS)) {

                                MyUtils.setDeposits(response.getInt(ApiResponseParameters.UpdatedUserDataResponse.DEPOSITS));

                                viewHolderGameActivity.textSpinCoins.setText(String.valueOf(MyUtils.getDeposits()));
                                TransactionSuccessDialog transactionSuccessDialog = new TransactionSuccessDialog(GameActivity.this);
                                transactionSuccessDialog.openDialog(response.getString(ApiResponseParameters.UpdatedUserDataResponse.MESSAGE));
                            } else {
                                MyUtils.showToast(GameActivity.this, response.getString(ApiResponseParameters.UpdatedUserDataResponse.MESSAGE));
                            }

                            if (response.getBoolean(ApiResponseParameters.AppUserDataResponse.STATUS)) {
                                boolean status = new JSONObject(response.getString(ApiResponseParameters.AppUserDataResponse.APP_UPDATE_DATA)).getBoolean(ApiResponseParameters.AppUserDataResponse.AppUpdateData.STATUS);
                                String versionName = new JSONObject(response.getString(ApiResponseParameters.AppUserDataResponse.APP_UPDATE_DATA)).getString(ApiResponseParameters.AppUserDataResponse.AppUpdateData.NEW_VERSION);

                                if(status)
                                {
                                    if(!versionName.equals(BuildConfig.VERSION_NAME))
                                    {
                                        if(!isUpdateDialogOpened) {
                                            AppVersionUpdateDialog appVersionUpdateDialog = new AppVersionUpdateDialog(GameActivity.this);
                                            appVersionUpdateDialog.openDialog();
                                            isUpdateDialogOpened = true;
                                        }
                                    }
                                }

                                viewHolderGameActivity.textSpinCoinsLoading.setVisibility(View.GONE);
                                viewHolderGameActivity.textWinningCoinsLoading.setVisibility(View.GONE);

                                int deposits = response.getInt(ApiResponseParameters.AppUserDataResponse.DEPOSITS);
                                int winnings = response.getInt(ApiResponseParameters.AppUserDataResponse.WINNINGS);
                                MyUtils.setDeposits(deposits);
                                MyUtils.setWinnings(winnings);

                                viewHolderGameActivity.spinNowLL.setVisibility(View.VISIBLE);
                                viewHolderGameActivity.textSpinCoins.setText(String.valueOf(deposits));
                                viewHolderGameActivity.textWinningCoins.setText(String.valueOf(winnings));
                            } else {
                                MyUtils.showToast(GameActivity.this, response.getString(ApiResponseParameters.AppUserDataResponse.MESSAGE));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        MyUtils.showToast(GameActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                    }
                    getListOfWinners();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    MyUtils.showToast(GameActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                    MyUtils.closeProgressDialog();
                }
            });

            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MyConstants.API_TIMEOUT_MS, MyConstants.API_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            MyApplication.getRequestQueue().add(jsonObjectRequest);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAppUserData();
    }

    public void getAppUserData() {
        String url = ApiUrls.API_END_POINT + ApiUrls.SUB_URL_GET_USER_DATA + "?user_id=" + Uri.encode(SharedPreferences.getAppUserId(GameActivity.this));

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MyUtils.closeProgressDialog();

                if (response != null) {
                    AppConstantResponse.APP_CONSTANT_RESPONSE = response;

                    try {
                        AppConstantResponse.REFERED_BY_CODE = response.getString(ApiResponseParameters.AppUserDataResponse.REFERRED_BY);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        drawerViewHolder.textReferCodeEnterBenefit.setText(response.getString(ApiResponseParameters.AppUserDataResponse.REFER_CODE_ENTER_BENEFIT));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        if (response.getString(ApiResponseParameters.AppUserDataResponse.REFERRED_BY).length() == 0) {
                            drawerViewHolder.referLL.setVisibility(View.VISIBLE);
                        } else {
                            drawerViewHolder.referLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }


                    try {
                        boolean promoStatus = new JSONObject(response.getString(ApiResponseParameters.AppUserDataResponse.PROMO_DATA)).getBoolean(ApiResponseParameters.AppUserDataResponse.PromoData.STATUS);
                        if (promoStatus) {
                            String promoImageUrl = new JSONObject(response.getString(ApiResponseParameters.AppUserDataResponse.PROMO_DATA)).getString(ApiResponseParameters.AppUserDataResponse.PromoData.PROMO_IMAGE_LINK);
                            try {
                                if (!SharedPreferences.getOfferPromoLink().equals(promoImageUrl)) {
                                    PromoAdDialog promoAdDialog = new PromoAdDialog(GameActivity.this);
                                    promoAdDialog.openDialog(new JSONObject(response.getString(ApiResponseParameters.AppUserDataResponse.PROMO_DATA)));
                                }
                                SharedPreferences.setOfferPromoLink(promoImageUrl);
                            } catch (Exception e) {
                            }
                        }

                        if (response.getBoolean(ApiResponseParameters.AppUserDataResponse.STATUS)) {
                            spUsername = new JSONObject(response.getString(ApiResponseParameters.AppUserDataResponse.SAB_PAISA_PG_DATA)).getString(ApiResponseParameters.AppUserDataResponse.SabPaisaPgData.USERNAME);
                            spPassword = new JSONObject(response.getString(ApiResponseParameters.AppUserDataResponse.SAB_PAISA_PG_DATA)).getString(ApiResponseParameters.AppUserDataResponse.SabPaisaPgData.PASSWORD);
                            spClientCode = new JSONObject(response.getString(ApiResponseParameters.AppUserDataResponse.SAB_PAISA_PG_DATA)).getString(ApiResponseParameters.AppUserDataResponse.SabPaisaPgData.CLIENT_CODE);
                            spAuthKey = new JSONObject(response.getString(ApiResponseParameters.AppUserDataResponse.SAB_PAISA_PG_DATA)).getString(ApiResponseParameters.AppUserDataResponse.SabPaisaPgData.AUTH_KEY);
                            spAuthIv = new JSONObject(response.getString(ApiResponseParameters.AppUserDataResponse.SAB_PAISA_PG_DATA)).getString(ApiResponseParameters.AppUserDataResponse.SabPaisaPgData.AUTH_IV);
                            spSuccessUrl = new JSONObject(response.getString(ApiResponseParameters.AppUserDataResponse.SAB_PAISA_PG_DATA)).getString(ApiResponseParameters.AppUserDataResponse.SabPaisaPgData.SUCCESS_URL);
                            spFailureUrl = new JSONObject(response.getString(ApiResponseParameters.AppUserDataResponse.SAB_PAISA_PG_DATA)).getString(ApiResponseParameters.AppUserDataResponse.SabPaisaPgData.FAILURE_URL);
                            spDomain = new JSONObject(response.getString(ApiResponseParameters.AppUserDataResponse.SAB_PAISA_PG_DATA)).getString(ApiResponseParameters.AppUserDataResponse.SabPaisaPgData.SP_DOMAIN);

                            boolean status = new JSONObject(response.getString(ApiResponseParameters.AppUserDataResponse.APP_UPDATE_DATA)).getBoolean(ApiResponseParameters.AppUserDataResponse.AppUpdateData.STATUS);
                            String versionName = new JSONObject(response.getString(ApiResponseParameters.AppUserDataResponse.APP_UPDATE_DATA)).getString(ApiResponseParameters.AppUserDataResponse.AppUpdateData.NEW_VERSION);

                            if(status)
                            {
                                if(!versionName.equals(BuildConfig.VERSION_NAME))
                                {
                                    if(!isUpdateDialogOpened) {
                                        AppVersionUpdateDialog appVersionUpdateDialog = new AppVersionUpdateDialog(GameActivity.this);
                                        appVersionUpdateDialog.openDialog();
                                        isUpdateDialogOpened = true;
                                    }
                                }
                            }

                            viewHolderGameActivity.textSpinCoinsLoading.setVisibility(View.GONE);
                            viewHolderGameActivity.textWinningCoinsLoading.setVisibility(View.GONE);

                            int deposits = response.getInt(ApiResponseParameters.AppUserDataResponse.DEPOSITS);
                            int winnings = response.getInt(ApiResponseParameters.AppUserDataResponse.WINNINGS);
                            MyUtils.setDeposits(deposits);
                            MyUtils.setWinnings(winnings);

                            viewHolderGameActivity.spinNowLL.setVisibility(View.VISIBLE);
                            viewHolderGameActivity.textSpinCoins.setText(String.valueOf(deposits));
                            viewHolderGameActivity.textWinningCoins.setText(String.valueOf(winnings));
                        } else {
                            MyUtils.showToast(GameActivity.this, response.getString(ApiResponseParameters.AppUserDataResponse.MESSAGE));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    MyUtils.showToast(GameActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                }
                getListOfWinners();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyUtils.showToast(GameActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                MyUtils.closeProgressDialog();
            }
        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MyConstants.API_TIMEOUT_MS, MyConstants.API_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MyApplication.getRequestQueue().add(jsonObjectRequest);
    }

    public void getListOfWinners() {

        String url = ApiUrls.API_END_POINT + ApiUrls.SUB_URL_WINNERS_LIST + "?user_id=" + Uri.encode(SharedPreferences.getAppUserId(GameActivity.this));

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    try {
                        if (response.getBoolean(ApiResponseParameters.WinnersListResponse.STATUS)) {
                            try {
                                String strWinnersList = "";
                                AppConstantResponse.WINNERS_LIST_RESPONSE = response;

                                JSONArray data = response.getJSONArray(ApiResponseParameters.WinnersListResponse.DATA);

                                for (int i = 0; i < data.length(); i++) {
                                    String name = new JSONObject(data.get(i).toString()).getString(ApiResponseParameters.WinnersListResponse.Data.NAME);
                                    String mobileNumber = new JSONObject(data.get(i).toString()).getString(ApiResponseParameters.WinnersListResponse.Data.MOBILE_NUMBER);
                                    String amountWon = new JSONObject(data.get(i).toString()).getString(ApiResponseParameters.WinnersListResponse.Data.AMOUNT_WON);

                                    if (strWinnersList == "") {
                                        strWinnersList = strWinnersList + name + " " + mobileNumber + " Won " + amountWon;
                                    } else {
                                        strWinnersList = strWinnersList + ", " + name + " " + mobileNumber + " Won " + amountWon;
                                    }
                                }
                                viewHolderGameActivity.textWinnersListLoading.setVisibility(View.GONE);
                                viewHolderGameActivity.textWinnersList.setText(strWinnersList);
                            } catch (Exception e) {

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    MyUtils.showToast(GameActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getListOfWinners();
            }
        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MyConstants.API_TIMEOUT_MS, MyConstants.API_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MyApplication.getRequestQueue().add(jsonObjectRequest);
    }

    int spinStartPoint = 0;
    int spinEndPoint = 10800;

    int randomSpinIndex;
    RotateAnimation rotateAnimationWheel;

    boolean isAfterSpinUpdated = false;

    MediaPlayer mediaPlayer;

    public void spinTheWheel() {

        isAfterSpinUpdated = false;
        isSpinDone = false;

        if(viewHolderGameActivity.textSpinCoinsLoading.getVisibility() == View.VISIBLE)
        {
            MyUtils.showToast(GameActivity.this, "Wait while your data is loading...");
            return;
        }
        if (MyUtils.getDeposits() >= MyUtils.SPIN_AMOUNT) {

            try {
                if (mediaPlayer != null) mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(GameActivity.this, R.raw.spinner_sound);
                mediaPlayer.start();
            } catch (Exception e) {
            }

            viewHolderGameActivity.spinNowLL.clearAnimation();
            viewHolderGameActivity.spinNowLL.setVisibility(View.GONE);

            Random random = new Random();
            randomSpinIndex = random.nextInt(11 - 0 + 1) + 0;

            if(randomSpinIndex < 4)
            {
                if(MyUtils.getWinnings() < 350)
                {
                    randomSpinIndex = 10;
                }
            }

            int amountRemainingToRedeem = MyUtils.MIN_COINS_TO_REDEEM - MyUtils.getWinnings();
            if(amountRemainingToRedeem <= 10)
            {
                int randomNumber = random.nextInt(500 - 0 + 1) + 0;
                if(randomNumber != 321)
                {
                    randomSpinIndex = random.nextInt(3 - 0 + 1) + 0;
                }
            }
            else if(amountRemainingToRedeem <= 20) {
                int randomNumber = random.nextInt(500 - 0 + 1) + 0;

                int minRandom = 0;
                int maxRandom = 0;
                try {
                    minRandom = AppConstantResponse.APP_CONSTANT_RESPONSE.getInt(ApiResponseParameters.AppUserDataResponse.MIN_RANDOM);
                    maxRandom = AppConstantResponse.APP_CONSTANT_RESPONSE.getInt(ApiResponseParameters.AppUserDataResponse.MAX_RANDOM);
                } catch (Exception e) {

                }

                if(randomNumber >= minRandom && randomNumber <= maxRandom)
                {

                }
                else
                {
                    randomSpinIndex = random.nextInt(4 - 0 + 1) + 0;
                    if(randomSpinIndex == 4)
                    {
                        randomSpinIndex = 11;
                    }
                    else if(randomSpinIndex == 2)
                    {
                        randomSpinIndex = 0;
                    }
                    else if(randomSpinIndex == 3)
                    {
                        randomSpinIndex = 11;
                    }
                }
            }
            else if(amountRemainingToRedeem <= 30)
            {
                randomSpinIndex = random.nextInt(5 - 0 + 1) + 0;
                if(randomSpinIndex == 4)
                {
                    randomSpinIndex = 11;
                }
                else if(randomSpinIndex == 5)
                {
                    randomSpinIndex = 10;
                }
                else if(randomSpinIndex == 2)
                {
                    randomSpinIndex = 0;
                }
                else if(randomSpinIndex == 3)
                {
                    randomSpinIndex = 11;
                }
            }
            else if(amountRemainingToRedeem <= 40)
            {
                randomSpinIndex = random.nextInt(6 - 0 + 1) + 0;
                if(randomSpinIndex == 4)
                {
                    randomSpinIndex = 11;
                }
                else if(randomSpinIndex == 5)
                {
                    randomSpinIndex = 10;
                }
                else if(randomSpinIndex == 6)
                {
                    randomSpinIndex = 9;
                }
                else if(randomSpinIndex == 2)
                {
                    randomSpinIndex = 0;
                }
                else if(randomSpinIndex == 3)
                {
                    randomSpinIndex = 11;
                }
            }
            else if(amountRemainingToRedeem <= 50)
            {
                randomSpinIndex = random.nextInt(7 - 0 + 1) + 0;
                if(randomSpinIndex == 4)
                {
                    randomSpinIndex = 11;
                }
                else if(randomSpinIndex == 5)
                {
                    randomSpinIndex = 10;
                }
                else if(randomSpinIndex == 6)
                {
                    randomSpinIndex = 9;
                }
                else if(randomSpinIndex == 7)
                {
                    randomSpinIndex = 8;
                }
                else if(randomSpinIndex == 2)
                {
                    randomSpinIndex = 0;
                }
                else if(randomSpinIndex == 3)
                {
                    randomSpinIndex = 11;
                }
            }
            else if(amountRemainingToRedeem <= 60)
            {
                randomSpinIndex = random.nextInt(8 - 0 + 1) + 0;
                if(randomSpinIndex == 4)
                {
                    randomSpinIndex = 11;
                }
                else if(randomSpinIndex == 5)
                {
                    randomSpinIndex = 10;
                }
                else if(randomSpinIndex == 6)
                {
                    randomSpinIndex = 9;
                }
                else if(randomSpinIndex == 7)
                {
                    randomSpinIndex = 8;
                }
                else if(randomSpinIndex == 8)
                {
                    randomSpinIndex = 7;
                }
                else if(randomSpinIndex == 2)
                {
                    randomSpinIndex = 0;
                }
                else if(randomSpinIndex == 3)
                {
                    randomSpinIndex = 11;
                }
            }
            else if(amountRemainingToRedeem <= 70)
            {
                randomSpinIndex = random.nextInt(9 - 0 + 1) + 0;
                if(randomSpinIndex == 4)
                {
                    randomSpinIndex = 11;
                }
                else if(randomSpinIndex == 5)
                {
                    randomSpinIndex = 10;
                }
                else if(randomSpinIndex == 6)
                {
                    randomSpinIndex = 9;
                }
                else if(randomSpinIndex == 7)
                {
                    randomSpinIndex = 8;
                }
                else if(randomSpinIndex == 8)
                {
                    randomSpinIndex = 7;
                }
                else if(randomSpinIndex == 9)
                {
                    randomSpinIndex = 6;
                }
                else if(randomSpinIndex == 2)
                {
                    randomSpinIndex = 0;
                }
                else if(randomSpinIndex == 3)
                {
                    randomSpinIndex = 0;
                }
            }
            else if(amountRemainingToRedeem <= 80)
            {
                randomSpinIndex = random.nextInt(10 - 0 + 1) + 0;
                if(randomSpinIndex == 4)
                {
                    randomSpinIndex = 11;
                }
                else if(randomSpinIndex == 5)
                {
                    randomSpinIndex = 10;
                }
                else if(randomSpinIndex == 6)
                {
                    randomSpinIndex = 9;
                }
                else if(randomSpinIndex == 7)
                {
                    randomSpinIndex = 8;
                }
                else if(randomSpinIndex == 8)
                {
                    randomSpinIndex = 7;
                }
                else if(randomSpinIndex == 9)
                {
                    randomSpinIndex = 6;
                }
                else if(randomSpinIndex == 10)
                {
                    randomSpinIndex = 5;
                }
                else if(randomSpinIndex == 2)
                {
                    randomSpinIndex = 0;
                }
                else if(randomSpinIndex == 3)
                {
                    randomSpinIndex = 0;
                }
            }

            rotateAnimationWheel = new RotateAnimation(spinStartPoint, spinEndPoint + spinWheelPossibleAngles[randomSpinIndex].angleOfWheel, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            rotateAnimationWheel.setInterpolator(new DecelerateInterpolator());
            rotateAnimationWheel.setDuration(15001);
            rotateAnimationWheel.setFillAfter(true);
            rotateAnimationWheel.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    updateUserData(spinWheelPossibleAngles[randomSpinIndex].valueOfWheelAngle);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isSpinDone = true;
                    viewHolderGameActivity.spinNowLL.setEnabled(true);
                    spinSpeedSlowHandler.removeCallbacks(wheelSlowIntervalRunnable, spinIntervalDelay);

                    if (isAfterSpinUpdated) {
                        viewHolderGameActivity.progressBarSpinDone.setVisibility(View.VISIBLE);
                        setNewUpdatedDetails(spinWheelPossibleAngles[randomSpinIndex].valueOfWheelAngle);
                    }

                    try {
                        mediaPlayer.stop();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            viewHolderGameActivity.imgOuterWheel.startAnimation(rotateAnimationWheel);


        } else {
            DepositCoinsDialog depositCoinsDialog = new DepositCoinsDialog(GameActivity.this);
            depositCoinsDialog.setPaymentTrackerListener(GameActivity.this);
            NoSpinDepositsDialog noSpinDepositsDialog = new NoSpinDepositsDialog(GameActivity.this);
            noSpinDepositsDialog.openDialog(depositCoinsDialog);
        }
    }

    Handler spinSpeedSlowHandler = new Handler();
    int spinIntervalDelay = 15000;
    Runnable wheelSlowIntervalRunnable;


    private void updateUserData(int wheelAngleValue) {
        String url = ApiUrls.API_END_POINT + ApiUrls.SUB_URL_SET_USER_DATA + "?user_id=" + Uri.encode(SharedPreferences.getAppUserId(GameActivity.this)) + "&winnings=" + wheelAngleValue;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                viewHolderGameActivity.progressBarSpinDone.setVisibility(View.GONE);

                isAfterSpinUpdated = true;
                if (response != null) {
                    try {
                        updatedDataJsonObject = response;

                        if (isSpinDone) {
                            setNewUpdatedDetails(wheelAngleValue);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    MyUtils.showToast(GameActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyUtils.showToast(GameActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                viewHolderGameActivity.progressBarSpinDone.setVisibility(View.GONE);

                viewHolderGameActivity.spinNowLL.startAnimation(AnimationUtils.loadAnimation(GameActivity.this, R.anim.anim_heart_beat));
                viewHolderGameActivity.spinNowLL.setVisibility(View.VISIBLE);
            }
        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MyConstants.API_TIMEOUT_MS, MyConstants.API_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MyApplication.getRequestQueue().add(jsonObjectRequest);
    }

    JSONObject updatedDataJsonObject = null;

    boolean isSpinDone = false;

    public void setNewUpdatedDetails(int wheelAngleValue) {
        try {
            if (updatedDataJsonObject.getBoolean(ApiResponseParameters.UpdatedUserDataResponse.STATUS)) {

                int deposits = updatedDataJsonObject.getInt(ApiResponseParameters.UpdatedUserDataResponse.DEPOSITS);
                int winnings = updatedDataJsonObject.getInt(ApiResponseParameters.UpdatedUserDataResponse.WINNINGS);

                viewHolderGameActivity.textSpinCoins.setText(String.valueOf(deposits));
                viewHolderGameActivity.textWinningCoins.setText(String.valueOf(winnings));

                if (wheelAngleValue > 0) {
                    WinSuccessDialog winSuccessDialog = new WinSuccessDialog(GameActivity.this);
                    winSuccessDialog.openDialog(String.valueOf(wheelAngleValue));
                } else {
                    SpinLoseDialog spinLoseDialog = new SpinLoseDialog(GameActivity.this);
                    spinLoseDialog.openDialog(String.valueOf(wheelAngleValue));
                }
                MyUtils.setDeposits(deposits);
                MyUtils.setWinnings(winnings);

            } else {
                MyUtils.showToast(GameActivity.this, updatedDataJsonObject.getString(ApiResponseParameters.UpdatedUserDataResponse.MESSAGE));
            }
        } catch (Exception e) {

        }
        viewHolderGameActivity.spinNowLL.startAnimation(AnimationUtils.loadAnimation(GameActivity.this, R.anim.anim_heart_beat));
        viewHolderGameActivity.spinNowLL.setVisibility(View.VISIBLE);
        viewHolderGameActivity.progressBarSpinDone.setVisibility(View.GONE);
    }

    int amountToDeposit = 0;
    int amountToPay = 0;

    @Override
    public void addCoinsClickListener(int deposits, int amountPay) {
        try {
            amountToDeposit = deposits;
            amountToPay = amountPay;

            // 1 = UPI apps, 2 = Cashfree, 3 = Razorpay
            int paymentMethod = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.UPI_PAYMENT_DATA)).getInt(ApiResponseParameters.AppUserDataResponse.UpiPaymentData.PAYMENT_MODE);
            if(paymentMethod == 1)
            {
                UpiAppsDialog upiAppsDialog = new UpiAppsDialog(GameActivity.this);
                upiAppsDialog.openDialog(deposits, amountPay);
            }
            else if(paymentMethod == 2)
            {
                cfPayments = new CFPayments(GameActivity.this, MyUtils.createOrderId(), amountPay);
                cfPayments.getCFToken();
            }
            else if(paymentMethod == 3)
            {
                razorpayPaymentInit(deposits, amountPay);
            }
        }
        catch (Exception e)
        {

        }
    }

    public void razorpayPaymentInit(int deposits, int amountPay) throws JSONException {
        amountToDeposit = deposits;
        amountToPay = amountPay;


        MyUtils.showProgressDialog(GameActivity.this,"Wait...");

        final Checkout checkout = new Checkout();
        checkout.setImage(R.drawable.logo);
        checkout.setKeyID(AppConstantResponse.APP_CONSTANT_RESPONSE.getJSONObject(ApiResponseParameters.AppUserDataResponse.UPI_PAYMENT_DATA).getString(ApiResponseParameters.AppUserDataResponse.UpiPaymentData.RAZOR_PAY_ID));

        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", "Payment");
            if(SharedPreferences.getUserEmail(this)!=null) {
                options.put("prefill.email", SharedPreferences.getUserEmail(this));
            }

            options.put("theme.color", "#4CAF50");
            options.put("currency", "INR");
            options.put("amount", ""+(amountPay*100));

            checkout.open(GameActivity.this, options);


        }
        catch (Exception e)
        {
            MyUtils.closeProgressDialog();
            MyUtils.showToast(GameActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
            amountToDeposit = 0;
            amountToPay = 0;
        }
    }

    @Override
    public void onPaymentSuccess(String paymentId, PaymentData paymentData) {

            MyUtils.showToast(this,"Success");
            try {
                verifyRPpayment(viewHolderGameActivity.textSpinCoins, paymentId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    public void verifyRPpayment(TextView textSpinCoins, String paymentId) throws JSONException {
        String url = ApiUrls.API_END_POINT + ApiUrls.SUB_URL_RAZORPAY_PAY_VERIFICATION + "?user_id=" + Uri.encode(SharedPreferences.getAppUserId(this)) + "&amount_to_add=" + String.valueOf(amountToDeposit)+"&amount_to_pay="+String.valueOf(amountToPay)+"&payment_to="+new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.UPI_PAYMENT_DATA)).getString(ApiResponseParameters.AppUserDataResponse.UpiPaymentData.UPI_ID)+"&paymentId=" +paymentId;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MyUtils.closeProgressDialog();

                if (response != null) {
                    try {
                        if (response.getBoolean(ApiResponseParameters.AppUserDataResponse.STATUS)) {
                            MyUtils.setDeposits(Integer.parseInt(response.getString(ApiResponseParameters.AppUserDataResponse.DEPOSITS)));
                            textSpinCoins.setText(response.getString(ApiResponseParameters.AppUserDataResponse.DEPOSITS));

                            TransactionSuccessDialog transactionSuccessDialog = new TransactionSuccessDialog(GameActivity.this);
                            transactionSuccessDialog.openDialog(response.getString(ApiResponseParameters.UpdatedUserDataResponse.MESSAGE));
                        } else {
                            MyUtils.showToast(GameActivity.this, response.getString(ApiResponseParameters.AppUserDataResponse.MESSAGE));
                            verifyRPpayment(textSpinCoins, paymentId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
                else {
                    MyUtils.showToast(GameActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyUtils.closeProgressDialog();

                try {
                    verifyRPpayment(textSpinCoins, paymentId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MyConstants.API_TIMEOUT_MS, MyConstants.API_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MyApplication.getRequestQueue().add(jsonObjectRequest);
    }

    @Override
    public void onPaymentError(int errorCode, String errorDescription, PaymentData paymentData) {
            MyUtils.closeProgressDialog();
            MyUtils.showToast(this, "Payment Canceled");
            amountToDeposit = 0;
            amountToPay = 0;
    }

    CFPayments cfPayments;

    @Override
    public void upiAppsClick(int amountToAdd, int amountToPay, String appPackage) {
        startUpiPayment(amountToAdd, amountToPay, appPackage);
    }

    class CFPayments {
        String TAG =  "CashFreePayments";
        Activity context;
        String orderId;
        int orderAmount;

        public CFPayments(Activity context, String orderId, int orderAmount) {
            this.context = context;
            this.orderId = orderId;
            this.orderAmount = orderAmount;
        }

        public void getCFToken() {
            MyUtils.showProgressDialog(GameActivity.this,"Wait...");
            String url = ApiUrls.API_END_POINT + ApiUrls.SUB_URL_CASHFREE_CFTOKEN_GENERATION + "?orderId="+orderId+"&orderAmount="+orderAmount;

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    MyUtils.closeProgressDialog();
                    if (response != null) {
                        try {
                            String status = new JSONObject(response.getString(ApiResponseParameters.CFTokenResponse.CF_TOKEN_RESULT)).getString(ApiResponseParameters.CFTokenResponse.CFTokenResultResponse.STATUS);
                            if(status.equals("OK"))
                            {
                                Map<String, String> params = new HashMap<>();

                                String appId = response.getString(ApiResponseParameters.CFTokenResponse.APP_ID);
                                String orderId = response.getString(ApiResponseParameters.CFTokenResponse.ORDER_ID);
                                String orderAmount = response.getString(ApiResponseParameters.CFTokenResponse.ORDER_AMOUNT);
                                String orderNote = "Spin Purchase";

                                String customerName = SharedPreferences.getUserName(context);
                                String customerPhone = "9999999999";
                                String customerEmail = SharedPreferences.getUserEmail(context);
                                String orderCurrency = "INR";

                                params.put("appId", appId);
                                params.put("orderId", orderId);
                                params.put("orderAmount", orderAmount);
                                params.put("orderNote", orderNote);
                                params.put("customerName", customerName);
                                params.put("customerPhone", customerPhone);
                                params.put("customerEmail", customerEmail);
                                params.put("orderCurrency", orderCurrency);
                                Log.e("Called", "Called");
                                CFPaymentService cfPaymentService = CFPaymentService.getCFPaymentServiceInstance();
                                cfPaymentService.setOrientation(0);
                                String cf_token = new JSONObject(response.getString(ApiResponseParameters.CFTokenResponse.CF_TOKEN_RESULT)).getString(ApiResponseParameters.CFTokenResponse.CFTokenResultResponse.CF_TOKEN);
                                cfPaymentService.doPayment(context, params, cf_token, response.getString(ApiResponseParameters.CFTokenResponse.PAYMENT_MODE), "#FFC107", "#000000", true);
                            }
                            else
                            {
                                MyUtils.showToast(GameActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    } else {
                        MyUtils.showToast(GameActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    MyUtils.closeProgressDialog();

                }
            });

            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MyConstants.API_TIMEOUT_MS, MyConstants.API_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            MyApplication.getRequestQueue().add(jsonObjectRequest);
        }

        public void verifyCFSignature(String params, TextView textSpinCoins) {
            MyUtils.showProgressDialog(GameActivity.this,"Wait...");
            String url = ApiUrls.API_END_POINT + ApiUrls.SUB_URL_CASHFREE_SIGNATURE_VERIFICATION + params;

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    MyUtils.closeProgressDialog();

                    if (response != null) {
                        try {
                            if (response.getBoolean(ApiResponseParameters.AppUserDataResponse.STATUS)) {
                                MyUtils.setDeposits(Integer.parseInt(response.getString(ApiResponseParameters.AppUserDataResponse.DEPOSITS)));
                                textSpinCoins.setText(response.getString(ApiResponseParameters.AppUserDataResponse.DEPOSITS));

                                TransactionSuccessDialog transactionSuccessDialog = new TransactionSuccessDialog(GameActivity.this);
                                transactionSuccessDialog.openDialog(response.getString(ApiResponseParameters.UpdatedUserDataResponse.MESSAGE));
                            } else {
                                MyUtils.showToast(context, response.getString(ApiResponseParameters.AppUserDataResponse.MESSAGE));

                                verifyCFSignature(params, textSpinCoins);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else {
                        MyUtils.showToast(GameActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    MyUtils.closeProgressDialog();
                    verifyCFSignature(params, textSpinCoins);
                }
            });

            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MyConstants.API_TIMEOUT_MS, MyConstants.API_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            MyApplication.getRequestQueue().add(jsonObjectRequest);
        }
    }
}
