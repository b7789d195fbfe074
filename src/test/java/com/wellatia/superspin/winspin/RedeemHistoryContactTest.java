/*
 * Robolectric tests of redeeming winnings, the history screen and the contact chat. Each test
 * first sets the player's state on the server through call(), then checks both the screen and the
 * server's copy. The redeem tests share two helpers: gameWith600Winnings builds a player holding
 * 600 winnings and opens the redeem dialog, and redeem fills the dialog's two fields and taps
 * redeem.
 */
package com.wellatia.superspin.winspin;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatia.superspin.winspin.ApiServices.ApiUrls;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RedeemHistoryContactTest extends AppTestBase {

    /** Opens the redeem dialog of a player whom the server holds 600 winnings for. */
    GameActivity gameWith600Winnings() throws Exception {
        StartActivity start = signIn();
        // The server books winnings only through a spin costing 10 deposit coins. The deposit of
        // 10 therefore pays for exactly one spin, whose value, 600, becomes the winnings.
        deposit(10);
        call(ApiUrls.SUB_URL_SET_USER_DATA, "user_id=" + email + "&winnings=600");
        GameActivity game = openGame(start);
        game.findViewById(R.id.btnRedeem).performClick();
        return game;
    }

    static void redeem(Dialog dialog, String upiId, String amount) {
        ((EditText) dialog.findViewById(R.id.editUpiId)).setText(upiId);
        ((EditText) dialog.findViewById(R.id.editRedeemAmount)).setText(amount);
        dialog.findViewById(R.id.btnRedeem).performClick();
    }

    @Test
    public void redeemChecksFieldsThenTakesAmountFromWinnings() throws Exception {
        GameActivity game = gameWith600Winnings();
        Dialog dialog = latestDialog();
        EditText upiId = dialog.findViewById(R.id.editUpiId);
        EditText amount = dialog.findViewById(R.id.editRedeemAmount);
        // Checks run in order: the UPI id first, then the minimum of 500. 700 is above the 600
        // held, so the device refuses it with a toast and the server stays at 600.
        redeem(dialog, "", "500");
        assertEquals("Enter a valid UPI id", upiId.getError().toString());
        redeem(dialog, "me@upi", "");
        assertEquals("Minimum redeem is 500", amount.getError().toString());
        // Cleared so that the 499 check sees the error set again.
        amount.setError(null);
        redeem(dialog, "me@upi", "499");
        assertEquals("Minimum redeem is 500", amount.getError().toString());
        redeem(dialog, "me@upi", "700");
        assertEquals("You don't have enough winning coins to redeem", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(600, userData().getInt("winnings"));

        // A result dialog replaces the redeem dialog. 600 − 500 leaves 100, both on screen and on
        // the server.
        redeem(dialog, "me@upi", "500");
        waitFor(() -> latestDialog() != dialog);
        assertFalse(dialog.isShowing());
        assertEquals("Success", text(latestDialog(), R.id.textTitle));
        assertEquals("Redeem request of 500 received", text(latestDialog(), R.id.textMessage));
        assertEquals("100", text(game, R.id.textWinningCoins));
        assertEquals(100, userData().getInt("winnings"));
    }

    @Test
    public void redeemRefusedByServerShowsFailedDialog() throws Exception {
        GameActivity game = gameWith600Winnings();
        Dialog dialog = latestDialog();
        // Another device redeemed meanwhile: the screen still shows 600.
        call(ApiUrls.SUB_URL_SAVE_REDEEM_REQUEST, "user_id=" + email + "&amount=500&paytm_number=other@upi&payment_type=UPI");
        // The earlier redeem has already taken the server to 100. The app's check against the 600
        // it shows passes, but the server refuses, and the screen keeps 600.
        redeem(dialog, "me@upi", "500");
        waitFor(() -> latestDialog() != dialog);
        assertEquals("Failed", text(latestDialog(), R.id.textTitle));
        assertEquals("You don't have 500 winnings", text(latestDialog(), R.id.textMessage));
        assertEquals("600", text(game, R.id.textWinningCoins));
        assertEquals(100, userData().getInt("winnings"));
    }

    @Test
    public void myHistoryListsDepositsSpinsReferralAndRedeem() throws Exception {
        // The friend owns the code this player enters below, and the server accepts a referral
        // code only when another user holds it.
        signUpFriend("H" + players + "ISTORY9");
        StartActivity start = signIn();
        deposit(50);
        // Each call adds one history line, in order: the deposit of 50 (under the mode "test" that
        // deposit() sends), a 10-coin spin winning 40, the friend's code for 20 coins, then a
        // redeem of 30 of the 40 won.
        call(ApiUrls.SUB_URL_SET_USER_DATA, "user_id=" + email + "&winnings=40");
        call(ApiUrls.SUB_URL_SET_REFERAL, "user_id=" + email + "&referralCode=H" + players + "ISTORY9");
        call(ApiUrls.SUB_URL_SAVE_REDEEM_REQUEST, "user_id=" + email + "&amount=30&paytm_number=me@upi&payment_type=UPI");
        GameActivity game = openGame(start);
        game.findViewById(R.id.myHistoryLL).performClick();
        MyHistoryActivity history = follow(game, MyHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.myHistoryRecyclerView);
        waitFor(() -> list.getAdapter() != null);
        showFrames(history, 50);
        String[] lines = {"Deposit of 50 coins by test", "Spin for 10 coins: 40", "Referral code H" + players + "ISTORY9: 20 coins", "Redeem of 30 to me@upi"};
        assertEquals(lines.length, list.getChildCount());
        for (int i = 0; i < lines.length; i++) {
            assertEquals(lines[i], ((TextView) list.getChildAt(i).findViewById(R.id.textMessage)).getText().toString());
        }
    }

    @Test
    public void contactChatListThatFailsShowsErrorAndAsksNoMore() {
        GameActivity game = openGame(signIn());
        // Set after the game screen has loaded, so only the chat-list request is dropped: the
        // server closes that connection without answering.
        server.failing = ApiUrls.SUB_URL_CONTACT_CHAT_LIST;
        game.findViewById(R.id.contactLL).performClick();
        ContactActivity contact = follow(game, ContactActivity.class);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(MyConstants.COMMON_ERROR_MESSAGE, ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) contact.findViewById(R.id.chatListView)).getAdapter().getCount());
    }

    @Test
    public void contactLoadsChatSendsMessageAndSkipsEmptyOne() throws Exception {
        StartActivity start = signIn();
        // Form-encoded with + for a space and %3F for ?, which the server decodes.
        call(ApiUrls.SUB_URL_SUBMIT_MESSAGE, "user_id=" + email + "&message=Where+are+my+coins%3F");
        GameActivity game = openGame(start);
        game.findViewById(R.id.contactLL).performClick();
        ContactActivity contact = follow(game, ContactActivity.class);
        ListView chat = contact.findViewById(R.id.chatListView);
        waitFor(() -> chat.getAdapter().getCount() == 1);
        showFrames(contact, 50);
        assertEquals("Where are my coins?", ((TextView) chat.getChildAt(0).findViewById(R.id.textChatQuestion)).getText().toString());

        EditText message = contact.findViewById(R.id.editMessage);
        // A raw & would split the server's form, so getting the whole text back shows the app
        // encodes it. The field is then cleared and the message is listed as Not Answered.
        message.setText("Thanks & bye");
        contact.findViewById(R.id.imgMessageSubmit).performClick();
        waitFor(() -> chat.getAdapter().getCount() == 2);
        showFrames(contact, 50);
        assertEquals("Message sent", ShadowToast.getTextOfLatestToast());
        assertEquals("", message.getText().toString());
        assertEquals("Thanks & bye", ((TextView) chat.getChildAt(1).findViewById(R.id.textChatQuestion)).getText().toString());
        assertEquals("Not Answered", ((TextView) chat.getChildAt(1).findViewById(R.id.textMessageStatus)).getText().toString());
        assertEquals(2, call(ApiUrls.SUB_URL_CONTACT_CHAT_LIST, "user_id=" + email).getJSONArray("contactChatList").length());

        ShadowToast.reset();
        // With the field now empty, the tap sends nothing: no toast, still two messages on the
        // server, and the button stays shown.
        contact.findViewById(R.id.imgMessageSubmit).performClick();
        settle();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(2, call(ApiUrls.SUB_URL_CONTACT_CHAT_LIST, "user_id=" + email).getJSONArray("contactChatList").length());
        assertTrue(contact.findViewById(R.id.imgMessageSubmit).isShown());
    }
}
