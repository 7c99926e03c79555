/*
 * Drives each dashboard module's screen through the real click path over data a completed refresh
 * stored. The setup logs a student in, starts the dashboard and runs its refresh. The `open`
 * helper then clicks a grid tile, catches the intent that click produced and builds the named
 * activity from it. Most tests check the screen's title and visible texts; others follow a second
 * click into an image, web page or back to the dashboard.
 */
package com.jalnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** The screens that the dashboard opens, over the data that its sync stored. */
public class ScreensTest extends AppTest {

    /**
     * Dashboard built fresh for each test by the setup; `open` clicks its grid and reads its tile
     * titles.
     */
    private MainActivity main;

    /**
     * Order matters: the dashboard must be started and settled before `onRefresh` runs its sync.
     * The second `settle` lets that sync finish, so every screen test reads stored data.
     */
    @Before
    public void syncedStudent() throws Exception {
        loggedIn("9876543210");
        main = start(MainActivity.class);
        settle();
        main.onRefresh();
        settle();
    }

    /**
     * `indexOf` finds the tile by its exact label, so a module missing from `lsttitle` clicks
     * position -1. The screen's class is taken from the intent by name, and `setup` creates,
     * starts and resumes it with that intent.
     */
    private Activity open(String module) throws Exception {
        int position = main.lsttitle.indexOf(module);
        main.grid.performItemClick(null, position, position);
        Intent intent = next(main);
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        return screen;
    }

    /**
     * Gathers the texts of the whole window each time it is called, so it reflects the screen's
     * current state.
     */
    private static List<String> shown(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /**
     * `containsAll` ignores order and extra texts, and the failure message prints the full list.
     * The last check makes sure the expected rows were not shown next to the empty-data message.
     */
    private void assertShows(String module, String title, String... lines) throws Exception {
        Activity screen = open(module);
        assertEquals(title, screen.getTitle().toString());
        assertTrue(shown(screen).toString(), shown(screen).containsAll(Arrays.asList(lines)));
        assertFalse(shown(screen).contains("No Data Found"));
    }

    @Test
    public void attendance() throws Exception {
        assertShows("Attendance", "My Attendance", "12-01-2026", "P", "12-02-2026", "A");
    }

    @Test
    public void leaves() throws Exception {
        assertShows("Leave Details", "Leaves", "11-03-2026 to 11-04-2026", "Sick: Fever (Approved)");
    }

    @Test
    public void result() throws Exception {
        assertShows("Result", "Result", "Unit Test 1 - Maths", "Marks: 42 / 50 (84%)");
    }

    @Test
    public void timeTable() throws Exception {
        assertShows("Time Table", "Time Table", "Monday 08:00", "Maths", "Monday 09:00", "Science");
    }

    @Test
    public void downloads() throws Exception {
        assertShows("Downloads", "Downloads", "Holiday homework", "http://web.school.example/files/holiday-homework.pdf");
    }

    @Test
    public void remarks() throws Exception {
        assertShows("Remarks", "Remarks", "12-05-2026", "Good progress in maths");
    }

    @Test
    public void busDetails() throws Exception {
        assertShows("Bus Details", "Bus Details", "Route 1 (B1) MH12 AB 1234", "Driver: Suresh 9822222222, Incharge: Mrs. Joshi 9811111111");
    }

    @Test
    public void noticeBoard() throws Exception {
        assertShows("Notice Board", "Notice Board", "12-10-2026 Sports day", "Sports day is on Friday; come in house colours.");
    }

    @Test
    public void toppersAndAchievers() throws Exception {
        // The tile label and the screen title differ, with "&" on the grid and "/" in the title.
        assertShows("Toppers & Achievers", "Toppers / Achievers", "Neha Shah", "State chess champion");
    }

    @Test
    public void upcomingTests() throws Exception {
        assertShows("Upcoming Test", "Upcoming Tests", "Unit Test 1", "12-20-2026, total 50, passing 18", "Unit Test 2");
    }

    @Test
    public void profile() throws Exception {
        assertShows("Student Profile", "My Profile", "Asha Rao", "Class 5", "9876543210", "101");
    }

    @Test
    public void contactUs() throws Exception {
        assertShows("Contact Us", "Contact Us", "12 School Road, Pune", "9800000000", "020-2400000", "office@school.example", "18.5204, 73.8567");
    }

    /**
     * Clicking the first row must start `HomeworkImageDisplay` with the row's image URL in the
     * `IMAGELINK` extra.
     */
    @Test
    public void aTestSolutionOpensItsImage() throws Exception {
        Activity screen = open("Test Solution");
        assertTrue(shown(screen).containsAll(Arrays.asList("Unit Test 1 - Maths", "Unit Test 1 answers")));
        ListView list = (ListView) screen.findViewById(R.id.list);
        shadowOf(list).performItemClick(0);
        Intent image = next(screen);
        assertEquals(HomeworkImageDisplay.class.getName(), image.getComponent().getClassName());
        assertEquals("http://panel.service.example/images/solutions/ut1.png", image.getStringExtra("IMAGELINK"));

        // Built from the captured intent so its extras reach the display. A non-null drawable
        // shows an image was loaded for that link, and the row's caption becomes the title.
        HomeworkImageDisplay display = Robolectric.buildActivity(HomeworkImageDisplay.class, image).setup().get();
        settle();
        assertEquals("Unit Test 1 answers", display.getTitle().toString());
        assertNotNull(((ImageView) display.findViewById(R.id.image)).getDrawable());
    }

    /**
     * The row's title becomes the page title, and its link is the URL the web view loaded last.
     */
    @Test
    public void aUsefulLinkOpensInTheWebView() throws Exception {
        Activity screen = open("Useful Links");
        assertTrue(shown(screen).contains("Reading at home"));
        shadowOf((ListView) screen.findViewById(R.id.list)).performItemClick(0);
        Intent web = next(screen);
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, web).setup().get();
        assertEquals("Reading at home", page.getTitle().toString());
        assertEquals("http://web.school.example/parenting/reading.aspx",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * A message sent while the screen is resumed appears. Once it is paused, a later message does
     * not, so delivery depends on the activity's resumed state.
     */
    @Test
    public void notificationsShowWhileTheScreenIsOpen() throws Exception {
        ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class).setup();
        CommonUtilities.displayMessage(app, "School closes early today");
        idle();
        assertTrue(shown(controller.get()).contains("School closes early today"));
        controller.pause();
        CommonUtilities.displayMessage(app, "Missed while away");
        idle();
        assertFalse(shown(controller.get()).contains("Missed while away"));
    }

    /**
     * These seven modules have no rows after the sync, and each screen must say so.
     */
    @Test
    public void screensWithoutDataSayNoDataFound() throws Exception {
        for (String module : new String[]{"Videos", "Feedback", "Homework", "News", "Faculty Profile", "Image Gallery", "Fees Info"}) {
            Activity screen = open(module);
            assertTrue(module, shown(screen).contains("No Data Found"));
        }
        // Clearing `remarkmst` after the sync makes Remarks empty, which shows that screen reads
        // that table when it opens.
        new com.jalnorix.database.dbhandler(app).getWritableDatabase().delete("remarkmst", null, null);
        assertTrue(shown(open("Remarks")).contains("No Data Found"));
    }

    /**
     * Back starts the dashboard with the `slide_left` enter animation. Up, via
     * `android.R.id.home`, starts it too and also finishes the screen.
     */
    @Test
    public void backAndUpReturnToTheDashboard() throws Exception {
        Activity screen = open("Attendance");
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals(R.anim.slide_left, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
        screen = open("Bus Details");
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
