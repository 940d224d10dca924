/*
 * Robolectric tests that start each side-menu screen as an activity and check what the user sees
 * and which intents leave it. The chart test renders the current chart into a bitmap and counts
 * palette colours. The contact and report tests click buttons and read the intent each click
 * started. The menu test loops over parallel arrays of screens, titles and own-entry ids. Clicks,
 * layer lookups and reading started intents go through helpers from CollegeListTest, and each
 * check reads the intent started by the click just before it.
 */
package com.alvabex.catchcolleges;

import static com.alvabex.catchcolleges.CollegeListTest.click;
import static com.alvabex.catchcolleges.CollegeListTest.layer;
import static com.alvabex.catchcolleges.CollegeListTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.veltalix.android.chart.AndroidColor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The screens of the side menu: criteria charts, contact, report, help, about, results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    /** How many of the palette's first seven colours the shown chart draws. */
    private static int sections(CriteriaActivity a) {
        // The chart container holds the current chart as its first child. It must already be laid
        // out, since a zero width or height makes Bitmap.createBitmap throw.
        View pie = ((ViewGroup) a.findViewById(R.id.chart_id)).getChildAt(0);
        Bitmap bitmap = Bitmap.createBitmap(pie.getWidth(), pie.getHeight(), Bitmap.Config.ARGB_8888);
        // With native graphics mode the view really paints into the ARGB bitmap, so its pixels can
        // be compared by value.
        pie.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        AndroidColor[] palette = AndroidColor.createDefaultColorArray();
        int found = 0;
        // Only the first seven palette entries are checked, so a chart with more sections still
        // counts at most seven.
        for (int i = 0; i < 7; i++) {
            int seen = 0;
            for (int p : pixels) {
                // The match is exact, so anti-aliased edge pixels that blend two colours are not
                // counted.
                seen += p == palette[i].getColor() ? 1 : 0;
            }
            // A colour counts as a section only when more than 100 pixels match, which ignores
            // stray matches. Two sections that share one palette colour count once.
            found += seen > 100 ? 1 : 0;
        }
        return found;
    }

    @Test
    public void criteriaShowsThePieAndTheListSwitchesCharts() {
        CriteriaActivity a = Robolectric.setupActivity(CriteriaActivity.class);
        View first = ((ViewGroup) a.findViewById(R.id.chart_id)).getChildAt(0);
        // The height check confirms the pie was laid out before sections() draws it.
        assertTrue(first instanceof PieChartView && first.getHeight() > 100);
        assertEquals(7, sections(a));
        // Choosing navigation item 1 swaps in another chart. Idling the main looper runs the
        // queued work so the swap is visible.
        a.getSupportActionBar().setSelectedNavigationItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, ((ViewGroup) a.findViewById(R.id.chart_id)).getChildAt(0));
        // The second chart shows four palette colours, fewer than the first chart's seven.
        assertEquals(4, sections(a));
        a.getSupportActionBar().setSelectedNavigationItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // View does not override equals, so this asserts that returning to item 0 restores the
        // very same view instance.
        assertEquals(first, ((ViewGroup) a.findViewById(R.id.chart_id)).getChildAt(0));
    }

    @Test
    public void contactButtonsOpenTheirPages() {
        Contactus a = Robolectric.setupActivity(Contactus.class);
        // pages and buttons are parallel: pages[i] is the address expected from buttons[i], so
        // reordering one array breaks the test.
        String[] pages = {"http://www.facebook.com/example.member1", "http://www.facebook.com/example.member3",
            "http://www.facebook.com/ExampleStudio", "https://twitter.com/ExampleStudio",
            "http://www.facebook.com/example.member4", "http://www.facebook.com/example.member2"};
        int[] buttons = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4,
            R.id.imageButton5, R.id.imageButton6};
        for (int i = 0; i < buttons.length; i++) {
            click(a, buttons[i]);
            // Each click must start one ACTION_VIEW intent whose data is that button's address.
            Intent view = next();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(pages[i], view.getDataString());
        }
    }

    @Test
    public void reportMailsTheTypedText() {
        Report a = Robolectric.setupActivity(Report.class);
        ((TextView) a.findViewById(R.id.editText1)).setText("The list is empty");
        // The text typed into editText1 must reach EXTRA_TEXT of the mail intent unchanged.
        click(a, R.id.bugbtn);
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // SENDTO with a mailto data URI gives the recipient, and the subject is fixed by the
        // screen.
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals("Reporting Bug", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("The list is empty", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Each screen: its title, home opens the side menu, its own entry closes it, List goes back. */
    @Test
    public void screensOpenWithTitleAndSideMenu() {
        // screens, titles and own are parallel arrays indexed by i. A null title, as for
        // CriteriaActivity, skips the title check.
        Class<? extends SherlockActivity>[] screens = new Class[] {Help.class, Aboutthis.class, Result.class, Contactus.class, Report.class,
            CriteriaActivity.class};
        String[] titles = {"Help", "About", "Results", "Contact Us", "Report Bug", null};
        int[] own = {R.id.itemHelp, R.id.itemAbtthis, R.id.itemResults, R.id.itemCntct, R.id.itemReport,
            R.id.itemMore};
        for (int i = 0; i < screens.length; i++) {
            SherlockActivity a = Robolectric.setupActivity(screens[i]);
            if (titles[i] != null) {
                assertEquals(titles[i], a.getSupportActionBar().getTitle());
            }
            // Clicking the home item must open the side-menu layer slidingLayer2.
            shadowOf(a).clickMenuItem(android.R.id.home);
            assertTrue(layer(a, R.id.slidingLayer2).isOpened());
            // Choosing the entry of the screen already shown only closes the menu and starts
            // nothing, which next() returning null confirms.
            click(a, own[i]);
            assertFalse(layer(a, R.id.slidingLayer2).isOpened());
            assertEquals(null, next());
            // The List entry must start MainActivity and finish the current screen.
            click(a, R.id.itemList);
            assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
            assertTrue(a.isFinishing());
        }
    }
}
