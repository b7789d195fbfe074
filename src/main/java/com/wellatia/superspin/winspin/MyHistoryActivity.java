/*
 * Loads the signed-in user's transaction history from the server and lists each entry's message. A
 * progress dialog covers the single GET request sent from the shared queue. The request builds a
 * RecyclerView adapter straight over the returned JSON array when the status is true, and
 * otherwise shows the server's message as a toast. A network error closes the dialog and shows the
 * common error toast, so the list stays empty.
 */
package com.wellatia.superspin.winspin;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.wellatia.superspin.winspin.ApiResponses.ApiResponseParameters;
import com.wellatia.superspin.winspin.ApiServices.ApiUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyHistoryActivity extends AppCompatActivity {

    ViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_history);
        // This must come after setContentView: the holder looks up its view in a field
        // initializer, and before the layout is set that lookup would return null.
        viewHolder = new ViewHolder();

        // Uri.encode escapes characters that a query string would change, so an id such as "a+b@x"
        // is sent as "a%2Bb%40x" and is not read with a space in it.
        String url = ApiUrls.API_END_POINT + ApiUrls.SUB_URL_TRANSACTION_HISTORY + "?user_id=" + Uri.encode(SharedPreferences.getAppUserId(MyHistoryActivity.this));

        MyUtils.showProgressDialog(MyHistoryActivity.this, "Loading...");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is closed first on both the response path and the error path, so it
                // never stays up after an answer.
                MyUtils.closeProgressDialog();
                if (response != null) {
                    try {
                        // If the status key is missing or not a boolean, getBoolean throws, and
                        // the catch only logs the error, so nothing is shown to the user.
                        if (response.getBoolean(ApiResponseParameters.MyHistoryResponse.STATUS)) {
                            HistoryAdapter historyAdapter = new HistoryAdapter(response.getJSONArray(ApiResponseParameters.MyHistoryResponse.HISTORY_DATA));
                            // The layout manager is attached only on success, and the adapter
                            // renders nothing without it.
                            viewHolder.myHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(MyHistoryActivity.this));
                            viewHolder.myHistoryRecyclerView.setAdapter(historyAdapter);
                        } else {
                            MyUtils.showToast(MyHistoryActivity.this, response.getString(ApiResponseParameters.MyHistoryResponse.MESSAGE));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    MyUtils.showToast(MyHistoryActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyUtils.closeProgressDialog();
                MyUtils.showToast(MyHistoryActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
            }
        });
        // The timeout and retry count come from shared constants, and the backoff multiplier is
        // Volley's default.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MyConstants.API_TIMEOUT_MS, MyConstants.API_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request is queued on the application-wide queue, which means MyApplication.onCreate
        // must already have run.
        MyApplication.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Caches the screen's list view, which is found once when this holder is built.
     */
    class ViewHolder {
        RecyclerView myHistoryRecyclerView = findViewById(R.id.myHistoryRecyclerView);
    }

    /**
     * Reads rows directly from the JSON array it is given, with no copy, so the item count is
     * always the array's length.
     */
    public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
        private JSONArray listdata;

        public HistoryAdapter(JSONArray listdata) {
            this.listdata = listdata;
        }

        @Override
        public HistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_history, parent, false);
            return new HistoryAdapter.ViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(final HistoryAdapter.ViewHolder viewHolder, int position) {
            try {
                viewHolder.textMessage.setText(listdata.getJSONObject(position).getString(ApiResponseParameters.MyHistoryResponse.HistoryData.HISTORY_MESSAGE));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return listdata.length();
        }

        /**
         * Looks up the message view once per inflated row, so later rebinds do not search again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView textMessage;

            public ViewHolder(View itemView) {
                super(itemView);
                this.textMessage = itemView.findViewById(R.id.textMessage);
            }
        }
    }
}
