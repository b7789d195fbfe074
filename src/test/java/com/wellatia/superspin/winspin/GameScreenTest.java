package com.wellatia.superspin.winspin;

import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.NetworkDispatcher;
import com.wellatia.superspin.winspin.ApiServices.ApiUrls;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameScreenTest extends AppTestBase {

    @Test
    public void gameScreenShowsBalancesSpinButtonWinnersAndReferRow() throws Exception {
        StartActivity start = signIn();
        deposit(100);
        call(ApiUrls.SUB_URL_SET_USER_DATA, "user_id=" + email + "&winnings=30");
        // The screen opens after both server changes, so its first load already includes them.
        GameActivity game = openGame(start);
        assertEquals("90", text(game, R.id.textSpinCoins));
        assertEquals("30", text(game, R.id.textWinningCoins));
        assertEquals(View.VISIBLE, game.findViewById(R.id.spinNowLL).getVisibility());
        // The winners list loads separately from the balances, so it has its own wait.
        waitFor(() -> game.findViewById(R.id.textWinnersListLoading).getVisibility() == View.GONE);
        assertTrue(text(game, R.id.textWinnersList).contains(email + "  Won 30"));
        assertEquals(View.VISIBLE, game.findViewById(R.id.referLL).getVisibility());
        assertTrue(text(game, R.id.textReferCodeEnterBenefit).startsWith("Enter a friend's code"));

        // Sign-in, home menu and game screen calls all share one queue and its four network threads.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count() == 4);
    }

    @Test
    public void emailWithPlusSignLoadsItsOwnBalances() throws Exception {
        // A '+' in an email read unencoded from a query turns into a space and would address
        // another user, so the balance shown proves the id was encoded.
        email = "ravi+" + email;
        StartActivity start = signIn();
        deposit(40);
        GameActivity game = openGame(start);
        assertEquals("40", text(game, R.id.textSpinCoins));
    }

    @Test
    public void promoDialogOpensOnceForAnImageLink() throws Exception {
        // Putting the email in the image link makes it unique to this player.
        server.promo.put("status", true).put("promoImageLink", "https://example.org/" + email + ".png").put("btnName", "See offer");
        StartActivity start = signIn();
        openGame(start);
        Dialog promo = latestDialog();
        assertEquals("See offer", text(promo, R.id.btnPromoOffer));
        promo.findViewById(R.id.imgCloseDialog).performClick();
        assertFalse(promo.isShowing());
        // Opening the game a second time must not show the promo again, so the closed dialog is
        // still the latest one.
        openGame(start);
        assertSame(promo, latestDialog());
    }

    @Test
    public void updateDialogOpensForNewerVersionAndRequiredHidesCancel() throws Exception {
        // A newer version that is not marked as required gives an update dialog that can be
        // cancelled.
        server.appUpdate.put("status", true).put("newVersion", "1.2").put("title", "Version 1.2");
        StartActivity start = signIn();
        openGame(start);
        Dialog optional = latestDialog();
        assertEquals("Version 1.2", text(optional, R.id.textDialogTitle));
        assertEquals(View.VISIBLE, optional.findViewById(R.id.btnCancel).getVisibility());
        // Once the version is marked required, the next opening shows a new dialog without the
        // cancel button.
        server.appUpdate.put("isRequired", true);
        openGame(start);
        assertNotSame(optional, latestDialog());
        assertEquals(View.GONE, latestDialog().findViewById(R.id.btnCancel).getVisibility());
    }

    @Test
    public void userTheServerDoesNotKnowGetsItsMessage() {
        // The user is stored on the device but is unknown to the server.
        SharedPreferences.setUserDetails(RuntimeEnvironment.getApplication(), "ghost", "ghost@mail.test", "ghost@mail.test", null);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("User not found", ShadowToast.getTextOfLatestToast());
        // The loading label stays because no balances ever arrive.
        assertEquals(View.VISIBLE, game.findViewById(R.id.textSpinCoinsLoading).getVisibility());
    }

    /** Spins once and checks the balances and the dialog against what the server kept. */
    void spinAndCheck(GameActivity game, int depositsBefore, int winningsBefore) throws Exception {
        // The current dialog is captured so that the wait below can detect a new one.
        Dialog before = latestDialog();
        game.findViewById(R.id.spinNowLL).performClick();
        // The spin button is hidden while the wheel turns.
        assertEquals(View.GONE, game.findViewById(R.id.spinNowLL).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        waitFor(() -> latestDialog() != before && latestDialog().isShowing());
        JSONObject kept = userData();
        // One spin costs exactly SPIN_AMOUNT of deposits.
        assertEquals(depositsBefore - MyUtils.SPIN_AMOUNT, kept.getInt("deposits"));
        assertEquals(String.valueOf(kept.getInt("deposits")), text(game, R.id.textSpinCoins));
        assertEquals(String.valueOf(kept.getInt("winnings")), text(game, R.id.textWinningCoins));
        // The change in winnings decides which result text to expect; when it is positive, the
        // dialog must show that same amount.
        int value = kept.getInt("winnings") - winningsBefore;
        if (value > 0) {
            assertEquals(String.valueOf(value), text(latestDialog(), R.id.textCoinsWon));
        }
        ArrayList<View> found = new ArrayList<>();
        latestDialog().getWindow().getDecorView()
                .findViewsWithText(found, value > 0 ? "You won" : "Better luck next time", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertEquals(View.VISIBLE, game.findViewById(R.id.spinNowLL).getVisibility());
        // Closing with OK leaves this dialog as the one the next spin compares against.
        latestDialog().findViewById(R.id.btnOk).performClick();
    }

    @Test
    public void spinWithDepositsTurnsWheelAndShowsWinOrLose() throws Exception {
        StartActivity start = signIn();
        deposit(100);
        GameActivity game = openGame(start);
        // Below 350 winnings the wheel only stops on a win.
        spinAndCheck(game, 100, 0);
        int winnings = userData().getInt("winnings");
        // Close to the 500 needed to redeem, it (nearly always) stops on a loss.
        call(ApiUrls.SUB_URL_SET_USER_DATA, "user_id=" + email + "&winnings=" + (495 - winnings));
        GameActivity again = openGame(start);
        spinAndCheck(again, 80, 495);
    }

    @Test
    public void spinWithoutDepositsLeadsToDepositDialog() {
        GameActivity game = openGame(signIn());
        game.findViewById(R.id.spinNowLL).performClick();
        Dialog noDeposits = latestDialog();
        assertTrue(noDeposits.isShowing());
        // A spin without deposits opens a dialog and must not start the wheel.
        assertNull(game.findViewById(R.id.imgOuterWheel).getAnimation());
        // The add-coins button replaces the dialog with the deposit dialog and its amount field.
        noDeposits.findViewById(R.id.btnAddCoins).performClick();
        assertFalse(noDeposits.isShowing());
        assertTrue(latestDialog().isShowing());
        assertTrue(latestDialog().findViewById(R.id.editCoinsToAdd) instanceof EditText);
    }

    @Test
    public void menuIconTogglesDrawerAndItsRowsOpenTheirScreens() {
        GameActivity game = openGame(signIn());
        DrawerLayout drawer = game.findViewById(R.id.drawer_layout);
        game.findViewById(R.id.imgMenuIcon).performClick();
        // A second of frames lets the drawer's slide animation finish before its state is checked.
        showFrames(game, 1000);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        game.findViewById(R.id.imgMenuIcon).performClick();
        showFrames(game, 1000);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        assertEquals(email, text(game, R.id.textUserName));

        // The rows and the screens are matched by index.
        int[] rows = {R.id.myHistoryLL, R.id.contactLL, R.id.earnMoreLL, R.id.referAndEarnLL};
        Class<?>[] screens = {MyHistoryActivity.class, ContactActivity.class, MoreEarnOffersActivity.class, ReferAndEarnActivity.class};
        for (int i = 0; i < rows.length; i++) {
            game.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(game).getComponent().getClassName());
        }
        assertTermsAndPrivacyOpen(game, R.id.termsAndConditionsLL, R.id.privacyPolicyLL);
    }

    @Test
    public void friendsReferralCodeAddsDepositsAndHidesRow() throws Exception {
        // players was incremented before this test, so this code is unique to this test's friend.
        signUpFriend("FR" + players + "CODE9");
        GameActivity game = openGame(signIn());
        EditText code = game.findViewById(R.id.editFriendsReferCode);

        // A code that is too short is rejected on the device, with a field error and no request.
        code.setText("SHORT");
        game.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter a valid referral code", code.getError().toString());

        // This code passes the device's check, but the server rejects it and adds no deposits.
        code.setText("UNKNOWN9");
        game.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid referral code", ShadowToast.getTextOfLatestToast());
        assertEquals(0, userData().getInt("deposits"));

        code.setText("FR" + players + "CODE9");
        game.findViewById(R.id.btnSubmit).performClick();
        // A valid code adds 20 deposits and hides the referral row.
        waitFor(() -> "20".equals(text(game, R.id.textSpinCoins)));
        assertEquals(View.GONE, game.findViewById(R.id.referLL).getVisibility());
        assertEquals(20, userData().getInt("deposits"));
    }
}
