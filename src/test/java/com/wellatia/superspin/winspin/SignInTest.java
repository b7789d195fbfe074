/*
 * Robolectric tests of the sign-in screen: the risk alert on launch, storing the signed-in user,
 * refusals by the device and by the server, a server that never answers, and the terms and policy
 * links.
 */
package com.wellatia.superspin.winspin;

import android.app.Dialog;
import android.widget.EditText;

import com.wellatia.superspin.winspin.ApiServices.ApiUrls;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SignInTest extends AppTestBase {

    @Test
    public void launcherShowsRiskAlertThatOkCloses() {
        SignInActivity signIn = launch();
        Dialog alert = latestDialog();
        assertTrue(alert.isShowing());
        alert.findViewById(R.id.btnOk).performClick();
        assertFalse(alert.isShowing());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void signInStoresUserAndOpensHomeMenu() {
        StartActivity start = signIn();
        // The email serves both as the user id the server keys players by and as the stored email.
        assertEquals(email, SharedPreferences.getAppUserId(start));
        assertEquals(email, SharedPreferences.getUserEmail(start));
    }

    @Test
    public void emptyEmailSetsErrorAndSendsNothing() {
        SignInActivity signIn = launch();
        signIn.findViewById(R.id.btnSignIn).performClick();
        // The empty field is caught on the device. Pending work is run so that any reply would
        // have shown a toast by now.
        settle();
        assertEquals("Please enter a valid email address", ((EditText) signIn.findViewById(R.id.editEmail)).getError().toString());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void refusedSignInToastsServerMessageAndStays() {
        SignInActivity signIn = launch();
        ((EditText) signIn.findViewById(R.id.editEmail)).setText("no-at-sign");
        signIn.findViewById(R.id.btnSignIn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Enter a valid email address", ShadowToast.getTextOfLatestToast());
        assertFalse(signIn.isFinishing());
        assertNull(SharedPreferences.getAppUserId(signIn));
    }

    @Test
    public void unansweredSignInGivesUpInSecondsAndStays() {
        server.failing = ApiUrls.SUB_URL_USER_LOGIN;
        // With hang set, the server keeps reading until the client closes. The app must time out
        // by itself before showing the common error.
        server.hang = true;
        SignInActivity signIn = launch();
        ((EditText) signIn.findViewById(R.id.editEmail)).setText(email);
        signIn.findViewById(R.id.btnSignIn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(MyConstants.COMMON_ERROR_MESSAGE, ShadowToast.getTextOfLatestToast());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void termsAndPrivacyOpenTheirPages() {
        assertTermsAndPrivacyOpen(launch(), R.id.textTerms, R.id.textPolicy);
    }
}
