package com.wellatia.superspin.winspin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatia.superspin.winspin.ApiServices.ApiUrls;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app from its launcher screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static int players = 0;

    protected AppServer server;
    protected String email;

    @Before
    public void startServer() throws Exception {
        server = AppServer.shared();
        server.resetSettings();
        email = "player" + (++players) + "." + System.nanoTime() + "@mail.test";
    }

    /** Stops this test's request queue, whose application the next test replaces. */
    @After
    public void stopRequestQueue() {
        MyApplication.getRequestQueue().stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: the server answers on other threads. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Gives a request that should not have been sent the time to come back all the same. */
    static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) waitFor(() -> true);
    }

    static SignInActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return (SignInActivity) Robolectric.buildActivity(SignInActivity.class, launch).setup().get();
    }

    /** Signs in through the sign-in screen and returns the home menu it opens. */
    StartActivity signIn() {
        SignInActivity signIn = launch();
        ((EditText) signIn.findViewById(R.id.editEmail)).setText(email);
        signIn.findViewById(R.id.btnSignIn).performClick();
        waitFor(signIn::isFinishing);
        return follow(signIn, StartActivity.class);
    }

    /** Starts the activity that the given one asked for, which must be of the given class. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Opens the game screen from the home menu and waits for the user's data. */
    static GameActivity openGame(StartActivity start) {
        start.findViewById(R.id.playSpinLL).performClick();
        GameActivity game = follow(start, GameActivity.class);
        waitFor(() -> game.findViewById(R.id.textSpinCoinsLoading).getVisibility() == View.GONE);
        return game;
    }

    /** Calls the server stand-in directly, as another device would. */
    JSONObject call(String subUrl, String query) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.endPoint() + subUrl + "?" + query).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** What the server keeps for the signed-in player. */
    JSONObject userData() throws Exception {
        return call(ApiUrls.SUB_URL_GET_USER_DATA, "user_id=" + email);
    }

    /** Signs up, straight at the server, a friend whose referral code is the given one. */
    void signUpFriend(String referralCode) throws Exception {
        call(ApiUrls.SUB_URL_USER_LOGIN, "user_id=friend." + email + "&name=friend&email=friend." + email + "&referral_code=" + referralCode);
    }

    /** Gives the signed-in player deposits through the server, as a payment would. */
    void deposit(int amount) throws Exception {
        call(ApiUrls.SUB_URL_ADD_COINS, "user_id=" + Uri.encode(email) + "&amount_to_add=" + amount + "&payment_mode=test");
    }

    static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Taps the terms and the privacy links and checks that each opens its page in the browser. */
    static void assertTermsAndPrivacyOpen(Activity activity, int termsId, int policyId) {
        activity.findViewById(termsId).performClick();
        Intent terms = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(MyConstants.TERMS_AND_CONDITIONS_URL, terms.getDataString());
        activity.findViewById(policyId).performClick();
        assertEquals(MyConstants.PRIVACY_POLICY_URL, nextStarted(activity).getDataString());
    }

    /** Plays the display's part: draws the screen's frames for the given time. */
    static void showFrames(Activity activity, int millis) {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int time = 0; time < millis; time += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
