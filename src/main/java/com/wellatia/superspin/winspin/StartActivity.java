/*
 * Home menu screen. It pulses the play button with a heartbeat animation and sends each menu entry
 * to its activity: the game, spin coins, offers and refer-and-earn, while exit closes the screen.
 * It loads the round logo, then asks the server for menu settings. The isFreeSpin flag in the
 * reply decides whether the spin-coins entry is shown. A progress dialog is shown before the
 * request and closed in both the success and the error callback.
 */
package com.wellatia.superspin.winspin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.wellatia.superspin.winspin.ApiServices.ApiUrls;
import com.wellatia.superspin.winspin.Utilities.CircleTransform;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends AppCompatActivity {

    LinearLayout playSpinLL;
    LinearLayout getSpinCoinsLL;
    LinearLayout offersForYouLL;
    LinearLayout referLL;
    LinearLayout exitLL;
    ImageView imgWheel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        playSpinLL = findViewById(R.id.playSpinLL);
        // The heartbeat animation is loaded and started once, when the screen is created.
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.anim_heart_beat);
        playSpinLL.startAnimation(myAnim);

        playSpinLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartActivity.this, GameActivity.class));
            }
        });

        getSpinCoinsLL = findViewById(R.id.getSpinCoinsLL);
        getSpinCoinsLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartActivity.this, GetSpinCoinsActivity.class));
            }
        });

        offersForYouLL = findViewById(R.id.offersForYouLL);
        offersForYouLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(StartActivity.this, MoreEarnOffersActivity.class));
            }
        });

        referLL = findViewById(R.id.referLL);
        referLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If launching the refer screen throws, the exception message is shown as a toast
                // and the app keeps running.
                try {
                    startActivity(new Intent(StartActivity.this, ReferAndEarnActivity.class));
                }catch (Exception e){
                    MyUtils.showToast(StartActivity.this,e.getMessage());
                }
            }
        });

        exitLL = findViewById(R.id.exitLL);
        exitLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exit finishes only this activity; other activities below it on the back stack
                // are untouched.
                finish();
            }
        });

        imgWheel=findViewById(R.id.imgWheel);

        // Any failure while loading the logo is ignored, and the view keeps its layout default.
        try {

            imgWheel=findViewById(R.id.imgWheel);
            Glide.with(this).load(R.drawable.logo).transform(new CircleTransform(this)).into(imgWheel);

        }catch (Exception ignored){}

        // Called last, so getSpinCoinsLL is already looked up before the response can change its
        // visibility.
        getMenu();

    }

    private void getMenu(){

        try {

            String uri = ApiUrls.API_END_POINT + ApiUrls.SUB_URL_GET_MENU;

            // Shown before the request is queued; each of the two callbacks closes it.
            MyUtils.showProgressDialog(StartActivity.this,"Wait...");

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, uri, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            // Closed before the body is read, so it goes away even if parsing
                            // fails.
                            MyUtils.closeProgressDialog();

                            if (response != null) {

                                try {
                                    // true shows the spin-coins entry and false hides it with
                                    // GONE, so it takes no space. A missing key throws a
                                    // JSONException, and a null response skips this block; in both
                                    // cases the entry keeps its layout visibility.
                                    if (response.getBoolean("isFreeSpin")) {


                                        getSpinCoinsLL.setVisibility(View.VISIBLE);

                                    } else {

                                        getSpinCoinsLL.setVisibility(View.GONE);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }


                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    MyUtils.closeProgressDialog();

                    // Failures show only a generic toast, and the spin-coins entry keeps its
                    // current visibility.
                    MyUtils.showToast(StartActivity.this, MyConstants.COMMON_ERROR_MESSAGE);

                }
            });

            // Same timeout, retry count and default backoff settings as the sign-in request.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MyConstants.API_TIMEOUT_MS, MyConstants.API_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Queued on the shared request queue from MyApplication; the request runs off the main
            // thread.
            MyApplication.getRequestQueue().add(jsonObjectRequest);

        }catch (Exception ignored){}

    }


}
