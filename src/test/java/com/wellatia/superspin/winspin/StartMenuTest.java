/*
 * Robolectric tests of the start menu: the get-spin-coins row follows the server's isFreeSpin,
 * each row starts its screen, and exit finishes the menu.
 */
package com.wellatia.superspin.winspin;

import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartMenuTest extends AppTestBase {

    @Test
    public void getSpinCoinsFollowsServersIsFreeSpin() {
        server.isFreeSpin = false;
        StartActivity hidden = signIn();
        // Pending work is run so the menu answer has arrived before the row is checked as gone.
        settle();
        assertEquals(View.GONE, hidden.findViewById(R.id.getSpinCoinsLL).getVisibility());
        server.isFreeSpin = true;
        StartActivity shown = signIn();
        // With isFreeSpin true the row turns visible once the answer comes, hence the wait.
        waitFor(() -> shown.findViewById(R.id.getSpinCoinsLL).getVisibility() == View.VISIBLE);
    }

    @Test
    public void menuRowsOpenTheirScreensAndExitFinishes() {
        StartActivity start = signIn();
        start.findViewById(R.id.playSpinLL).performClick();
        assertEquals(GameActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        start.findViewById(R.id.getSpinCoinsLL).performClick();
        assertEquals(GetSpinCoinsActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        start.findViewById(R.id.offersForYouLL).performClick();
        assertEquals(MoreEarnOffersActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        start.findViewById(R.id.referLL).performClick();
        assertEquals(ReferAndEarnActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        start.findViewById(R.id.exitLL).performClick();
        assertTrue(start.isFinishing());
    }
}
