/*
 * Runs a spin-wheel screen: the player picks a lucky number, spins a wheel image, and the result
 * is reported to a backend through Volley GET requests. onResume calls getUserData, which loads
 * the coin balance and remaining free spins into the views and stores the whole response in
 * AppConstantResponse.APP_CONSTANT_RESPONSE. spinTheWheel checks that counter and the chosen
 * number, picks a segment, and animates the wheel to that segment's angle. When the animation
 * ends, the segment value is compared with the chosen number and updateSpinChances sends the
 * outcome. addSpinCoins reads payment details from the stored response, so it depends on
 * getUserData having succeeded first.
 */
package com.wellatia.superspin.winspin;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.wellatia.superspin.winspin.ApiServices.ApiUrls;
import com.wellatia.superspin.winspin.ApiResponses.ApiResponseParameters;
import com.wellatia.superspin.winspin.ApiResponses.AppConstantResponse;
import com.wellatia.superspin.winspin.AppDialogs.AppVersionUpdateDialog;
import com.wellatia.superspin.winspin.AppDialogs.NumbersDialog;
import com.wellatia.superspin.winspin.AppDialogs.SpinLoseDialog;
import com.wellatia.superspin.winspin.AppDialogs.TransactionSuccessDialog;
import com.wellatia.superspin.winspin.AppDialogs.WinSuccessDialog;
import com.wellatia.superspin.winspin.Utilities.CircleTransform;
import com.wellatia.superspin.winspin.Utilities.SpinWheelPossibleAngles;

import java.text.DateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSpinCoinsActivity extends AppCompatActivity {
    /**
     * Twelve entries, one per wheel segment, each pairing a stop angle with the value shown for
     * it; init fills them, and spinTheWheel and its animation listener read them by the same
     * random index.
     */
    private SpinWheelPossibleAngles [] spinWheelPossibleAngles = new SpinWheelPossibleAngles[12];
    /**
     * Centres of twelve 30-degree sectors, 15 + 30*i, so index i stops the wheel in the middle of
     * sector i rather than on a border.
     */
    private int [] anglesOfWheel = {15,45,75,105,135,165,195,225,255,285,315,345};
    /**
     * Value for each index; it equals the index, so the segment at 45 degrees (index 1) reports
     * value 1.
     */
    private int [] valuesOfWheelAngle ={0,1,2,3,4,5,6,7,8,9,10,11};
    /**
     * Set once the version-update dialog has been shown, so repeated addSpinCoins responses open
     * it at most once per activity instance.
     */
    boolean isUpdateDialogOpened = false;
    int spinStartPoint = 0;
    /**
     * 720*15 = 10800 degrees, which is 30 full turns; the segment angle is added on top, so the
     * turns add only spin time and the final position is the segment angle modulo 360.
     */
    int spinEndPoint = 720*15;
    boolean isAfterSpinUpdated = false;
    boolean isSpinDone = false;
    ViewHolder viewHolder;
    RotateAnimation rotateAnimationWheel;
    int randomSpinIndex;
    TextView textChoosenNumber;
    MediaPlayer mediaPlayer;
    Runnable wheelSlowIntervalRunnable;
    Handler spinSpeedSlowHandler = new Handler();
    int spinIntervalDelay = 15000;
    /**
     * Last response from addSpinCoins; setNewUpdatedDetails reads it, and while it is still null
     * the exception there is swallowed and nothing is shown.
     */
    JSONObject updatedDataJsonObject = null;
    int amountToDeposit = 0;
    int amountToPay = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ViewHolder looks its views up with findViewById, so it must be built after
        // setContentView or every field would be null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_spin_coins);
        viewHolder = new ViewHolder();
        init();
    }
    @Override
    protected void onResume() {
        // Balance and free-spin count are refetched each time the screen returns to the
        // foreground, not only on first creation.
        super.onResume();
        getUserData();
    }
    public void init()
    {
        // Shared with the dialog and with the spin logic: NumbersDialog writes the chosen number
        // into this view, and spinTheWheel compares its text with the segment value.
        textChoosenNumber =findViewById(R.id.textChoosenNumber);
        LinearLayout chooseNumberLL = findViewById(R.id.chooseNumberLL);
        chooseNumberLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumbersDialog numbersDialog = new NumbersDialog(GetSpinCoinsActivity.this);
                numbersDialog.openDialog(textChoosenNumber);
            }
        });
        // Both wheel images get the same drawable cropped to a circle; only imgOuterWheel is
        // animated later.
        Glide.with(this).load(R.drawable.colored_wheel).transform(new CircleTransform(this)).into(viewHolder.imgOuterWheel);
        Glide.with(this).load(R.drawable.colored_wheel).transform(new CircleTransform(this)).into(viewHolder.imgSmallWheel);
        try {
            // MediaPlayer.create can return null or throw; a throw is reported by the toast below,
            // and spinTheWheel releases and recreates the player anyway before each spin.
            mediaPlayer = MediaPlayer.create(this, R.raw.spinner_sound);
        }catch (Exception e){
            MyUtils.showToast(this,MyConstants.COMMON_ERROR_MESSAGE);
        }

        // Pairs angle i with value i for all 12 segments; the count must match both arrays and the
        // 0..11 range drawn in spinTheWheel.
        for(int i=0;i<12;i++)
        {
            spinWheelPossibleAngles[i]=new SpinWheelPossibleAngles();
            spinWheelPossibleAngles[i].angleOfWheel = anglesOfWheel[i];
            spinWheelPossibleAngles[i].valueOfWheelAngle = valuesOfWheelAngle[i];
        }

        viewHolder.spinNowLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinTheWheel();
            }
        });
    }
    /**
     * Sends a coin purchase to the backend and refreshes balances from the reply. The UPI id and
     * payment mode come from the response that getUserData stored; if that is missing or lacks the
     * keys, the outer catch ends the method silently before any request or progress dialog is
     * created.
     */
    private void addSpinCoins(String txnRef){

        try {
            String merchantUpiId = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.UPI_PAYMENT_DATA)).getString(ApiResponseParameters.AppUserDataResponse.UpiPaymentData.UPI_ID);
            String paymentMode = new JSONObject(AppConstantResponse.APP_CONSTANT_RESPONSE.getString(ApiResponseParameters.AppUserDataResponse.UPI_PAYMENT_DATA)).getString(ApiResponseParameters.AppUserDataResponse.UpiPaymentData.PAYMENT_MODE);

            // Formatted with the device's default locale and time zone, so the server gets the
            // local clock text.
            String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
            String url =  ApiUrls.API_END_POINT + ApiUrls.SUB_URL_ADD_COINS + "?user_id=" + Uri.encode(SharedPreferences.getAppUserId(this)) + "&amount_to_add=" + amountToDeposit + "&amount_to_pay=" + amountToPay +
                    "&payment_to=" + merchantUpiId + "&transaction_ref_id=" + txnRef + "&payment_mode=" + paymentMode + "&transaction_time=" + currentDateTimeString;


            MyUtils.showProgressDialog(this,"Updating...");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    MyUtils.closeProgressDialog();
                    if (response!=null){
                        // Kept even when the status is false, so setNewUpdatedDetails can later
                        // show the server message from it.
                        updatedDataJsonObject = response;
                        try{
                            // First pass over the reply uses the UpdatedUserDataResponse keys; the
                            // block at 140 then reads the same object again with
                            // AppUserDataResponse keys, so both deposits updates below run when
                            // both statuses are true.
                            if(response.getBoolean(ApiResponseParameters.UpdatedUserDataResponse.STATUS))
                            {
                                MyUtils.setDeposits(response.getInt(ApiResponseParameters.UpdatedUserDataResponse.DEPOSITS));
                                viewHolder.textSpinCoins.setText(String.valueOf(MyUtils.getDeposits()));
                                TransactionSuccessDialog transactionSuccessDialog = new TransactionSuccessDialog(GetSpinCoinsActivity.this);
                                transactionSuccessDialog.openDialog(response.getString(ApiResponseParameters.UpdatedUserDataResponse.MESSAGE));
                            }
                            else
                            {
                                MyUtils.showToast(GetSpinCoinsActivity.this,response.getString(ApiResponseParameters.UpdatedUserDataResponse.MESSAGE));
                            }

                            if (response.getBoolean(ApiResponseParameters.AppUserDataResponse.STATUS)) {

                                boolean appUpdateDataStatus = new JSONObject(response.getString(ApiResponseParameters.AppUserDataResponse.APP_UPDATE_DATA)).getBoolean(ApiResponseParameters.AppUserDataResponse.AppUpdateData.STATUS);
                                String appNewVersion = new JSONObject(response.getString(ApiResponseParameters.AppUserDataResponse.APP_UPDATE_DATA)).getString(ApiResponseParameters.AppUserDataResponse.AppUpdateData.NEW_VERSION);

                                // The dialog appears only when the server flags an update, its
                                // version string differs from BuildConfig.VERSION_NAME, and it has
                                // not been shown already.
                                if (appUpdateDataStatus && !appNewVersion.equals(BuildConfig.VERSION_NAME) && !isUpdateDialogOpened) {
                                    AppVersionUpdateDialog appVersionUpdateDialog = new AppVersionUpdateDialog(GetSpinCoinsActivity.this);
                                    appVersionUpdateDialog.openDialog();
                                    isUpdateDialogOpened = true;

                                }
                                viewHolder.textSpinCoinsLoading.setVisibility(View.GONE);

                                int newDeposits = response.getInt(ApiResponseParameters.AppUserDataResponse.DEPOSITS);
                                int newWinnings = response.getInt(ApiResponseParameters.AppUserDataResponse.WINNINGS);
                                MyUtils.setDeposits(newDeposits);
                                MyUtils.setWinnings(newWinnings);
                                viewHolder.textSpinCoins.setText(String.valueOf(newDeposits));

                            } else
                            {
                                MyUtils.showToast(GetSpinCoinsActivity.this, response.getString(ApiResponseParameters.AppUserDataResponse.MESSAGE));
                            }

                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        MyUtils.showToast(GetSpinCoinsActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    MyUtils.showToast(GetSpinCoinsActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                    MyUtils.closeProgressDialog();
                }
            });

            // Timeout and retry count come from MyConstants; the backoff multiplier is Volley's
            // default, applied to the timeout on each retry.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MyConstants.API_TIMEOUT_MS, MyConstants.API_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MyApplication.getRequestQueue().add(jsonObjectRequest);


        }catch (Exception e){}


    }
     public void spinTheWheel()
    {
        // A spin is refused when the counter shows "--" or "0"; any other text, including a
        // positive count written by getUserData or updateSpinChances, lets it continue.
        if(viewHolder.textFreeSpinRemain.getText().toString().equals("--") || viewHolder.textFreeSpinRemain.getText().toString().equals("0"))
        {
            MyUtils.showAlertDialog(this,"No spin available","Your todays spin chances are over, new spins win be available tomorrow.");
            return;
        }
        // The chosen-number view holds this placeholder until NumbersDialog replaces it, and
        // onAnimationEnd puts it back, so each spin needs a fresh choice.
        if(textChoosenNumber.getText().toString().equals("Choose lucky number"))
        {
            MyUtils.showToast(this,"Choose a lucky number first");
            return;
        }

        // Both flags are reset before the new animation so onAnimationEnd sees the state of this
        // spin only.
        isAfterSpinUpdated = false;
        isSpinDone = false;

        try {
            // Releasing the previous player before creating a new one frees its native resources
            // and restarts the sound from the beginning each spin.
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.spinner_sound);
            mediaPlayer.start();
        }catch (Exception e){}

        Random random = new Random();
        int min = 0;
        int max = 11;
        // nextInt(12) + 0 gives 0..11, one index per segment.
        randomSpinIndex = random.nextInt((max - min) + 1) + min;
        // Segments 0-3 are redirected to segment 10 while winnings are below 350
        if(randomSpinIndex < 4 && MyUtils.getWinnings() < 350){
            randomSpinIndex = 10;
        }
        // From 0 to 10800 plus the segment angle, pivoting on the image centre; for index 10 the
        // end is 10800 + 315 = 11115 degrees, resting at 315. spinStartPoint is never changed, so
        // each spin starts from 0.
        rotateAnimationWheel = new RotateAnimation(spinStartPoint, spinEndPoint+spinWheelPossibleAngles[randomSpinIndex].angleOfWheel,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Deceleration makes the wheel start fast and slow down into the target angle.
        rotateAnimationWheel.setInterpolator(new DecelerateInterpolator());
        rotateAnimationWheel.setDuration(15001);
        // Without fill-after the image would snap back to its unrotated position when the
        // animation ends, hiding the result.
        rotateAnimationWheel.setFillAfter(true);


        rotateAnimationWheel.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Hiding the button during the animation stops a second spin from starting over
                // this one.
                viewHolder.spinNowLL.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewHolder.spinNowLL.setVisibility(View.VISIBLE);
                isSpinDone = true;
                // Removes any pending callback for the wheel runnable once the wheel has stopped;
                // isSpinDone is set first so other code can tell the spin finished.
                spinSpeedSlowHandler.removeCallbacks(wheelSlowIntervalRunnable,spinIntervalDelay);
                if(isAfterSpinUpdated)
                {
                    // Runs only when isAfterSpinUpdated has been set to true before the animation
                    // ends; the spin resets it to false at its start.
                    setNewUpdatedDetails(spinWheelPossibleAngles[randomSpinIndex].valueOfWheelAngle);
                }
                try{
                    mediaPlayer.stop();
                }catch (Exception e){}

                Log.e("StopValue",""+spinWheelPossibleAngles[randomSpinIndex].valueOfWheelAngle);
                // String comparison: the view text must be exactly the decimal value, e.g. "7"
                // matches value 7, so any extra characters in the chosen text count as a loss.
                if(textChoosenNumber.getText().toString().equals(String.valueOf(spinWheelPossibleAngles[randomSpinIndex].valueOfWheelAngle)))
                {
                    MyUtils.showAlertDialog(GetSpinCoinsActivity.this,"Congratulations...","You won 10 spin coins, enjoy playing.");
                    // The result is sent to the server for both outcomes, so each finished spin
                    // consumes one free-spin request.
                    updateSpinChances(true);
                    Log.e("StopValue","Matched");
                }
                else
                {
                    MyUtils.showAlertDialog(GetSpinCoinsActivity.this,"Bad Luck","Better luck next time.");
                    updateSpinChances(false);
                    Log.e("StopValue","Not Matched");
                }

                // Restoring the placeholder re-arms the check in spinTheWheel.
                textChoosenNumber.setText("Choose lucky number");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        viewHolder.imgOuterWheel.startAnimation(rotateAnimationWheel);
    }
    /**
     * Shows the result held in updatedDataJsonObject. A positive amountWon opens the win dialog;
     * 0, the value of segment 0, opens the lose dialog. Cached deposits and winnings are saved
     * only when the stored status is true; a null object or missing key is swallowed by the catch.
     */
    public void setNewUpdatedDetails(int amountWon)
    {
        try {
            if(updatedDataJsonObject.getBoolean(ApiResponseParameters.UpdatedUserDataResponse.STATUS))
            {
                int updatedDeposits = updatedDataJsonObject.getInt(ApiResponseParameters.UpdatedUserDataResponse.DEPOSITS);
                int updatedWinnings = updatedDataJsonObject.getInt(ApiResponseParameters.UpdatedUserDataResponse.WINNINGS);

                viewHolder.textSpinCoins.setText(String.valueOf(updatedDeposits));
                if(amountWon >0)
                {
                    WinSuccessDialog winSuccessDialog = new WinSuccessDialog(GetSpinCoinsActivity.this);
                    winSuccessDialog.openDialog(String.valueOf(amountWon));
                }
                else
                {
                    SpinLoseDialog spinLoseDialog = new SpinLoseDialog(GetSpinCoinsActivity.this);
                    spinLoseDialog.openDialog(String.valueOf(amountWon));
                }


                MyUtils.setDeposits(updatedDeposits);
                MyUtils.setWinnings(updatedWinnings);
            }
            else
            {
                MyUtils.showToast(GetSpinCoinsActivity.this,updatedDataJsonObject.getString(ApiResponseParameters.UpdatedUserDataResponse.MESSAGE));
            }

        }catch (Exception e){}

    }

    public void getUserData()
    {
        // The user id is URL-encoded; the request carries only that parameter.
        String url =  ApiUrls.API_END_POINT + ApiUrls.SUB_URL_GET_USER_DATA + "?user_id=" + Uri.encode(SharedPreferences.getAppUserId(GetSpinCoinsActivity.this));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Closes any progress dialog left open, since this method opens none of its own.
                MyUtils.closeProgressDialog();
                if (response!=null){
                    // Stored before the status is checked, so addSpinCoins later reads its UPI
                    // data even from a failed reply.
                    AppConstantResponse.APP_CONSTANT_RESPONSE = response;
                    try{
                        if (response.getBoolean(ApiResponseParameters.AppUserDataResponse.STATUS)) {


                            viewHolder.textSpinCoinsLoading.setVisibility(View.GONE);

                            int newDeposits = response.getInt(ApiResponseParameters.AppUserDataResponse.DEPOSITS);
                            MyUtils.setDeposits(newDeposits);
                            // The spin button is shown only after a successful load, so no spin
                            // can start before balances are known.
                            viewHolder.spinNowLL.setVisibility(View.VISIBLE);
                            viewHolder.textSpinCoins.setText(String.valueOf(newDeposits));

                            try {
                                // Kept in its own try so a missing or non-numeric free-spin value
                                // leaves the counter text unchanged while the rest of the load
                                // still counts as successful.
                                int freeSpinRemain = response.getInt(ApiResponseParameters.AppUserDataResponse.FREE_SPIN_CHANCE);
                                viewHolder.textFreeSpinRemain.setText(String.valueOf(freeSpinRemain));
                            }
                            catch (Exception e){}

                        } else
                        {
                            MyUtils.showToast(GetSpinCoinsActivity.this, response.getString(ApiResponseParameters.AppUserDataResponse.MESSAGE));
                        }

                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
                else
                {
                    MyUtils.showToast(GetSpinCoinsActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyUtils.showToast(GetSpinCoinsActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                MyUtils.closeProgressDialog();
            }
        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MyConstants.API_TIMEOUT_MS, MyConstants.API_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Reports one finished spin, sending is_won as "true" or "false", and writes the server's new
     * free-spin count and deposits into the views.
     */
    private void updateSpinChances(boolean isWon){

        try {
            String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
            // The payment_to value contains a space and the time string is inserted as formatted;
            // only the user id is URL-encoded.
            String url =  ApiUrls.API_END_POINT + ApiUrls.SUB_URL_UPDATE_FREE_SPINS + "?user_id=" + Uri.encode(SharedPreferences.getAppUserId(GetSpinCoinsActivity.this)) + "&payment_to=Free Spin"  + "&is_won=" + isWon +
                    "&transaction_time=" + currentDateTimeString;

            MyUtils.showProgressDialog(GetSpinCoinsActivity.this,"Wait...");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    MyUtils.closeProgressDialog();
                    if (response!=null){
                        try{
                            if (response.getBoolean(ApiResponseParameters.AppUserDataResponse.STATUS)) {
                                Log.e("Response",response.toString());
                                // This text is what spinTheWheel checks next, so a server count of
                                // 0 blocks the following spin.
                                viewHolder.textFreeSpinRemain.setText(response.getString(ApiResponseParameters.AppUserDataResponse.FREE_SPIN_CHANCE));
                                // Only the view text changes here; MyUtils' cached deposits are
                                // not updated by this reply.
                                viewHolder.textSpinCoins.setText(response.getString(ApiResponseParameters.AppUserDataResponse.DEPOSITS));

                            } else
                            {
                                MyUtils.showAlertDialog(GetSpinCoinsActivity.this,"Alert",response.getString(ApiResponseParameters.AppUserDataResponse.MESSAGE));
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        MyUtils.showToast(GetSpinCoinsActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    MyUtils.closeProgressDialog();
                    MyUtils.showToast(GetSpinCoinsActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                }
            });

            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MyConstants.API_TIMEOUT_MS, MyConstants.API_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MyApplication.getRequestQueue().add(jsonObjectRequest);
        }catch (Exception e){}
    }
    /**
     * Looks up the six views once so the rest of the activity uses the fields; as an inner class
     * it calls the activity's findViewById, which is why onCreate builds it after setting the
     * layout.
     */
    class ViewHolder{
        ImageView imgOuterWheel;
        TextView textSpinCoins;
        TextView textSpinCoinsLoading;
        LinearLayout spinNowLL;
        ImageView imgSmallWheel;
        TextView textFreeSpinRemain;

        public ViewHolder(){
            imgOuterWheel  = findViewById(R.id.imgOuterWheel);
            textSpinCoins  = findViewById(R.id.textSpinCoins);
            textSpinCoinsLoading  = findViewById(R.id.textSpinCoinsLoading);
            spinNowLL  = findViewById(R.id.spinNowLL);
            imgSmallWheel = findViewById(R.id.imgSmallWheel);
            textFreeSpinRemain = findViewById(R.id.textFreeSpinRemain);
        }
    }
}
