/*
 * Drives NewLoginActivity: a mobile number is checked locally and then sent to GetLoginForParents,
 * and the answer decides what follows. One verified student is stored in the session and
 * MainActivity opens; several students appear in a dialog list; an unverified number goes to
 * VerificationActivity; an unknown number gets a snackbar. The helpers type a number and press
 * login, then read the input layout's error or the snackbar text, each of which may be absent.
 * SessionManager's routing and the back key are covered as well.
 */
package com.jalnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.TextInputLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;

public class LoginTest extends AppTest {

    private NewLoginActivity login;

    private void enter(String mobile) {
        // A new activity each call, so repeated entries in one test start from an empty form.
        login = start(NewLoginActivity.class);
        ((TextView) login.findViewById(R.id.editText)).setText(mobile);
        login.findViewById(R.id.btnlogin).performClick();
    }

    private String error() {
        CharSequence error = ((TextInputLayout) login.findViewById(R.id.input_layout_mobile)).getError();
        // null, not an exception, when no error is set.
        return error == null ? null : error.toString();
    }

    private String snackbar() {
        TextView text = (TextView) login.findViewById(R.id.snackbar_text);
        // The snackbar view exists only after one was shown, hence the null check.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void oneVerifiedStudentIsStoredAndOpensTheDashboard() throws Exception {
        enter("9876543210");
        // settle lets the login task finish and post its result before the started activity is
        // read.
        settle();
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        HashMap<String, String> user = new SessionManager(app).getUserDetails();
        // Each session field is checked on its own; logintype "S" and verification_status "1" come
        // from the service's answer for this number.
        assertEquals("101", user.get("empid"));
        assertEquals("5", user.get("deptid"));
        assertEquals("1", user.get("branchid"));
        assertEquals("Asha Rao", user.get("studname"));
        assertEquals("9876543210", user.get("mobileno"));
        assertEquals("S", user.get("logintype"));
        assertEquals("1", user.get("verification_status"));
    }

    @Test
    public void theNumberIsCheckedBeforeAnyCall() {
        // An empty field and a five-digit number get different errors, and neither reaches the
        // service.
        enter("");
        assertEquals("Please, Enter Mobile No", error());
        enter("98765");
        assertEquals("Invalid Mobile No", error());
        assertTrue(service.calls().isEmpty());
    }

    @Test
    public void anUnknownNumberIsAskedAsTypedAndStays() throws Exception {
        enter("+919999999");
        settle();
        // The number is sent exactly as typed, plus sign included.
        assertEquals("+919999999", service.stored("GetLoginForParents").get(0).get("MobileNo"));
        assertEquals("Mobile no not exist", snackbar());
        assertFalse(login.isFinishing());
        assertNull(next(login));
    }

    @Test
    public void offlineOffersRetry() {
        offline();
        enter("9876543210");
        idle();
        // Offline, the screen shows no_network2 with a RETRY action and makes no call; idle
        // suffices because nothing is queued.
        assertEquals(login.getString(R.string.no_network2), snackbar());
        assertTrue(texts(login.getWindow().getDecorView()).contains("RETRY"));
        assertTrue(service.calls().isEmpty());
    }

    @Test
    public void severalStudentsArePickedFromAList() throws Exception {
        enter("9123456780");
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView students = (ListView) dialog.findViewById(R.id.lvstudents);
        // idle lets the dialog's list lay out its rows before their texts are read.
        idle();
        assertTrue(texts(students).containsAll(Arrays.asList("Ravi Kumar", "Class 6", "Meera Kumar", "Class 7")));
        // Picking position 1 stores the second student's empid and branch and opens the dashboard.
        shadowOf(students).performItemClick(1);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        HashMap<String, String> user = new SessionManager(app).getUserDetails();
        assertEquals("103", user.get("empid"));
        assertEquals("2", user.get("branchid"));
        assertEquals("Meera Kumar", user.get("studname"));
    }

    @Test
    public void theCloseTextClosesTheStudentList() throws Exception {
        enter("9123456780");
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Closing the list chooses no student, so nothing is started.
        dialog.findViewById(R.id.txtclose).performClick();
        assertFalse(dialog.isShowing());
        assertNull(next(login));
    }

    @Test
    public void anUnverifiedNumberIsToldSoAndCanLogOut() throws Exception {
        enter("9000000001");
        settle();
        assertEquals(VerificationActivity.class.getName(), next(login).getComponent().getClassName());
        VerificationActivity verification = start(VerificationActivity.class);
        // The second text shown on the screen must include the unverified number.
        assertTrue(texts(verification.getWindow().getDecorView()).get(1).contains("9000000001"));
        verification.findViewById(R.id.btnstart).performClick();
        assertEquals(StartActivity.class.getName(), next(verification).getComponent().getClassName());
        assertEquals("0", new SessionManager(app).getUserDetails().get("empid"));
    }

    @Test
    public void sessionRoutesToTheStartScreen() throws Exception {
        SessionManager session = new SessionManager(app);
        // With no session, checkLogin starts StartActivity from the application context; once
        // logged in it starts nothing, and logoutUser resets empid to "0" and starts StartActivity
        // again.
        session.checkLogin();
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        loggedIn("9876543210");
        // Cleared again so a null afterwards reflects only this checkLogin call.
        shadowOf(app).clearNextStartedActivities();
        session.checkLogin();
        assertNull(shadowOf(app).getNextStartedActivity());
        session.logoutUser();
        assertEquals("0", session.getUserDetails().get("empid"));
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFromTheLoginReturnsToTheStartScreen() {
        login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // Back from the login screen starts StartActivity.
        login.onBackPressed();
        assertEquals(StartActivity.class.getName(), next(login).getComponent().getClassName());
    }
}
