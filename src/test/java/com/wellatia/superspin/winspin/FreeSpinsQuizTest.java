package com.wellatia.superspin.winspin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;


import com.wellatia.superspin.winspin.ApiServices.ApiUrls;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FreeSpinsQuizTest extends AppTestBase {

    /** The title of the latest alert, passing over the progress dialogs (also alerts) shown since. */
    static String alertTitle() {
        // The loop has no lower bound: if no matching alert was ever shown, the index goes below
        // zero and get throws, which fails the test. ProgressDialog extends AlertDialog, so it
        // must be skipped explicitly.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; ; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                return shadowOf((AlertDialog) dialog).getTitle().toString();
            }
        }
    }

    @Test
    public void freeSpinsWithLuckyNumberUseChancesAndPayOnMatch() throws Exception {
        StartActivity start = signIn();
        start.findViewById(R.id.getSpinCoinsLL).performClick();
        GetSpinCoinsActivity spins = follow(start, GetSpinCoinsActivity.class);
        // This waits for the server's count of remaining free spins to reach the screen before any
        // spin is tried.
        waitFor(() -> "3".equals(text(spins, R.id.textFreeSpinRemain)));
        assertEquals("0", text(spins, R.id.textSpinCoins));

        // Spinning with no number chosen must only show a toast and start no wheel animation.
        spins.findViewById(R.id.spinNowLL).performClick();
        assertEquals("Choose a lucky number first", ShadowToast.getTextOfLatestToast());
        assertEquals(null, spins.findViewById(R.id.imgOuterWheel).getAnimation());

        // Uses each of the three free chances once, so that after the loop none remain.
        for (int chance = 3; chance > 0; chance--) {
            // The deposits are read from the server before each spin so that each round can check
            // its own payout.
            int deposits = userData().getInt("deposits");
            spins.findViewById(R.id.chooseNumberLL).performClick();
            Dialog numbers = latestDialog();
            GridView grid = numbers.findViewById(R.id.gridNumbers);
            // Drawing frames lets the GridView lay out its cells, which it creates only on layout.
            showFrames(spins, 50);
            assertEquals(12, grid.getChildCount());
            grid.getChildAt(10).findViewById(R.id.btnNumber).performClick();
            assertFalse(numbers.isShowing());
            assertEquals("10", text(spins, R.id.textChoosenNumber));

            spins.findViewById(R.id.spinNowLL).performClick();
            // The 16-second clock jump carries the wheel's animation to its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
            String left = String.valueOf(chance - 1);
            waitFor(() -> left.equals(text(spins, R.id.textFreeSpinRemain)));
            boolean matched = alertTitle().equals("Congratulations...");
            assertTrue(matched || alertTitle().equals("Bad Luck"));
            // A match pays 10 deposits and a miss pays nothing, for example 0 becomes 10 after a
            // match.
            assertEquals(deposits + (matched ? 10 : 0), userData().getInt("deposits"));
            assertEquals(String.valueOf(userData().getInt("deposits")), text(spins, R.id.textSpinCoins));
            // The chosen number is reset after each spin, so every round must pick again.
            assertEquals("Choose lucky number", text(spins, R.id.textChoosenNumber));
        }
        assertEquals(0, userData().getInt("freeSpinChances"));

        // When the same animation object is still there after the tap, no new spin has started.
        Animation last = spins.findViewById(R.id.imgOuterWheel).getAnimation();
        spins.findViewById(R.id.spinNowLL).performClick();
        assertEquals("No spin available", alertTitle());
        assertSame(last, spins.findViewById(R.id.imgOuterWheel).getAnimation());
    }

    /** Opens the quiz from the deposit dialog's quiz row and waits for its questions. */
    QuizActivity openQuiz() {
        GameActivity game = openGame(signIn());
        game.findViewById(R.id.btnAddSpin).performClick();
        latestDialog().findViewById(R.id.quizLL).performClick();
        QuizActivity quiz = follow(game, QuizActivity.class);
        // The quiz counts as loaded once its start panel is shown.
        waitFor(() -> quiz.findViewById(R.id.quizStartLL).getVisibility() == View.VISIBLE);
        return quiz;
    }

    @Test
    public void quizThatFailsToLoadSaysSoAndCloses() {
        GameActivity game = openGame(signIn());
        // The failure is set after the game screen has loaded, so only the quiz fetch fails.
        server.failing = ApiUrls.SUB_URL_GET_QUIZ;
        game.findViewById(R.id.btnAddSpin).performClick();
        latestDialog().findViewById(R.id.quizLL).performClick();
        QuizActivity quiz = follow(game, QuizActivity.class);
        waitFor(quiz::isFinishing);
        assertEquals(MyConstants.COMMON_ERROR_MESSAGE + ", TRY AGAIN", ShadowToast.getTextOfLatestToast());
    }

    static void answer(QuizActivity quiz, int button) {
        quiz.findViewById(button).performClick();
    }

    @Test
    public void quizWithEnoughCorrectAnswersAddsPrize() throws Exception {
        QuizActivity quiz = openQuiz();
        // The start message states the rule that 2 correct answers out of 3, given in time, win
        // the prize.
        assertEquals("Answer 2 of 3 questions in time to win", text(quiz, R.id.textQuizStartMessage));
        quiz.findViewById(R.id.btnStart).performClick();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.quizLL).getVisibility());
        assertEquals("(1)    1 + 1 = ?", text(quiz, R.id.textQuestion));
        assertEquals("2", text(quiz, R.id.btnAns2));
        // Two seconds of a ten-second timer leave "08", which shows the timer's two-digit format.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("08", text(quiz, R.id.textTimer));
        // A tap moves on to the next question at once, with no wait.
        answer(quiz, R.id.btnAns2);
        assertEquals("(2)    2 + 2 = ?", text(quiz, R.id.textQuestion));
        answer(quiz, R.id.btnAns2);
        answer(quiz, R.id.btnAns1);
        // The clock jump lets the result dialog come up; waitFor then covers the prize request's
        // answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        waitFor(() -> latestDialog().findViewById(R.id.textCoinsWon) != null);
        assertEquals("20", text(latestDialog(), R.id.textCoinsWon));
        assertEquals(View.VISIBLE, latestDialog().findViewById(R.id.coinsLL).getVisibility());
        // The player is new and starts with 0 deposits, so the whole prize of 20 shows up here.
        assertEquals(20, userData().getInt("deposits"));
    }

    @Test
    public void quizWithTooFewCorrectAnswersLosesAndResultsShowEachAnswer() throws Exception {
        QuizActivity quiz = openQuiz();
        quiz.findViewById(R.id.btnStart).performClick();
        answer(quiz, R.id.btnAns2);
        // Only two questions are answered, which leaves the third to run out its timer.
        answer(quiz, R.id.btnAns3);
        // Eleven seconds passes the ten-second limit on the third question.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Dialog lost = latestDialog();
        assertEquals("Better luck next time\nPlay Again", text(lost, R.id.textDialogMessage));
        assertEquals(View.GONE, lost.findViewById(R.id.coinsLL).getVisibility());
        // settle gives a prize request that should not have been sent time to land, so the 0 below
        // is a real check.
        settle();
        assertEquals(0, userData().getInt("deposits"));

        // Getting the results closes the quiz and opens the results screen.
        lost.findViewById(R.id.textGetResult).performClick();
        assertTrue(quiz.isFinishing());
        AfterQuizActivity results = follow(quiz, AfterQuizActivity.class);
        assertEquals("Correct Answers : 1", text(results, R.id.textCorrectCount));
        ListView list = results.findViewById(R.id.listView);
        // The third question timed out, so its row shows "No Answer" and "Not Answered".
        String[][] rows = {{"(1)    1 + 1 = ?", "2", "2", "Correct"}, {"(2)    2 + 2 = ?", "6", "4", "Incorrect"},
                {"(3)    3 + 3 = ?", "No Answer", "6", "Not Answered"}};
        for (int i = 0; i < rows.length; i++) {
            // Rows are built directly from the adapter, because an undrawn ListView has no row
            // views of its own.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.textQuestion)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.btnYourAnswer)).getText().toString());
            assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.btnCorrectAnswer)).getText().toString());
            assertEquals(rows[i][3], ((TextView) row.findViewById(R.id.textStatus)).getText().toString());
        }
    }
}
