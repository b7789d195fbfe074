/*
 * Robolectric tests for the offers list, the refer-and-earn screen and values the app keeps in its
 * SharedPreferences class. Each test drives real screens by clicks against the inherited server,
 * whose settings (such as promoOffers) are filled in first. It then follows the started intents
 * from screen to screen. The share helper below is used by both refer tests: it taps share and
 * unwraps the chooser so the tests can check the send text.
 */
package com.wellatia.superspin.winspin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatia.superspin.winspin.ApiResponses.AppConstantResponse;
import com.wellatia.superspin.winspin.AppDialogs.MobileNumberDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OffersReferSettingsTest extends AppTestBase {

    @Test
    public void moreOffersListsOffersWhoseButtonsOpenTheirLinks() throws Exception {
        for (int i = 1; i <= 2; i++) {
            // Each description carries HTML bold tags, yet the assertion on offer 2 expects the
            // plain text "Offer 2", so the row renders the markup rather than showing it.
            server.promoOffers.put(new JSONObject().put("description", "<b>Offer " + i + "</b>").put("promoLink", "https://example.org/offer" + i)
                    .put("btnName", "Get " + i).put("promoImageLink", ""));
        }
        StartActivity start = signIn();
        start.findViewById(R.id.offersForYouLL).performClick();
        MoreEarnOffersActivity offers = follow(start, MoreEarnOffersActivity.class);
        RecyclerView list = offers.findViewById(R.id.earnMoreRecyclerView);
        // The adapter is attached only after the offers have loaded, so counting rows before then
        // would find none.
        waitFor(() -> list.getAdapter() != null);
        // A RecyclerView creates row views only when it is laid out, so frames are run before
        // getChildCount and getChildAt.
        showFrames(offers, 50);
        assertEquals(2, list.getChildCount());
        assertEquals("Offer 2", ((TextView) list.getChildAt(1).findViewById(R.id.textOfferDescription)).getText().toString());
        TextView button = list.getChildAt(1).findViewById(R.id.btnOfferGet);
        assertEquals("Get 2", button.getText().toString());
        button.performClick();
        // The tap starts a view intent carrying that row's own promoLink, offer 2's and not offer
        // 1's.
        Intent link = nextStarted(offers);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/offer2", link.getDataString());
    }

    @Test
    public void moreOffersWithNoneToastsSo() {
        StartActivity start = signIn();
        start.findViewById(R.id.offersForYouLL).performClick();
        follow(start, MoreEarnOffersActivity.class);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No offers available for now", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps share and returns the send intent that the started chooser wraps as EXTRA_INTENT, after
     * asserting that it is a send aimed at the messaging app's package.
     */
    static Intent sharedToWhatsApp(ReferAndEarnActivity refer) {
        refer.findViewById(R.id.btnShare).performClick();
        Intent share = nextStarted(refer).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        return share;
    }

    @Test
    public void referAndEarnShowsMessageAndSharesCodeAndLink() throws Exception {
        GameActivity game = openGame(signIn());
        JSONObject data = userData();
        game.findViewById(R.id.referAndEarnLL).performClick();
        ReferAndEarnActivity refer = follow(game, ReferAndEarnActivity.class);
        assertEquals(data.getJSONObject("data").getString("referMsg"), text(refer, R.id.textMessage));
        // The text joins data.message, a blank line, the referral code between asterisks, a blank
        // line and data.shareLink. For a code ABC it reads "Spin the wheel and win coins", then
        // "Use my referral code : *ABC*", then the link.
        assertEquals("Spin the wheel and win coins\n\nUse my referral code : *" + data.getString("referalCode") + "*\n\n"
                + data.getJSONObject("data").getString("shareLink"), sharedToWhatsApp(refer).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void referAndEarnBeforeUserDataSharesStoreLinkAndWithoutWhatsAppToasts() {
        // With the cached constants cleared the screen must still open, and its share text falls
        // back to a download line and the store link for the app's own package.
        AppConstantResponse.APP_CONSTANT_RESPONSE = null;
        StartActivity start = signIn();
        start.findViewById(R.id.referLL).performClick();
        ReferAndEarnActivity refer = follow(start, ReferAndEarnActivity.class);
        assertFalse(refer.isFinishing());
        assertEquals("Download this app now\n\nhttps://play.google.com/store/apps/details?id=com.wellatia.superspin.winspin",
                sharedToWhatsApp(refer).getStringExtra(Intent.EXTRA_TEXT));

        // A phone with no app to take the share (Robolectric refuses what nothing installed answers).
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // This time the send intent resolves to nothing, and the screen reports it with a toast.
        refer.findViewById(R.id.btnShare).performClick();
        assertEquals("Download WhatsApp app to share", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedSettingsKeepBalanceSoundRatingAndMobileNumber() {
        Context context = RuntimeEnvironment.getApplication();
        // The balance is a decimal string starting at "0", and updateBalance adds to it: 0 + 120 +
        // 30 reads "150".
        assertEquals("0", SharedPreferences.getBalance(context, MyConstants.MY_APP));
        SharedPreferences.updateBalance(context, 120, MyConstants.MY_APP);
        SharedPreferences.updateBalance(context, 30, MyConstants.MY_APP);
        assertEquals("150", SharedPreferences.getBalance(context, MyConstants.MY_APP));
        SharedPreferences.reduceBalance(context, "40", MyConstants.MY_APP);
        assertEquals("40", SharedPreferences.getBalance(context, MyConstants.MY_APP));

        assertTrue(SharedPreferences.getIsSound());
        SharedPreferences.setIsSound(false);
        assertFalse(SharedPreferences.getIsSound());

        // Nothing is stored until a rating is set, and the int 4 reads back as the string "4".
        assertNull(SharedPreferences.getRating(context));
        SharedPreferences.setRating(context, 4);
        assertEquals("4", SharedPreferences.getRating(context));

        assertNull(SharedPreferences.getMobileNumber(context));
        StartActivity start = signIn();
        Intent next = new Intent(start, GameActivity.class);
        new MobileNumberDialog(start).openDialog(next);
        Dialog dialog = latestDialog();
        EditText mobile = dialog.findViewById(R.id.editMobile);
        // Empty input, nine digits and eleven digits are each refused. The error is cleared after
        // each try so that the next assertion sees it set afresh.
        for (String wrong : new String[]{"", "987654321", "98765432100"}) {
            mobile.setText(wrong);
            dialog.findViewById(R.id.btnContinue).performClick();
            assertEquals("Enter a valid mobile number", mobile.getError().toString());
            mobile.setError(null);
        }
        // A refused number is neither stored nor allowed to start the next screen.
        assertNull(SharedPreferences.getMobileNumber(context));
        assertNull(nextStarted(start));
        mobile.setText("9876543210");
        dialog.findViewById(R.id.btnContinue).performClick();
        assertEquals("9876543210", SharedPreferences.getMobileNumber(context));
        // Ten digits are accepted: the number is stored and passed on as the "mobile" extra of the
        // started GameActivity intent.
        Intent started = nextStarted(start);
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("9876543210", started.getStringExtra("mobile"));
    }
}
