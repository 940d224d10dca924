/*
 * Drives the college list screens under Robolectric against the bundled database: splash copying,
 * the list adapter, advanced and quick search, details, favourites and side-menu navigation. list
 * copies the database before MainActivity is created, so the screen reads a present file. Started
 * activities are taken from the application's queue by next and launched by start, which first
 * checks the intent targets the expected class. codes reads the code column of whatever the list
 * view's adapter holds at the moment, so it reflects the latest search or favourites filter.
 */
package com.alvabex.catchcolleges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.widget.SearchView;
import com.alvabex.catchcolleges.DataBase.CustomDB;
import com.alvabex.catchcolleges.DataBase.DBDetails;
import com.alvabex.catchcolleges.DataBase.SupportDB;
import com.alvabex.catchcolleges.support.DataCache;
import com.slidinglayer.SlidingLayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The college list and what hangs off it: start, search, details, favourites, navigation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollegeListTest {

    /** Copies the bundled database as the splash does and shows the list. */
    static MainActivity list() {
        // The copy runs first so the database file exists when MainActivity is set up.
        CustomDB.createDataBase(RuntimeEnvironment.getApplication());
        return Robolectric.setupActivity(MainActivity.class);
    }

    static <T extends Activity> T start(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next() {
        // getNextStartedActivity removes and returns the oldest started intent not yet taken, or
        // null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static List<String> codes(Activity a) {
        ListAdapter adapter = ((ListView) a.findViewById(R.id.collegeCodeList)).getAdapter();
        List<String> codes = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for every position, whether
            // or not it is on screen.
            View row = adapter.getView(i, null, null);
            codes.add(((TextView) row.findViewById(R.id.collegeCode)).getText().toString());
        }
        return codes;
    }

    static void click(Activity a, int id) {
        ((View) a.findViewById(id)).performClick();
    }

    static SlidingLayer layer(Activity a, int id) {
        return (SlidingLayer) a.findViewById(id);
    }

    @Test
    public void splashCopiesTheDatabaseAndOpensTheList() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        // Wraps the application context so only the raw resource stream differs, letting the copy
        // fail partway as on a full disk.
        Context failing = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(app.getAssets(), app.getResources().getDisplayMetrics(),
                        app.getResources().getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        return new InputStream() {
                            int read;

                            @Override
                            public int read() throws IOException {
                                // The first 2048 reads return 0; the 2049th throws.
                                if (read++ == 2048) {
                                    throw new IOException("No space left on device");
                                }
                                return 0;
                            }
                        };
                    }
                };
            }
        };
        CustomDB.createDataBase(failing);
        // The failed copy leaves no database file behind.
        assertFalse(app.getDatabasePath(DBDetails.DATABASE_NAME).exists());

        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        // The intent returned here is launched below and must land on MainActivity with all six
        // colleges.
        Intent next = StartApp.runSplash(splash);
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath(DBDetails.DATABASE_NAME).isFile());
        Drawable background = ((View) splash.findViewById(R.id.splash_linear)).getBackground();
        // Robolectric records which drawable resource created the background.
        assertEquals(R.drawable.splash1, shadowOf(background).getCreatedFromResId());
        assertTrue(splash.isFinishing());
        assertEquals(6, codes(start(next, MainActivity.class)).size());
    }

    @Test
    public void listShowsEveryCollegeWithCodeAndName() {
        MainActivity a = list();
        // All six codes appear, in this order.
        assertEquals("[1101, 1102, 2201, 2202, 3301, 3302]", codes(a).toString());
        ListView list = (ListView) a.findViewById(R.id.collegeCodeList);
        View row = list.getAdapter().getView(2, null, null);
        assertEquals("Kovai College of Engineering", ((TextView) row.findViewById(R.id.collegeName)).getText());
        // The raw where clause counts two colleges in one district.
        assertEquals(2, new SupportDB(a).query("COLLEGE_MASTER", new String[] {"COLLEGE_CODE"},
                "DISTRICT = 'MADURAI'").getCount());
    }

    @Test
    public void advancedSearchByDistrictThenNameThenCode() {
        MainActivity a = list();
        // Menu item 101 opens the first sliding layer.
        shadowOf(a).clickMenuItem(101);
        assertTrue(layer(a, R.id.slidingLayer1).isOpened());
        // With every field empty the search shows a toast and leaves the layer open.
        click(a, R.id.btnSearch);
        assertEquals("Please enter atleast one search criteria", ShadowToast.getTextOfLatestToast());
        assertTrue(layer(a, R.id.slidingLayer1).isOpened());

        TextView name = (TextView) a.findViewById(R.id.srchCollName);
        TextView code = (TextView) a.findViewById(R.id.srchCollCode);
        Spinner district = (Spinner) a.findViewById(R.id.srchDistrict);
        name.setText("Institute");
        code.setText("01");
        // With all three criteria set the list narrows to two codes, and a successful search
        // closes the layer.
        district.setSelection(2);
        click(a, R.id.btnSearch);
        assertEquals("[2201, 2202]", codes(a).toString());
        assertFalse(layer(a, R.id.slidingLayer1).isOpened());

        // Search still runs while the layer is closed; the fields keep their text, so each run
        // sees them as last set.
        district.setSelection(0);
        click(a, R.id.btnSearch);
        assertEquals("[1102, 2202, 3302]", codes(a).toString());
        name.setText("");
        click(a, R.id.btnSearch);
        assertEquals("[1101, 2201, 3301]", codes(a).toString());
        code.setText("1");
        name.setText("I");
        click(a, R.id.btnSearch);
        // When nothing matches the list empties rather than falling back to all colleges.
        assertEquals("[]", codes(a).toString());

        shadowOf(a).clickMenuItem(101);
        // Cancel closes the layer without searching.
        click(a, R.id.btncancel);
        assertFalse(layer(a, R.id.slidingLayer1).isOpened());

        // Returns one map per college with collegeCode and collegeAddress keys; the second entry
        // is checked.
        List<HashMap<String, String>> cs = DataCache.SearchDistrict("CS", a, "Dept");
        assertEquals(2, cs.size());
        assertEquals("2201", cs.get(1).get("collegeCode"));
        assertEquals("88 Avinashi Road, Coimbatore 641014", cs.get(1).get("collegeAddress"));
    }

    @Test
    public void quickSearchSuggestsNamesAndOpensTheDetails() {
        MainActivity a = list();
        // searchView is a private field, so it is read by reflection.
        SearchView search = ReflectionHelpers.getField(a, "searchView");
        AutoCompleteTextView field = (AutoCompleteTextView) search.findViewById(
                com.actionbarsherlock.R.id.abs__search_src_text);
        field.setText("Tem");
        // A three-letter query leaves the suggestions adapter unset, while the longer ones below
        // set it.
        assertNull(search.getSuggestionsAdapter());
        field.setText("Kovai");
        assertEquals(1, search.getSuggestionsAdapter().getCount());
        // The first cursor column holds the college code.
        assertEquals("2201", ((Cursor) search.getSuggestionsAdapter().getItem(0)).getString(0));
        field.setText("Nowhere");
        // No match gives an adapter with zero rows, not null.
        assertEquals(0, search.getSuggestionsAdapter().getCount());
        field.setText("Temple");
        assertEquals(1, search.getSuggestionsAdapter().getCount());
        // Calling the listener directly at position 0 starts the details screen with Name and Code
        // extras.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Intent details = next();
        assertEquals("Temple City Institute of Technology", details.getStringExtra("Name"));
        assertEquals("3302", details.getStringExtra("Code"));
        start(details, CollDetails.class);
    }

    @Test
    public void detailsShowTheChosenCollegeAndItsDepartments() {
        MainActivity a = list();
        ListView list = (ListView) a.findViewById(R.id.collegeCodeList);
        // Clicking row 2 opens details for the third college.
        list.performItemClick(null, 2, 2);
        CollDetails d = start(next(), CollDetails.class);
        assertEquals("Details", d.getSupportActionBar().getTitle());
        // Each pair holds the expected text and the view id's name; getIdentifier resolves the
        // name, which is also the assertion message.
        String[][] fields = {{"Kovai College of Engineering", "txtColname"},
            {"88 Avinashi Road, Coimbatore 641014", "txtAddress"}, {"0422-23332201", "txtMobile"},
            {"www.kovai.example", "txtWeb"}, {"Canara Bank", "txtBankName"},
            {"Rs. 2500", "hostelMessBillBoys"}, {"Rs. 900", "hostelRoomRentGirls"},
            {"Rs. 360", "hostelAdmissionFessGirls"}};
        for (String[] f : fields) {
            int id = d.getResources().getIdentifier(f[1], "id", d.getPackageName());
            assertEquals(f[1], f[0], ((TextView) d.findViewById(id)).getText().toString());
        }
        ViewGroup depts = (ViewGroup) d.findViewById(R.id.deptLayout);
        // One TextView per department, four in all.
        assertEquals(4, depts.getChildCount());
        assertEquals("Civil Engineering", ((TextView) depts.getChildAt(0)).getText());
        assertEquals("Computer Science and Engineering", ((TextView) depts.getChildAt(3)).getText());

        // A code missing from the database still starts the screen, with the name left empty.
        Intent unknown = new Intent(a, CollDetails.class).putExtra("Name", "Closed College").putExtra("Code", "9999");
        d = Robolectric.buildActivity(CollDetails.class, unknown).setup().get();
        assertEquals("", ((TextView) d.findViewById(R.id.txtColname)).getText().toString());
    }

    @Test
    public void favouriteOnListedAndOff() {
        MainActivity a = list();
        Intent intent = new Intent(a, CollDetails.class).putExtra("Name", "Vaigai College of Engineering")
                .putExtra("Code", "3301");
        CollDetails d = Robolectric.buildActivity(CollDetails.class, intent).setup().get();
        // Item 101 on the details screen adds the favourite.
        shadowOf(d).clickMenuItem(101);
        assertEquals("This College added to your Favourites Successfully!!!", ShadowToast.getTextOfLatestToast());
        // Preparing the menu again shows two items: the remove item 102 visible and the add item
        // 101 hidden.
        Menu menu = ReflectionHelpers.getField(d, "mMenu");
        d.onPrepareOptionsMenu(menu);
        assertEquals(2, menu.size());
        assertTrue(menu.findItem(102).isVisible() && !menu.findItem(101).isVisible());
        // itemFav filters the list activity to favourites only.
        click(a, R.id.itemFav);
        assertEquals("[3301]", codes(a).toString());

        // A fresh details screen for the same college removes it through 102, emptying the
        // favourites; itemList restores all six.
        d = Robolectric.buildActivity(CollDetails.class, intent).setup().get();
        shadowOf(d).clickMenuItem(102);
        click(a, R.id.itemFav);
        assertEquals("[]", codes(a).toString());
        click(a, R.id.itemList);
        assertEquals(6, codes(a).size());
    }

    @Test
    public void sideMenuOpensEveryScreenAndBackClosesLayersFirst() {
        MainActivity a = list();
        // Home opens the second sliding layer.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(layer(a, R.id.slidingLayer2).isOpened());
        // Back closes the open layer first, with no exit dialog.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(layer(a, R.id.slidingLayer2).isOpened());
        assertNull(ShadowDialog.getLatestDialog());

        // With no layer open, back asks to exit.
        a.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want exit?", shadowOf(exit).getMessage());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work the click posted before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Negative keeps the activity running and dismisses the dialog.
        assertFalse(a.isFinishing() || exit.isShowing());
        a.onBackPressed();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());

        click(a, R.id.itemResults);
        // The results item starts an intent whose data is a web address, checked by its string.
        assertEquals("http://tnresults.nic.in", next().getDataString());
        // Parallel arrays: each menu item id is paired with the activity it must start, checked in
        // turn through next.
        int[] items = {R.id.itemMore, R.id.itemCntct, R.id.itemAbtthis, R.id.itemReport, R.id.itemHelp};
        Class<?>[] screens = {CriteriaActivity.class, Contactus.class, Aboutthis.class, Report.class, Help.class};
        for (int i = 0; i < items.length; i++) {
            click(a, items[i]);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
    }
}
