/*
 * Drives the course screen under Robolectric, starting it with the exact intent that the selection
 * screen's first course button fires rather than a hand-built one. The tests check that the course
 * buttons load links into a web view that starts hidden, and that progress and downloads are
 * passed on. They also follow how back moves through page history, then an open drawer, then the
 * screen itself, and check the close button, long-press labels and drawer items. The helpers come
 * from BitMainSelectTest, so both classes share the way started intents and drawer slides are
 * checked.
 */
package com.obvatec.mycourses;

import static com.obvatec.mycourses.BitMainSelectTest.choose;
import static com.obvatec.mycourses.BitMainSelectTest.open;
import static com.obvatec.mycourses.BitMainSelectTest.settle;
import static com.obvatec.mycourses.BitMainSelectTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The course screen, reached from the selection screen's first course button.
 */
@RunWith(RobolectricTestRunner.class)
public class BitMainActivityTest {

    /**
     * The intent that reached the course screen, kept so the close test can compare the relaunch
     * intent with it.
     */
    private final Intent intent;
    private final BitMainActivity course;
    private final WebView web;
    private final ShadowWebView shadowWeb;

    public BitMainActivityTest() {
        // JUnit builds a new instance for each test, so every test starts with a fresh selection
        // screen, course screen and web view.
        BitMainSelect select = Robolectric.buildActivity(BitMainSelect.class).setup().get();
        select.findViewById(R.id.crs1).performClick();
        intent = started(select);
        course = Robolectric.buildActivity(BitMainActivity.class, intent).setup().get();
        web = course.findViewById(R.id.webview);
        shadowWeb = shadowOf(web);
    }

    private boolean shown(int id) {
        return course.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void courseButtonsLoadTheirLinksInTheWebView() {
        assertFalse(shown(R.id.webview));
        assertFalse(shown(R.id.closefab));
        assertTrue(shown(R.id.backfab));
        // The buttons and links are matched by index, so both arrays must keep the same order and
        // length.
        int[] buttons = {R.id.web, R.id.cpp, R.id.sad, R.id.mfb, R.id.cs, R.id.hrs, R.id.eng};
        String[] links = {"http://pc.cd/saGrtalK", "http://pc.cd/8DvrtalK", "http://pc.cd/kairtalK",
                "http://pc.cd/j1vrtalK", "http://pc.cd/u2vrtalK", "http://pc.cd/r67ctalK", "http://pc.cd/kDFctalK"};
        for (int i = 0; i < buttons.length; i++) {
            // Each pass first sends a key other than back and requires the web view to be hidden
            // again, so every button is clicked from the same starting state.
            course.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
            assertFalse(shown(R.id.webview));
            // Clearing the toasts makes the toast checked below the one raised by this click
            // alone.
            ShadowToast.reset();
            // isShown also requires every ancestor to be visible, so a button that a hidden parent
            // covers fails here before it is clicked.
            assertTrue(course.findViewById(buttons[i]).isShown());
            course.findViewById(buttons[i]).performClick();
            assertEquals(links[i], shadowWeb.getLastLoadedUrl());
            assertTrue(shown(R.id.webview));
            assertTrue(shown(R.id.closefab));
            assertEquals(course.getString(R.string.load), ShadowToast.getTextOfLatestToast());
        }

        // A link followed inside a page must be claimed by the client, which returns true, and
        // must load in the same web view without starting any outside activity.
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "http://pc.cd/next"));
        assertEquals("http://pc.cd/next", shadowWeb.getLastLoadedUrl());
        assertNull(shadowOf(course).getNextStartedActivity());
    }

    @Test
    public void downloadIsHandedOn() {
        course.findViewById(R.id.cs).performClick();
        // The arguments are the URL, user agent, content disposition, MIME type and length. Only
        // the URL is expected to reach the ACTION_VIEW intent.
        shadowWeb.getDownloadListener().onDownloadStart("http://pc.cd/file.pdf", "", "", "application/pdf", 1);
        Intent view = started(course);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://pc.cd/file.pdf"), view.getData());
    }

    @Test
    public void progressBarShowsWhileAPageLoads() {
        WebViewClient client = shadowWeb.getWebViewClient();
        assertFalse(shown(R.id.progressbar01));
        // The progress bar follows the client's callbacks alone: it shows on page start and hides
        // on page finish.
        client.onPageStarted(web, "http://pc.cd/saGrtalK", null);
        assertTrue(shown(R.id.progressbar01));
        client.onPageFinished(web, "http://pc.cd/saGrtalK");
        assertFalse(shown(R.id.progressbar01));
    }

    @Test
    public void backWalksTheHistoryThenClosesTheDrawerThenLeaves() {
        View backFab = course.findViewById(R.id.backfab);
        course.findViewById(R.id.web).performClick();
        // While the page can go back, the back button and the back key both step through its
        // history, so the count goes from 1 to 2 and the screen stays open.
        shadowWeb.setCanGoBack(true);
        backFab.performClick();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        course.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, shadowWeb.getGoBackInvocations());
        assertFalse(course.isFinishing());

        shadowWeb.setCanGoBack(false);
        DrawerLayout drawer = course.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        backFab.performClick();
        // Closing animates, so the slide must be run to its end before the drawer's state is
        // checked.
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(course.isFinishing());
        course.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(course.isFinishing());
        // The count stays at 2 because once the history is empty, back no longer calls goBack.
        assertEquals(2, shadowWeb.getGoBackInvocations());
    }

    @Test
    public void closeButtonStartsTheScreenAnew() {
        course.findViewById(R.id.eng).performClick();
        course.findViewById(R.id.closefab).performClick();
        assertTrue(course.isFinishing());
        Intent again = started(course);
        // filterEquals compares action, data, type, component and categories but not extras, so
        // the relaunch matches the original intent in everything that picks the screen.
        assertTrue(again.filterEquals(intent));
        BitMainActivity fresh = Robolectric.buildActivity(BitMainActivity.class, again).setup().get();
        // A screen built from that intent starts with the web view and close button GONE, so
        // nothing from the closed page carries over.
        assertEquals(View.GONE, fresh.findViewById(R.id.webview).getVisibility());
        assertEquals(View.GONE, fresh.findViewById(R.id.closefab).getVisibility());
    }

    @Test
    public void longPressShowsTheLabelAndLoadsNothing() {
        // Each pair is a view id and the string id of the label its long press must toast.
        int[][] buttons = {{R.id.web, R.string.web}, {R.id.cpp, R.string.cpp}, {R.id.sad, R.string.sad},
                {R.id.mfb, R.string.mfb}, {R.id.cs, R.string.cs}, {R.id.hrs, R.string.hrs},
                {R.id.eng, R.string.eng}, {R.id.backfab, R.string.back}, {R.id.closefab, R.string.close}};
        for (int[] button : buttons) {
            assertTrue(course.findViewById(button[0]).performLongClick());
            assertEquals(course.getString(button[1]), ShadowToast.getTextOfLatestToast());
        }
        // None of the long presses may load a page, finish the screen or start an activity.
        assertNull(shadowWeb.getLastLoadedUrl());
        assertFalse(course.isFinishing());
        assertNull(shadowOf(course).getNextStartedActivity());
    }

    @Test
    public void drawerItemsDoTheirWorkAndCloseTheDrawer() throws Exception {
        int[] items = {R.id.nav_bit, R.id.nav_ism, R.id.nav_uoitc_website, R.id.nav_uoitc_moodle,
                R.id.nav_uoitc_youtube};
        String[] results = {course.getString(R.string.app_name), course.getString(R.string.ism),
                "http://www.uoitc.edu.iq/ar", "http://www.uoitc.edu.iq/moodle",
                "https://www.youtube.com/channel/UCI9pkSG4ffEcY3U6gLmBNeQ"};
        for (int i = 0; i < items.length; i++) {
            Intent next = choose(course, items[i]);
            // The first two items open screens, which are checked by the title shown in their
            // toolbar. The rest are checked by the link in their intent.
            assertEquals(results[i], i < 2 ? open(next).toString() : next.getDataString());
        }
        assertFalse(course.isFinishing());
    }
}
