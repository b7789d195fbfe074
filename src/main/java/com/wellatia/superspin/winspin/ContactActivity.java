/*
 * Shows a user's support chat and lets them send a new message to the server. onResume reloads the
 * whole conversation each time the screen comes forward, replacing the shared list that
 * ChatContactAdapter draws from. Tapping submit sends the typed text and, on a positive status,
 * appends a local row without reloading. Both calls are Volley GET requests that put the user id
 * and text URL-encoded into the query, show a progress dialog before sending and close it in every
 * callback, and use the same retry policy from MyConstants.
 */
package com.wellatia.superspin.winspin;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.wellatia.superspin.winspin.ApiServices.ApiUrls;
import com.wellatia.superspin.winspin.ApiResponses.ApiResponseParameters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactActivity extends AppCompatActivity {

    // UI Variable
    EditText editMessage;
    ImageView imgMessageSubmit;
    ListView chatListView;
    /**
     * Built in onCreate over the same list object that both network callbacks edit, so a change to
     * list followed by notifyDataSetChanged is what refreshes the screen.
     */
    ChatContactAdapter chatContactAdapter;

    // Variables
    List<JSONObject> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        // Got the id of views
        editMessage = findViewById(R.id.editMessage);
        imgMessageSubmit = findViewById(R.id.imgMessageSubmit);
        chatListView = findViewById(R.id.chatListView);

        // Initialization of variables
        chatContactAdapter = new ChatContactAdapter(this, list);
        chatListView.setAdapter(chatContactAdapter);
        chatListView.setDivider(null);

        imgMessageSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a completely empty box is skipped; text made only of spaces is still sent.
                if (!editMessage.getText().toString().isEmpty()) {

                    MyUtils.showProgressDialog(ContactActivity.this, "Wait...");

                    // Uri.encode escapes the user id and the message, so "hi there" goes out as
                    // "hi%20there" and an ampersand in the text cannot split the query.
                    String url = ApiUrls.API_END_POINT + ApiUrls.SUB_URL_SUBMIT_MESSAGE + "?" + "user_id=" + Uri.encode(SharedPreferences.getAppUserId(ContactActivity.this)) + "&message=" + Uri.encode(editMessage.getText().toString());

                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            MyUtils.closeProgressDialog();

                            if (response != null) {

                                try {
                                    boolean status = response.getBoolean(ApiResponseParameters.CommonResponse.STATUS);

                                    if (status) {

                                        // The row takes the box's text as it is when the reply
                                        // arrives, and uses literal keys that must match the
                                        // ApiResponseParameters names the adapter reads, or that
                                        // row stays blank.
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("question", editMessage.getText().toString());
                                        jsonObject.put("answer", "");
                                        jsonObject.put("chatStatus", "Not Answered");
                                        jsonObject.put("dateTime", new Date().toString());

                                        list.add(jsonObject);
                                        chatContactAdapter.notifyDataSetChanged();

                                        // The box is cleared only after a positive status, so the
                                        // text remains after a refused send.
                                        editMessage.setText("");
                                        editMessage.clearFocus();
                                    }

                                    // The server message is shown whether the status was true or
                                    // false; a missing status or message key falls through to the
                                    // generic error toast.
                                    String message = response.getString(ApiResponseParameters.CommonResponse.MESSAGE);
                                    MyUtils.showToast(ContactActivity.this, message);

                                } catch (Exception e) {
                                    MyUtils.showToast(ContactActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                                }

                            } else {
                                MyUtils.showToast(ContactActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A network failure on send only closes the dialog and shows no
                            // message, unlike the list request.
                            MyUtils.closeProgressDialog();
                        }
                    });
                    // The timeout and retry count come from MyConstants; on each retry Volley
                    // grows the timeout by its default backoff multiplier.
                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MyConstants.API_TIMEOUT_MS, MyConstants.API_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    MyApplication.getRequestQueue().add(jsonObjectRequest);

                }


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This also runs on first start, right after onCreate, and drops any rows added locally
        // since the last load.
        getChatContactList();

    }

    public void getChatContactList() {

        MyUtils.showProgressDialog(this, "Loading...");

        String url = ApiUrls.API_END_POINT + ApiUrls.SUB_URL_CONTACT_CHAT_LIST + "?" + "user_id=" + Uri.encode(SharedPreferences.getAppUserId(this));

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                MyUtils.closeProgressDialog();

                if (response != null) {

                    try {

                        // A false status shows the server's message and leaves the current list
                        // unchanged; a missing status key shows the exception's message instead.
                        if (!response.getBoolean(ApiResponseParameters.ContactChatListResponse.STATUS)) {
                            MyUtils.showToast(ContactActivity.this, response.getString(ApiResponseParameters.ContactChatListResponse.MESSAGE));
                            return;
                        }

                    } catch (Exception e) {
                        MyUtils.showToast(ContactActivity.this, e.getMessage());
                        e.printStackTrace();
                        return;
                    }

                    try {

                        // If the array key is absent, the exception comes before list.clear, so
                        // the old rows stay on screen.
                        JSONArray chatJsonArray = response.getJSONArray(ApiResponseParameters.ContactChatListResponse.CONTACT_CHAT_LIST);

                        // The server returns the full list, so replace what is shown
                        list.clear();
                        for (int i = 0; i < chatJsonArray.length(); i++) {
                            list.add(chatJsonArray.getJSONObject(i));
                        }

                        chatContactAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        MyUtils.showToast(ContactActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                    }

                } else {
                    MyUtils.showToast(ContactActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyUtils.closeProgressDialog();
                MyUtils.showToast(ContactActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MyConstants.API_TIMEOUT_MS, MyConstants.API_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getRequestQueue().add(jsonObjectRequest);
    }

    class ChatContactAdapter extends ArrayAdapter<JSONObject> {

        private Activity activity;
        private List<JSONObject> list;

        public ChatContactAdapter(Activity activity, List<JSONObject> list) {
            super(activity, R.layout.chat_contact_view, list);

            this.activity = activity;
            this.list = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater layoutInflater = activity.getLayoutInflater();
            // A new row is inflated on every call.
            View view = layoutInflater.inflate(R.layout.chat_contact_view, null, true);

            JSONObject jsonObject = list.get(position);

            TextView textDateTime = view.findViewById(R.id.textDateTime);
            TextView textMessageStatus = view.findViewById(R.id.textMessageStatus);
            TextView textChatQuestion = view.findViewById(R.id.textChatQuestion);
            TextView textChatAnswer = view.findViewById(R.id.textChatAnswer);

            try {

                // The four fields are filled in order; if a key is missing, getString throws, and
                // the fields after it keep their layout text.
                textDateTime.setText(jsonObject.getString(ApiResponseParameters.ContactChatListResponse.ContactChatList.DATE_TIME));
                textMessageStatus.setText(jsonObject.getString(ApiResponseParameters.ContactChatListResponse.ContactChatList.CHAT_STATUS));
                textChatQuestion.setText(jsonObject.getString(ApiResponseParameters.ContactChatListResponse.ContactChatList.QUESTION));
                textChatAnswer.setText(jsonObject.getString(ApiResponseParameters.ContactChatListResponse.ContactChatList.ANSWER));

            } catch (Exception e) {
            }

            return view;
        }
    }
}
