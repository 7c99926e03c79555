/*
 * Exercises the check-your-progress, Gyan Capsule, request, student query and menu grid screens
 * against the service. Small helpers read a screen's texts, its snackbar and its swipe spinner,
 * and press the snackbar's action; synced logs in and runs one dashboard sync so that the local
 * tables, among them submaster, are filled. The check-your-progress tests pause the choreographer
 * and step frames with settleFrames until the screen has a list or a snackbar. Each test then
 * checks the rows shown, the service calls counted by name and the fields the service stored.
 */
package com.jalnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The first commit's own screens: check your progress, Gyan Capsule, requests, student query, menu grid. */
public class OwnScreensTest extends AppTest {

    private static List<String> shown(Activity screen) {
        // Covers the whole decor view, so the action bar title and any snackbar text are included.
        return texts(screen.getWindow().getDecorView());
    }

    private static String snackbar(Activity screen) {
        TextView text = (TextView) screen.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static boolean refreshing(Activity screen) {
        return ((SwipeRefreshLayout) screen.findViewById(R.id.swipe_refresh_layout)).isRefreshing();
    }

    private static void retry(Activity screen) {
        // snackbar_action is the snackbar's button, shown as RETRY on these screens.
        screen.findViewById(R.id.snackbar_action).performClick();
    }

    private void synced(String mobile) throws Exception {
        loggedIn(mobile);
        MainActivity main = start(MainActivity.class);
        settle();
        // The second settle waits for the sync that onRefresh starts; the first waits only for the
        // dashboard's own fetch.
        main.onRefresh();
        settle();
    }

    /** With the choreographer paused a layout pass holds the looper until the clock moves on. */
    private static void settleFrames(BooleanSupplier shown) throws Exception {
        // At most 20 rounds: each one settles, moves the clock 20 ms so a held frame can run, then
        // settles what that frame posted. It stops once the condition holds; after 20 rounds,
        // about 400 ms of clock, it returns without failing and leaves the caller's asserts to
        // report.
        for (int frame = 0; frame < 20 && !shown.getAsBoolean(); frame++) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            settle();
        }
    }

    private CypActivity cyp() throws Exception {
        ShadowChoreographer.setPaused(true);
        CypActivity cyp = start(CypActivity.class);
        // The screen is ready once the list has an adapter or a snackbar has appeared, whichever
        // comes first.
        settleFrames(() -> snackbar(cyp) != null || ((ListView) cyp.findViewById(R.id.list)).getAdapter() != null);
        return cyp;
    }

    @Test
    public void checkYourProgressRanksTheClassToppers() throws Exception {
        loggedIn("9876543210");
        CypActivity cyp = cyp();
        assertEquals("Check Your Progress", cyp.getTitle().toString());
        // ListCypAdapter gives each topper's name and then a "Rank n" subtitle, in rank order,
        // while txtdatanotfound stays INVISIBLE.
        assertEquals(Arrays.asList("Asha Rao", "Rank 1", "Neha Shah", "Rank 2", "Arjun Patel", "Rank 3"), rows((ListView) cyp.findViewById(R.id.list)));
        assertEquals(View.INVISIBLE, cyp.findViewById(R.id.txtdatanotfound).getVisibility());
        assertFalse(refreshing(cyp));
    }

    @Test
    public void checkYourProgressRefreshes() throws Exception {
        loggedIn("9876543210");
        CypActivity cyp = cyp();
        cyp.onRefresh();
        settleFrames(() -> !refreshing(cyp));
        // An online refresh makes a second GetToppersClassWiseData call and still lists 3 rows.
        assertEquals(2, Collections.frequency(service.calls(), "GetToppersClassWiseData"));
        assertFalse(refreshing(cyp));
        assertEquals(3, ((ListView) cyp.findViewById(R.id.list)).getAdapter().getCount());

        offline();
        cyp.onRefresh();
        settleFrames(() -> snackbar(cyp) != null);
        // Offline, the refresh makes no call, so the count stays at 2; once online, RETRY starts
        // CypActivity again rather than refetching in place.
        assertEquals(2, Collections.frequency(service.calls(), "GetToppersClassWiseData"));
        assertEquals(cyp.getString(R.string.no_network2), snackbar(cyp));
        online();
        retry(cyp);
        assertEquals(CypActivity.class.getName(), next(cyp).getComponent().getClassName());
    }

    @Test
    public void checkYourProgressWithoutToppersSaysNoDataFound() throws Exception {
        // The session is stored directly, with no login; this student's class gets no toppers, so
        // the empty-state text and a "No Data Found" snackbar show.
        new SessionManager(app).storeStudentSession("103", "7", "Meera Kumar", "2", "1", "1", "Class 7", "P", "");
        CypActivity cyp = cyp();
        assertEquals(View.VISIBLE, cyp.findViewById(R.id.txtdatanotfound).getVisibility());
        assertEquals("No Data Found", snackbar(cyp));
    }

    @Test
    public void gyanCapsulesListNewestFirstAndOpenTheirImage() throws Exception {
        loggedIn("9876543210");
        GyanCapsuleActivity gyan = start(GyanCapsuleActivity.class);
        settle();
        ListView list = (ListView) gyan.findViewById(R.id.lvgyan);
        assertEquals(Arrays.asList("The water cycle", "Parts of speech", "Fractions made easy"), rows(list));
        // Tapping the first row opens HomeworkImageDisplay with that capsule's image link and
        // title as extras.
        shadowOf(list).performItemClick(0);
        Intent image = next(gyan);
        assertEquals(HomeworkImageDisplay.class.getName(), image.getComponent().getClassName());
        assertEquals("http://panel.service.example/images/capsule10.png", image.getStringExtra("IMAGELINK"));
        assertEquals("The water cycle", image.getStringExtra("TITLE"));
    }

    @Test
    public void gyanCapsulesRefetchOnSyncAndShowTheStoredRowsOffline() throws Exception {
        loggedIn("9876543210");
        GyanCapsuleActivity gyan = start(GyanCapsuleActivity.class);
        settle();
        // The common_sync item refetches, making 2 calls in all, and stops the spinner.
        shadowOf(gyan).clickMenuItem(R.id.common_sync);
        settle();
        assertEquals(2, Collections.frequency(service.calls(), "GetGyanCapsuleData"));
        assertFalse(refreshing(gyan));

        offline();
        gyan = start(GyanCapsuleActivity.class);
        // Offline, a new screen lists the 3 rows stored in GyanCapsule, makes no call and offers
        // RETRY, which starts the screen again once online.
        idle();
        assertEquals(2, Collections.frequency(service.calls(), "GetGyanCapsuleData"));
        assertEquals(3, ((ListView) gyan.findViewById(R.id.lvgyan)).getAdapter().getCount());
        assertEquals(gyan.getString(R.string.no_network2), snackbar(gyan));
        online();
        retry(gyan);
        assertEquals(GyanCapsuleActivity.class.getName(), next(gyan).getComponent().getClassName());
    }

    @Test
    public void aStudentRequestsAnExtraBatch() throws Exception {
        // synced fills submaster, which the subject spinner is built from.
        synced("9876543210");
        RequestActivity request = start(RequestActivity.class);
        assertEquals("Extra Batch Request", request.getTitle().toString());
        Spinner subjects = (Spinner) request.findViewById(R.id.spnsubject);
        EditText text = (EditText) request.findViewById(R.id.txtdata);

        // Validation runs in order: an empty description sets an input error, then a missing
        // subject gives a snackbar, and nothing is sent until both pass.
        request.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Please enter description", ((TextInputLayout) request.findViewById(R.id.input_layout_txtdata)).getError().toString());
        text.setText("Fractions");
        request.findViewById(R.id.btnsubmit).performClick();
        idle();
        assertEquals("Please select subject", snackbar(request));
        assertTrue(service.stored("InsertExtraBatch").isEmpty());

        // Position 1 is the first real subject, whose subid "11" is sent with topic, empid and
        // classid; on success the text box is cleared.
        subjects.setSelection(1);
        request.findViewById(R.id.btnsubmit).performClick();
        settle();
        Map<String, String> stored = service.stored("InsertExtraBatch").get(0);
        assertEquals("11", stored.get("subid"));
        assertEquals("Fractions", stored.get("topic"));
        assertEquals("101", stored.get("empid"));
        assertEquals("5", stored.get("classid"));
        assertEquals("Request has been submited", snackbar(request));
        assertEquals("", text.getText().toString());
    }

    @Test
    public void aParentRequestsAMeeting() throws Exception {
        // With this session the same screen becomes a meeting request with no subject spinner.
        new SessionManager(app).storeStudentSession("102", "6", "Ravi Kumar", "1", "1", "1", "Class 6", "P", "");
        RequestActivity request = start(RequestActivity.class);
        assertEquals("Meeting Request", request.getTitle().toString());
        assertEquals(View.GONE, request.findViewById(R.id.spnsubject).getVisibility());
        EditText text = (EditText) request.findViewById(R.id.txtdata);
        text.setText("Discuss progress");
        String port = System.getProperty("http.proxyPort");
        // With the proxy port pointing at nothing, ServiceHandler returns "", so the screen
        // reports the failure and keeps the text; restoring the property lets the second press
        // reach the service.
        System.setProperty("http.proxyPort", "1"); // nothing answers there: the call fails
        request.findViewById(R.id.btnsubmit).performClick();
        settle();
        assertEquals("Request not submitted, try again", snackbar(request));
        assertEquals("Discuss progress", text.getText().toString());
        System.setProperty("http.proxyPort", port);
        request.findViewById(R.id.btnsubmit).performClick();
        settle();
        Map<String, String> stored = service.stored("InsertMeetingRequest").get(0);
        assertEquals("Discuss progress", stored.get("purpose"));
        assertEquals("102", stored.get("empid"));
        // Home in the action bar starts MainActivity.
        shadowOf(request).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), next(request).getComponent().getClassName());
    }

    @Test
    public void aStudentQueryIsSentForTheChosenSubject() throws Exception {
        loggedIn("9876543210");
        // The screen takes CLIENTID, BRANCHID and empid from its intent.
        Intent intent = new Intent(app, StudentQueryActivity.class).putExtra("CLIENTID", "45").putExtra("BRANCHID", "1").putExtra("empid", "101");
        StudentQueryActivity query = Robolectric.buildActivity(StudentQueryActivity.class, intent).setup().get();
        settle();
        Spinner subjects = (Spinner) query.findViewById(R.id.spsubject);
        // Four entries: the "Select Subject" prompt at 0 and three subjects, so position 2 sends
        // subjectid "12".
        assertEquals(4, subjects.getAdapter().getCount());
        assertEquals("Select Subject", subjects.getAdapter().getItem(0));

        // Subject is checked before message, and no query is stored until both are set.
        query.findViewById(R.id.btnsub).performClick();
        idle();
        assertEquals("please Select Subject", snackbar(query));
        subjects.setSelection(2);
        idle();
        query.findViewById(R.id.btnsub).performClick();
        idle();
        assertEquals("please enter Message ", snackbar(query));
        assertTrue(service.stored("InsertStudentQuery").isEmpty());

        ((EditText) query.findViewById(R.id.edtlongdescr)).setText("When is the test?");
        query.findViewById(R.id.btnsub).performClick();
        settle();
        Map<String, String> stored = service.stored("InsertStudentQuery").get(0);
        assertEquals("12", stored.get("subjectid"));
        assertEquals("When is the test?", stored.get("message"));
        assertEquals("101", stored.get("empid"));
        // Success is reported in an AlertDialog, not a snackbar.
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Student Query has been sending successfully", shadowOf(done).getMessage().toString());
    }

    @Test
    public void theMenuGridShowsClient37sModules() throws Exception {
        // No login is needed; the grid loads 6 modules.
        CustomizedListView menu = start(CustomizedListView.class);
        settle();
        GridView grid = (GridView) menu.findViewById(R.id.gridView1);
        assertEquals(6, grid.getAdapter().getCount());
        // A click shows toasts for the module's name and its screen type and starts no activity.
        grid.performItemClick(null, 1, 1);
        assertTrue(ShadowToast.showedToast("Attendance"));
        assertTrue(ShadowToast.showedToast("Screen type Webview"));
        grid.performItemClick(null, 2, 2);
        assertTrue(ShadowToast.showedToast("Result"));
        assertEquals("Screen type Native", ShadowToast.getTextOfLatestToast());
        assertNull(next(menu));
        // Spaces become %20 and double quotes %22.
        assertEquals("Class%205%20%22A%22", CustomizedListView.convertToEncodedString("Class 5 \"A\""));
    }
}
