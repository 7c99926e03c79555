/*
 * Checks where the start screen leads: the login screen when no student is logged in, or straight
 * to the dashboard when one is.
 */
package com.jalnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends AppTest {

    /**
     * With no login, the start screen stays open and its button leads to `NewLoginActivity`.
     */
    @Test
    public void withoutSessionTheStartScreenOpensTheLogin() {
        StartActivity start = start(StartActivity.class);
        assertEquals("Student / Parent App", start.getTitle().toString());
        assertTrue(texts(start.getWindow().getDecorView()).contains("Login"));
        start.findViewById(R.id.btnstart).performClick();
        assertEquals(NewLoginActivity.class.getName(), next(start).getComponent().getClassName());
    }

    /**
     * A logged-in student never sees the start screen, which finishes at once after starting
     * `MainActivity`.
     */
    @Test
    public void aLoggedInStudentGoesToTheDashboard() throws Exception {
        loggedIn("9876543210");
        StartActivity start = start(StartActivity.class);
        assertTrue(start.isFinishing());
        assertEquals(MainActivity.class.getName(), next(start).getComponent().getClassName());
    }
}
