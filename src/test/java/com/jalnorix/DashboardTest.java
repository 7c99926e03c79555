/*
 * Drives MainActivity, the dashboard, against the SchoolService that each test starts, after
 * logging in with a number the service knows. The helpers start the screen and wait out its
 * background tasks, count rows in a local table, tap a grid entry by its title, and run a sync
 * while checking that the swipe spinner stops. The tests cover fetching and storing the menu,
 * offline fallbacks, where each module leads, log out, the sync's row counts, push registration,
 * the options menu with backup and restore, and leaving with two back presses.
 */
package com.jalnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.CircularProgressDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.jalnorix.database.dbhandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

public class DashboardTest extends AppTest {

    /**
     * The menu arrives through an AsyncTask; without settle, the grid's adapter would still be
     * null.
     */
    private MainActivity dashboard() throws Exception {
        MainActivity main = start(MainActivity.class);
        settle();
        return main;
    }

    private long count(String table) {
        SQLiteDatabase db = new dbhandler(app).getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, table);
    }

    private Intent tap(MainActivity main, String title) {
        // lsttitle holds the grid titles in grid order, so the index found here is the grid
        // position to click.
        int position = main.lsttitle.indexOf(title);
        // A click with a null view still runs the grid's listener; idle lets posted work run, and
        // next returns null when the module started no activity.
        main.grid.performItemClick(null, position, position);
        idle();
        return next(main);
    }

    private void sync(MainActivity main, Runnable trigger) throws Exception {
        trigger.run();
        settle();
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
    }

    @Test
    public void theMenuIsFetchedStoredAndShown() throws Exception {
        loggedIn("9876543210");
        MainActivity main = dashboard();
        // Thirty modules come back for this number: the grid's count and the MenuMst row count
        // must agree, laid out in 3 columns.
        assertEquals(30, main.grid.getAdapter().getCount());
        assertEquals(30, count("MenuMst"));
        assertEquals(3, main.grid.getNumColumns());
        assertTrue(texts(main.grid.getAdapter().getView(1, null, main.grid)).contains("Attendance"));
        // SwipeRefreshLayout exposes no getter for its colors, so the private mProgress drawable
        // is read by reflection and its first scheme color must be R.color.red.
        Field progress = SwipeRefreshLayout.class.getDeclaredField("mProgress");
        progress.setAccessible(true);
        int[] colors = ((CircularProgressDrawable) progress.get(main.findViewById(R.id.swipe_refresh_layout))).getColorSchemeColors();
        assertEquals(app.getResources().getColor(R.color.red), colors[0]);
    }

    @Test
    public void offlineTheStoredModulesShow() throws Exception {
        loggedIn("9876543210");
        dashboard();
        // The first dashboard stored the menu; offline, the second must build the grid from
        // MenuMst, show no_network2 as toast and snackbar, and make no new service call.
        offline();
        int callsBefore = service.calls().size();
        MainActivity main = start(MainActivity.class);
        settle();
        assertEquals(30, main.grid.getAdapter().getCount());
        assertEquals(main.getString(R.string.no_network2), ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.no_network2), ((TextView) main.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals(callsBefore, service.calls().size());
    }

    @Test
    public void offlineWithNothingStoredSaysSo() throws Exception {
        loggedIn("9876543210");
        offline();
        MainActivity main = start(MainActivity.class);
        // idle is enough offline, since nothing runs in the background; MenuMst is empty, so the
        // grid never gets an adapter.
        idle();
        assertNull(main.grid.getAdapter());
        assertTrue(ShadowToast.showedToast("Module not assigned"));
    }

    @Test
    public void modulesOpenTheirScreens() throws Exception {
        loggedIn("9876543210");
        MainActivity main = dashboard();
        Intent web = tap(main, "Events");
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // Web modules open WebviewActivity with the module's page plus clientid, studid, branch
        // and classid from the session; School Website takes the same path below.
        assertEquals("http://web.school.example/Events.aspx?clientid=45&studid=101&branch=1&classid=5", web.getStringExtra("URL"));
        assertEquals("Events", web.getStringExtra("TITLE"));
        assertEquals(AttendanceActivity.class.getName(), tap(main, "Attendance").getComponent().getClassName());
        assertEquals(StudentQueryActivity.class.getName(), tap(main, "Student Query").getComponent().getClassName());
        Intent unknown = tap(main, "School Website");
        assertEquals(WebviewActivity.class.getName(), unknown.getComponent().getClassName());
        assertEquals("http://web.school.example/SchoolWebsite.aspx?clientid=45&studid=101&branch=1&classid=5", unknown.getStringExtra("URL"));
    }

    @Test
    public void theHolidayModuleShowsItsFragment() throws Exception {
        loggedIn("9876543210");
        MainActivity main = dashboard();
        // Holiday List starts no activity; it puts FragmentHoliday into content_frame and sets the
        // title to Holidays.
        assertNull(tap(main, "Holiday List"));
        Fragment holiday = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(holiday instanceof FragmentHoliday);
        assertEquals("No Data Found", ((TextView) holiday.getView()).getText().toString());
        assertEquals("Holidays", main.getTitle().toString());
    }

    @Test
    public void theLogOutModuleDeletesTheDataAndLogsOut() throws Exception {
        loggedIn("9876543210");
        MainActivity main = dashboard();
        assertEquals(StartActivity.class.getName(), tap(main, "Log Out").getComponent().getClassName());
        // Log Out removes studdb2.db, resets the session's empid to "0" and opens StartActivity.
        assertFalse(app.getDatabasePath("studdb2.db").exists());
        assertEquals("0", new SessionManager(app).getUserDetails().get("empid"));
    }

    @Test
    public void syncStoresTheStudentsDataAndKeepsTheMenu() throws Exception {
        loggedIn("9876543210");
        MainActivity main = dashboard();
        // The first sync comes from the action bar item and the second from the swipe's onRefresh;
        // each must leave the spinner off.
        sync(main, () -> shadowOf(main).clickMenuItem(R.id.action_sync));
        // Each count is the number of rows the service returns for this student; the same counts
        // after the second sync show that a sync replaces rows rather than appending them.
        assertEquals(3, count("studattendence"));
        assertEquals(1, count("downloads"));
        assertEquals(1, count("noticeboard"));
        assertEquals(1, count("remarkmst"));
        assertEquals(1, count("ParentingLink"));
        assertEquals(1, count("busmst"));
        assertEquals(2, count("time_tb_mst"));
        assertEquals(3, count("submaster"));
        assertEquals(2, count("testmaster"));
        assertEquals(1, count("testdetail"));
        assertEquals(1, count("leaves"));
        assertEquals(3, count("GyanCapsule"));
        assertEquals(1, count("testsolution"));
        assertEquals(1, count("TopperMst"));
        // The contact details go into the session, not a table, as address and mobile joined with
        // commas.
        assertTrue(new SessionManager(app).getUserDetails().get("contactus").startsWith("12 School Road, Pune,,Mobile No : 9800000000"));
        assertEquals(30, count("MenuMst"));
        sync(main, main::onRefresh);
        assertEquals(3, count("studattendence"));
        assertEquals(30, count("MenuMst"));
    }

    @Test
    public void pushRegistrationReachesTheSchoolServer() throws Exception {
        loggedIn("9876543210");
        dashboard();
        // The first visit gets a registration id and records the access time with empid and
        // mobile, but sends no UpdateRegIdForNotifications; the second visit sends that id and
        // marks it registered on the server.
        String regId = GCMRegistrar.getRegistrationId(app);
        assertFalse(regId.isEmpty());
        assertTrue(service.stored("UpdateRegIdForNotifications").isEmpty());
        assertFalse(GCMRegistrar.isRegisteredOnServer(app));
        Map<String, String> access = service.stored("InsertAppAccessTime").get(0);
        assertEquals("101", access.get("empid"));
        assertEquals("9876543210", access.get("mobile"));

        dashboard();
        assertTrue(GCMRegistrar.isRegisteredOnServer(app));
        Map<String, String> update = service.stored("UpdateRegIdForNotifications").get(0);
        assertEquals(regId, update.get("regId"));
        assertEquals("9876543210", update.get("mobile"));
    }

    @Test
    public void theOptionsMenuNamesTheStudentAndBacksUpTheData() throws Exception {
        loggedIn("9876543210");
        MainActivity main = dashboard();
        Menu menu = new RoboMenu(main);
        // Calling onCreateOptionsMenu on a RoboMenu lets the action_name title, the student's
        // name, be read without an action bar.
        main.onCreateOptionsMenu(menu);
        assertEquals("Asha Rao", menu.findItem(R.id.action_name).getTitle().toString());

        // The backup reads from data/com.jalnorix/databases under the data directory, which is not
        // where getDatabasePath puts the file here, so that path is first linked to the real
        // database folder.
        File link = new File(Environment.getDataDirectory(), "data/com.jalnorix/databases");
        link.getParentFile().mkdirs();
        Files.deleteIfExists(link.toPath());
        Files.createSymbolicLink(link.toPath(), app.getDatabasePath("studdb2.db").getParentFile().toPath());
        shadowOf(main).clickMenuItem(R.id.action_backup);
        assertEquals("DB Exported!", ShadowToast.getTextOfLatestToast());
        File backup = new File(Environment.getExternalStorageDirectory(), "studdb2.db");
        // Equal lengths show the whole file reached external storage.
        assertEquals(app.getDatabasePath("studdb2.db").length(), backup.length());
        shadowOf(main).clickMenuItem(R.id.action_restore);
        assertEquals("Import Successful!", ShadowToast.getTextOfLatestToast());

        shadowOf(main).clickMenuItem(R.id.action_profile);
        assertEquals(ProfileActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void theLogOutItemClearsTheSession() throws Exception {
        loggedIn("9876543210");
        MainActivity main = dashboard();
        // The options-menu logout must end like the grid's Log Out module: start screen, empid
        // "0", database gone.
        shadowOf(main).clickMenuItem(R.id.action_logout);
        assertEquals(StartActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals("0", new SessionManager(app).getUserDetails().get("empid"));
        assertFalse(app.getDatabasePath("studdb2.db").exists());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        loggedIn("9876543210");
        MainActivity main = dashboard();
        main.onBackPressed();
        assertEquals("Please click back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Moving the looper clock 3 s passes the two-second window, so the next press only shows
        // the prompt again and the third one finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
