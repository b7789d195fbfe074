/*
 * Runs a timed multiple-choice quiz. getQuiz loads the questions and reward settings when the
 * screen opens, the start button shows the first question and starts the countdown, and each
 * answer button records a choice and moves to the next question. Two counters advance side by
 * side: one for the next question to show and one for the question being answered. Scoring happens
 * only when the countdown ends, not when the last question is answered. The full server response
 * is kept because the timer length, reward and pass mark are read from it later.
 */
package com.wellatia.superspin.winspin;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.wellatia.superspin.winspin.ApiServices.ApiUrls;
import com.wellatia.superspin.winspin.ApiResponses.ApiResponseParameters;
import com.wellatia.superspin.winspin.ApiResponses.QuizData;
import com.wellatia.superspin.winspin.AppDialogs.QwinDialog;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizActivity extends AppCompatActivity {
    TextView textQuestion, textTimer,textQuizStartMessage;
    Button btnAns1, btnAns2, btnAns3, btnAns4, btnStart;

    CountDownTimer waitTimer;
    /**
     * selectedIndex is the next question setQuestion will show, and selectedAnswerIndex is the
     * question the next answer belongs to; once the first question is shown, selectedIndex runs
     * one ahead.
     */
    int selectedIndex = 0, selectedAnswerIndex = 0;

    /**
     * Null until getQuiz receives a response; the start button does nothing while it is null.
     */
    JSONObject responseJsonObject = null;

    List<QuizData> list = new ArrayList<>();
    LinearLayout quizLL, quizStartLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        textQuestion = findViewById(R.id.textQuestion);
        btnAns1 = findViewById(R.id.btnAns1);
        btnAns2 = findViewById(R.id.btnAns2);
        btnAns3 = findViewById(R.id.btnAns3);
        btnAns4 = findViewById(R.id.btnAns4);

        textTimer = findViewById(R.id.textTimer);
        textQuizStartMessage = findViewById(R.id.textQuizStartMessage);
        quizLL = findViewById(R.id.quizLL);
        quizStartLL = findViewById(R.id.quizStartLL);
        btnStart = findViewById(R.id.btnStart);

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (responseJsonObject != null) {
                    // Shows question one before the panels switch and the countdown begins.
                    setQuestion();
                    try {
                        quizLL.setVisibility(View.VISIBLE);
                        quizStartLL.setVisibility(View.GONE);
                        // QUIZ_TIME is read as a string and parsed as a number of seconds, so for
                        // example "60" gives a one-minute countdown.
                        startTimer(responseJsonObject.getString(ApiResponseParameters.GetQuizResponse.WON_AMOUNT), Long.parseLong(responseJsonObject.getString(ApiResponseParameters.GetQuizResponse.QUIZ_TIME)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        btnAns1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The answer recorded is the button's visible text, and it is compared with the
                // correct answer as an exact string.
                setMyAnswer(btnAns1.getText().toString());
                // After the last question, setQuestion shows nothing new, so the final question
                // stays on screen and further taps only advance selectedAnswerIndex until the
                // timer ends.
                setQuestion();
            }
        });
        btnAns2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMyAnswer(btnAns2.getText().toString());
                setQuestion();
            }
        });
        btnAns3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMyAnswer(btnAns3.getText().toString());
                setQuestion();
            }
        });
        btnAns4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMyAnswer(btnAns4.getText().toString());
                setQuestion();
            }
        });


        getQuiz();


    }

    /**
     * Records and grades the answer for the current question. With three questions, taps one to
     * three fill entries 0 to 2, and any later tap only logs and increments the counter.
     */
    private void setMyAnswer(String myAnswer) {
        if (selectedAnswerIndex < list.size()) {
            list.get(selectedAnswerIndex).setSelectedAnswer(myAnswer);
            if (myAnswer.equals(list.get(selectedAnswerIndex).getCorrectAnswer())) {
                list.get(selectedAnswerIndex).setCorrect(true);
                Log.e("Answer", "correct");
            } else{
                list.get(selectedAnswerIndex).setCorrect(false);
                Log.e("Answer", "incorrect");
            }

        } else if (selectedAnswerIndex >= list.size()) {
            Log.e("QuizActivity", "Done");
        }

        selectedAnswerIndex++;
    }

    private void startTimer(String wonAmount, long qTime) {
        // Runs for qTime seconds in one-second ticks. Its own counter starts at qTime and drops by
        // one on each tick, so with qTime 60 the first tick shows 59.
        waitTimer = new CountDownTimer(qTime * 1000, 1000) {
            private long time = qTime;

            @Override
            public void onTick(long millisUntilFinished) {
                time--;


                // Pads single digits so the display always has two characters, for example 7 shows
                // as "07".
                if (time < 10) {
                    textTimer.setText("0" + time);

                } else {
                    textTimer.setText(time + "");

                }
            }

            @Override
            public void onFinish() {
                Log.d("CountDown", "DONE");
                try {
                    int correctCount = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isCorrect()) {
                            correctCount++;
                        }
                    }
                    Log.e("Count", correctCount + "");

                    // The pass mark comes from REQUIRED_CORRECT_ANSWERS. With 5 required and 4
                    // correct, the no-win dialog opens; with 5 or more, the coin credit is sent,
                    // and the win dialog appears only if the server confirms it.
                    if (correctCount < Integer.parseInt(responseJsonObject.getString(ApiResponseParameters.GetQuizResponse.REQUIRED_CORRECT_ANSWERS))) {
                        QwinDialog qwinDialog = new QwinDialog(QuizActivity.this);
                        qwinDialog.openDialog(wonAmount, list, false);
                    } else {
                        addSpinCoins(wonAmount);
                    }
                } catch (Exception e) {
                    // Any failure here, including a missing or non-numeric pass mark, is only
                    // logged, so no dialog appears.
                    Log.e("ERROR", e.getMessage());
                }
            }
        }.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the timer only exists once the quiz has been started
        if (waitTimer != null) {
            waitTimer.cancel();
        }
    }

    private void getQuiz() {
        // Both callbacks close this dialog before doing anything else.
        MyUtils.showProgressDialog(QuizActivity.this, "Loading...");

        String url = ApiUrls.API_END_POINT + ApiUrls.SUB_URL_GET_QUIZ + "?user_id=" + Uri.encode(SharedPreferences.getAppUserId(QuizActivity.this));


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MyUtils.closeProgressDialog();

                // Stored before the status check; on a false status or a parse error the activity
                // finishes anyway.
                responseJsonObject = response;
                if (response != null) {
                    try {
                        if (response.getBoolean(ApiResponseParameters.GetQuizResponse.STATUS)) {
                            JSONArray jsonArray = response.getJSONArray(ApiResponseParameters.GetQuizResponse.QUIZ_LIST);
                            for (int i = 0; i < jsonArray.length(); i++) {

                                // Each element becomes one QuizData holding the question, four
                                // answers and the correct answer text. A missing key throws, which
                                // leads to the error toast and finish.
                                JSONObject jsonObject = response.getJSONArray(ApiResponseParameters.GetQuizResponse.QUIZ_LIST).getJSONObject(i);

                                String question = jsonObject.getString(ApiResponseParameters.GetQuizResponse.QuizList.QUESTION);

                                String ans1 = jsonObject.getString(ApiResponseParameters.GetQuizResponse.QuizList.ANSWER1);
                                String ans2 = jsonObject.getString(ApiResponseParameters.GetQuizResponse.QuizList.ANSWER2);
                                String ans3 = jsonObject.getString(ApiResponseParameters.GetQuizResponse.QuizList.ANSWER3);
                                String ans4 = jsonObject.getString(ApiResponseParameters.GetQuizResponse.QuizList.ANSWER4);

                                String correctAnswer = jsonObject.getString(ApiResponseParameters.GetQuizResponse.QuizList.CORRECT_ANSWER);

                                list.add(new QuizData(question, ans1, ans2, ans3, ans4, correctAnswer));
                            }

                            // Keeps the quiz panel hidden and the start panel visible until the
                            // user presses start.
                            quizLL.setVisibility(View.GONE);
                            quizStartLL.setVisibility(View.VISIBLE);
                            textQuizStartMessage.setText(Html.fromHtml(response.getString(ApiResponseParameters.GetQuizResponse.START_QUIZ_MESSAGE)));


                        } else {
                            MyUtils.showToast(QuizActivity.this, MyConstants.COMMON_ERROR_MESSAGE + ", TRY AGAIN");
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyUtils.showToast(QuizActivity.this, MyConstants.COMMON_ERROR_MESSAGE + ", TRY AGAIN");
                        finish();
                    }
                } else {
                    // A null body shows the toast but leaves the screen open, while the other
                    // failures close it.
                    MyUtils.showToast(QuizActivity.this, MyConstants.COMMON_ERROR_MESSAGE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyUtils.closeProgressDialog();
                MyUtils.showToast(QuizActivity.this, MyConstants.COMMON_ERROR_MESSAGE + ", TRY AGAIN");
                // A load failure closes the screen, so the user never sees a quiz with no
                // questions.
                finish();
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MyConstants.API_TIMEOUT_MS, MyConstants.API_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MyApplication.getRequestQueue().add(jsonObjectRequest);
    }

    private void setQuestion() {
        if (selectedIndex < list.size()) {
            QuizData quizData = list.get(selectedIndex);
            // Numbers questions from one, so the first shows as "(1)", then four spaces, then the
            // question text.
            textQuestion.setText("(" + (selectedIndex + 1) + ")    " + quizData.getQuestion());
            textQuestion.startAnimation(AnimationUtils.loadAnimation(QuizActivity.this, R.anim.anim_heart_beat_limited));

            btnAns1.setText(quizData.getAnswer1());
            btnAns2.setText(quizData.getAnswer2());
            btnAns3.setText(quizData.getAnswer3());
            btnAns4.setText(quizData.getAnswer4());

            // Advances only when a question is actually shown.
            selectedIndex++;
        }


    }

    private void addSpinCoins(final String wonAmount) {

        try {
            // The timestamp uses the device's default date-time format and is appended to the URL
            // as it is.
            DateFormat df = DateFormat.getDateTimeInstance();
            String currentDateTimeString = df.format(new Date());


            // The won amount is sent as both amount_to_add and amount_to_pay, payment_to and
            // transaction_ref_id are left empty, and payment_mode marks the credit as coming from
            // the quiz.
            String url = ApiUrls.API_END_POINT + ApiUrls.SUB_URL_ADD_COINS + "?user_id=" + Uri.encode(SharedPreferences.getAppUserId(QuizActivity.this)) +
                    "&amount_to_add=" + wonAmount +
                    "&amount_to_pay=" + wonAmount +
                    "&payment_to=" +
                    "&transaction_ref_id=" +
                    "&payment_mode=quiz" +
                    "&transaction_time=" + currentDateTimeString;

            MyUtils.showProgressDialog(QuizActivity.this, "Wait...");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    MyUtils.closeProgressDialog();
                    if (response != null) {
                        try {
                            // The win dialog opens only on a true status; a false status just
                            // closes the progress dialog and shows nothing else.
                            if (response.getBoolean(ApiResponseParameters.AppUserDataResponse.STATUS)) {

                                QwinDialog qwinDialog = new QwinDialog(QuizActivity.this);
                                qwinDialog.openDialog(wonAmount, list, true);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        MyUtils.showToast(QuizActivity.this, MyConstants.COMMON_ERROR_MESSAGE);

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    MyUtils.closeProgressDialog();
                    MyUtils.showToast(QuizActivity.this, MyConstants.COMMON_ERROR_MESSAGE);

                }
            });
            // With zero retries, a credit request that times out is not sent again, so a slow
            // server leads to the error toast rather than a second request.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MyConstants.API_TIMEOUT_MS, MyConstants.API_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            MyApplication.getRequestQueue().add(jsonObjectRequest);
        } catch (Exception e) {

        }
    }


}
