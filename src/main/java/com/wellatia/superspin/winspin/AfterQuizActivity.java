/*
 * Shows the result of a finished quiz from the shared MyConstants.QUIZ_DATA_LIST: a count of the
 * entries whose isCorrect() is true, and one row per question built by ResultAdapter.
 */
package com.wellatia.superspin.winspin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.wellatia.superspin.winspin.ApiResponses.QuizData;

import java.util.List;

public class AfterQuizActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_quiz);

        ListView listView = findViewById(R.id.listView);

        try {

            TextView textCorrectCount = findViewById(R.id.textCorrectCount);

            int correctCount = 0;

            // The count uses isCorrect() alone, while each row's status below compares answer
            // strings, so the two are worked out independently.
            for (int i = 0; i < MyConstants.QUIZ_DATA_LIST.size(); i++) {
                if (MyConstants.QUIZ_DATA_LIST.get(i).isCorrect()) correctCount++;
            }

            textCorrectCount.setText("Correct Answers : " + correctCount);

            // The adapter is given the list itself, so rows appear in the same order as the
            // questions.
            ResultAdapter resultAdapter = new ResultAdapter(this, MyConstants.QUIZ_DATA_LIST);

            listView.setAdapter(resultAdapter);
            listView.setDivider(null);

        } catch (Exception e) {

        }
    }

    /**
     * Row adapter over the quiz list; it inflates a new row on every getView call.
     */
    class ResultAdapter extends ArrayAdapter<QuizData> {

        private Activity context;
        private List<QuizData> list;


        public ResultAdapter(Activity context, List<QuizData> list) {
            super(context, R.layout.view_result_item, list);

            this.context = context;
            this.list = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = context.getLayoutInflater();
            View rowView = inflater.inflate(R.layout.view_result_item, null, true);

            final QuizData quizData = list.get(position);

            TextView textQuestion = rowView.findViewById(R.id.textQuestion);
            TextView textStatus = rowView.findViewById(R.id.textStatus);
            final AppCompatButton btnYourAnswer = rowView.findViewById(R.id.btnYourAnswer);
            final AppCompatButton btnCorrectAnswer = rowView.findViewById(R.id.btnCorrectAnswer);

            try {

                // Rows are numbered from one, so position 0 shows as "(1)" and four spaces before
                // the question text.
                textQuestion.setText("(" + (position + 1) + ")" + "    " + quizData.getQuestion());

                // Both null and the empty string count as no answer, here and in the status check
                // below.
                if (quizData.getSelectedAnswer() == null || quizData.getSelectedAnswer().equals("")) {
                    btnYourAnswer.setText("No Answer");
                } else {
                    btnYourAnswer.setText(quizData.getSelectedAnswer());
                }
                btnCorrectAnswer.setText(quizData.getCorrectAnswer());

                //Set status not answered, correct or incorrect on base of selected answer
                if (quizData.getSelectedAnswer() == null || quizData.getSelectedAnswer().equals("")) {
                    textStatus.setText("Not Answered");
                } else if (quizData.getSelectedAnswer().equals(quizData.getCorrectAnswer())) {
                    textStatus.setText("Correct");
                    textStatus.setTextColor(getResources().getColor(R.color.colorGreen));
                } else {
                    textStatus.setText("Incorrect");
                    textStatus.setTextColor(getResources().getColor(R.color.colorRed));
                }

            } catch (Exception e) {
                // If filling the row fails, the error is logged and the row is still returned with
                // whatever fields were already set.
                Log.e("Newerror", e.getMessage());
            }

            return rowView;

        }


    }
}
