/*
 * Fetches the current user's promo offers with one Volley GET and shows them as a vertical list,
 * with one row for each element of the returned JSON array. onCreate sets the layout before it
 * builds the activity's ViewHolder, because that holder looks up the RecyclerView as soon as it is
 * constructed. The response callback hands the raw array to PromoAdapter. The adapter reads each
 * row's fields straight from its JSONObject at bind time and opens the row's link in a browser
 * when its button is pressed. An empty array, a null response or a failed request each ends in a
 * toast instead of a list.
 */
package com.wellatia.superspin.winspin;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;
import com.wellatia.superspin.winspin.ApiServices.ApiUrls;
import com.wellatia.superspin.winspin.ApiResponses.ApiResponseParameters;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreEarnOffersActivity extends AppCompatActivity {

    ViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_earn_offers);
        viewHolder = new ViewHolder();

        // Uri.encode escapes the user id, so characters such as spaces or '&' cannot split the
        // query string.
        String url = ApiUrls.API_END_POINT + ApiUrls.SUB_URL_GET_PROMO_OFFERS + "?user_id=" + Uri.encode(SharedPreferences.getAppUserId(MoreEarnOffersActivity.this));


        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response != null) {
                    try {
                        // Only a non-empty array builds the list; with zero offers the
                        // RecyclerView gets no adapter and the user sees a toast instead.
                        if (response.length() > 0) {
                            PromoAdapter promoAdapter = new PromoAdapter(MoreEarnOffersActivity.this, response);
                            // setHasFixedSize lets the RecyclerView skip re-measuring itself when
                            // items change; the adapter's array is not modified anywhere after
                            // this point.
                            viewHolder.earnMoreRecyclerView.setHasFixedSize(true);
                            viewHolder.earnMoreRecyclerView.setLayoutManager(new LinearLayoutManager(MoreEarnOffersActivity.this));
                            viewHolder.earnMoreRecyclerView.setAdapter(promoAdapter);
                            promoAdapter.notifyDataSetChanged();
                        }
                        else {
                            MyUtils.showToast(MoreEarnOffersActivity.this,"No offers available for now");
                        }
                    } catch (Exception e) {
                        // Any exception while wiring the list is only logged, so the screen stays
                        // empty with no message.
                        e.printStackTrace();
                    }
                } else {
                    MyUtils.showToast(MoreEarnOffersActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyUtils.showToast(MoreEarnOffersActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
            }
        });
        // Timeout and retry count come from MyConstants; with zero retries the backoff multiplier
        // has no effect, and a request that times out goes straight to the error toast.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(MyConstants.API_TIMEOUT_MS, MyConstants.API_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MyApplication.getRequestQueue().add(jsonArrayRequest);
    }

    /**
     * Must be built after setContentView, because the field initializer runs findViewById at
     * construction time and would get null before the layout exists.
     */
    class ViewHolder {
        RecyclerView earnMoreRecyclerView = findViewById(R.id.earnMoreRecyclerView);
    }

    /**
     * Binds each JSONObject in the array to one row. The adapter holds the array by reference and
     * uses its length as the item count.
     */
    public class PromoAdapter extends RecyclerView.Adapter<PromoAdapter.ViewHolder> {
        private JSONArray listdata;
        private Activity activity;


        public PromoAdapter(Activity activity, JSONArray listdata) {
            this.activity = activity;
            this.listdata = listdata;

        }

        @Override
        public PromoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(R.layout.view_more_earn_offers, parent, false);
            return new PromoAdapter.ViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(final PromoAdapter.ViewHolder viewHolder, int position) {
            try {
                // get returns Object, so the cast expects every element to be a JSON object. Each
                // getString below throws JSONException when its key is missing, which stops the
                // binding of that row at that field.
                JSONObject jsonObject = (JSONObject) listdata.get(position);

                //set promo image
                String promoImageLink = jsonObject.getString(ApiResponseParameters.GetPromoOffersResponse.PROMO_IMAGE_LINK);
                // Glide ties the load to the activity's lifecycle and shows img_placeholder until
                // the image arrives.
                Glide.with(activity).load(promoImageLink).placeholder(R.drawable.img_placeholder).into(viewHolder.imgPromoOffer);


                //set promo text
                String description = jsonObject.getString(ApiResponseParameters.GetPromoOffersResponse.DESCRIPTION);
                viewHolder.textOfferDescription.setText(Html.fromHtml(description));

                // The link is read from the row's JSONObject when the button is pressed, not at
                // bind time, so a missing link key only affects that click.
                viewHolder.btnOfferGet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                        MyUtils.openBrowser(activity,jsonObject.getString(ApiResponseParameters.GetPromoOffersResponse.PROMO_LINK));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                //btn name
                viewHolder.btnOfferGet.setText(jsonObject.getString(ApiResponseParameters.GetPromoOffersResponse.BTN_NAME));


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return listdata.length();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgPromoOffer;
            TextView textOfferDescription;
            Button btnOfferGet;



            public ViewHolder(View itemView) {
                super(itemView);
                this.imgPromoOffer = itemView.findViewById(R.id.imgPromoOffer);
                this.textOfferDescription = itemView.findViewById(R.id.textOfferDescription);
                this.btnOfferGet = itemView.findViewById(R.id.btnOfferGet);
            }
        }
    }
}
