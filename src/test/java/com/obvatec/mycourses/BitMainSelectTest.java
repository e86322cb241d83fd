/*
 * Drives the launcher's selection screen under Robolectric the way a user would, and provides
 * static helpers that BitMainActivityTest reuses. started pulls the single intent an action fired
 * and fails if there were more. choose opens the drawer, taps an item, runs the closing slide with
 * settle and then hands back that item's intent. open builds whatever activity an intent names and
 * reads its toolbar title. The tests cover course buttons, long-press labels, the link button,
 * drawer items and how back handles an open drawer.
 */
package com.obvatec.mycourses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The selection screen and the screens it opens, driven as a user drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class BitMainSelectTest {

    /**
     * JUnit creates a new instance per test, so this field gives each test its own freshly set-up
     * screen.
     */
    private final BitMainSelect select = Robolectric.buildActivity(BitMainSelect.class).setup().get();

    /** The intent that the last action started, checked to be the only one. */
    static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity takes intents off a queue, so a second call returning null proves
        // the action started exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        return intent;
    }

    /** Runs the drawer's slide to its end, as the frames that draw it would. */
    static void settle(DrawerLayout drawer) {
        // The main looper is paused, so it is moved on a second to run the slide's posted steps.
        // computeScroll then carries the drawer to its final position, and a last idle runs
        // whatever that posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses a drawer item from the open drawer, checks that the drawer closes, and gives
     *  the intent that the item started. */
    static Intent choose(Activity activity, int item) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // false opens the drawer at once, so the item is chosen from a fully open drawer.
        drawer.openDrawer(GravityCompat.START, false);
        // performIdentifierAction with no flags dispatches the item as a tap would, reaching the
        // activity's item-selected listener.
        nav.getMenu().performIdentifierAction(item, 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return started(activity);
    }

    /** Starts the activity that the intent names, as the system would, and gives its title. */
    static CharSequence open(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the named class is not an Activity, and setup
        // takes the new activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle();
    }

    @Test
    public void courseButtonsOpenTheirScreensAndBackReturns() throws Exception {
        select.findViewById(R.id.crs1).performClick();
        Intent first = started(select);
        assertEquals(BitMainActivity.class.getName(), first.getComponent().getClassName());
        // The title comes from the built screen, so this checks the label the opened screen really
        // shows, not just the intent's target.
        assertEquals(select.getString(R.string.crs1), open(first));

        select.findViewById(R.id.crs2).performClick();
        Intent second = started(select);
        assertEquals(BitMain2Activity.class.getName(), second.getComponent().getClassName());
        assertEquals(select.getString(R.string.crs2), open(second));
        assertFalse(select.isFinishing());

        // Back on a course screen with nothing to close finishes it, which returns the user to
        // this screen.
        BitMain2Activity course = Robolectric.buildActivity(BitMain2Activity.class, second).setup().get();
        course.onBackPressed();
        assertTrue(course.isFinishing());
    }

    @Test
    public void longPressShowsTheLabelAndOpensNothing() {
        int[][] buttons = {{R.id.crs1, R.string.crs1}, {R.id.crs2, R.string.crs2},
                {R.id.fabtelech, R.string.telech}};
        for (int[] button : buttons) {
            assertTrue(select.findViewById(button[0]).performLongClick());
            assertEquals(select.getString(button[1]), ShadowToast.getTextOfLatestToast());
            // Checked inside the loop, so each long press on its own must start nothing.
            assertNull(shadowOf(select).getNextStartedActivity());
        }
    }

    @Test
    public void telegramButtonHandsItsLinkOn() {
        select.findViewById(R.id.fabtelech).performClick();
        Intent intent = started(select);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://telegram.me/uoitc_bit"), intent.getData());
    }

    @Test
    public void drawerItemsDoTheirWorkAndCloseTheDrawer() throws Exception {
        int[] items = {R.id.nav_uoitc_website, R.id.nav_uoitc_moodle, R.id.nav_uoitc_youtube};
        String[] links = {"http://www.uoitc.edu.iq/ar", "http://www.uoitc.edu.iq/moodle",
                "https://www.youtube.com/channel/UCI9pkSG4ffEcY3U6gLmBNeQ"};
        for (int i = 0; i < items.length; i++) {
            Intent intent = choose(select, items[i]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(links[i]), intent.getData());
        }

        // The ISM item opens another screen while this one stays, unlike the nav_bit item below.
        assertEquals(select.getString(R.string.ism), open(choose(select, R.id.nav_ism)));
        assertFalse(select.isFinishing());

        // This screen's own item starts it anew in place of this one.
        Intent again = choose(select, R.id.nav_bit);
        assertTrue(select.isFinishing());
        // Intent keeps Object's equals, so this asserts identity: the very intent this screen was
        // started with is started again.
        assertEquals(select.getIntent(), again);
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        DrawerLayout drawer = select.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first back only closes the drawer, which slides, so it must be settled before
        // checking.
        select.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(select.isFinishing());

        // With the drawer already closed, the next back finishes the screen.
        select.onBackPressed();
        assertTrue(select.isFinishing());
    }
}
