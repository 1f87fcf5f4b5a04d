/*
 * Drives Home under Robolectric. Each test starts a fresh activity and idles the main looper so
 * that committed fragment transactions run, then reads the rcnauha list through the row and tap
 * helpers. The expected strings come from the bundled nl3.sql. rotate goes through the saved-state
 * path rather than the fresh one, and showAds resets the static removeads so that one test's flag
 * does not reach the next.
 */
package com.norvadex.nauhalyricsoffline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.nauhalyricsoffline.Activity.Home;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does and walks its screens over the bundled nl3.sql.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Kept so that rotate can recreate the very activity the test has been tapping through.
     */
    private ActivityController<Home> controller;
    private Home home;

    @Before
    public void start() {
        home = launch();
    }

    @After
    public void showAds() {
        Home.removeads = false;
    }

    private Home launch() {
        controller = Robolectric.buildActivity(Home.class).setup();
        // Fragment commits run later on the main looper; without this idle the first list is not
        // yet attached.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Rotation: Android rebuilds the activity and its fragments from saved state. */
    private void rotate() {
        home = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        // The reciter, year, title and search lists are all found through this id, so every list
        // screen has to use it.
        return home.findViewById(R.id.rcnauha);
    }

    private String row(int position) {
        // findViewHolderForAdapterPosition gives null for rows not laid out, so only positions on
        // screen can be read.
        return ((TextView) list().findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    private void tap(int... positions) {
        for (int position : positions) {
            // Fires RowAdapter's click listener, and the idle lets the resulting fragment replace
            // commit before the next tap.
            list().findViewHolderForAdapterPosition(position).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void startListsTheRecitersOfTheBundledFileOnEveryLaunch() {
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("Sajid Karim", row(0));
        // A second launch rebuilds nl3 again; still 3 reciters shows the rows were replaced, not
        // appended.
        home = launch();
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("Rehan Abidi", row(2));
    }

    @Test
    public void tappingAReciterListsItsYearsWithCounts() {
        tap(0);
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("2019 (2)", row(0));
        assertEquals("2020 (1)", row(1));
    }

    @Test
    public void tappingAYearListsItsTitlesAndBackReturnsAlsoAfterRotation() {
        // First reciter, then that reciter's first year, 2019.
        tap(0, 0);
        rotate();
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("Ya Hussain", row(0));
        assertEquals("Karbala Ki Shaam", row(1));
        // Pops the titles screen from the back stack that the year tap recorded, even after
        // recreation.
        home.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2019 (2)", row(0));
    }

    @Test
    public void tappingATitleShowsItsLyricsWithTheirCommasAlsoAfterRotation() {
        // Reciter 0, year 2019, then its second title; the comma in the first lyric line must
        // survive file parsing.
        tap(0, 0, 1);
        rotate();
        assertEquals("Karbala Ki Shaam", text(R.id.title));
        assertEquals("The evening falls, on Karbala\nThe tents stand silent in the dusk\n", text(R.id.lyrics));
    }

    @Test
    public void searchListsMatchingTitlesInAnyCaseAndClearingEmptiesIt() {
        shadowOf(home).clickMenuItem(R.id.search);
        shadowOf(Looper.getMainLooper()).idle();
        SearchView searchView = home.findViewById(R.id.searchview);
        // Submitting "YA" matches titles regardless of case: three of them, in query order.
        searchView.setQuery("YA", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("Ya Hussain", row(0));
        assertEquals("Pyasa Sakina", row(2));
        // Clearing without submitting empties the list right away, with no idle needed.
        searchView.setQuery("", false);
        assertEquals(0, list().getAdapter().getItemCount());
        searchView.setQuery("ali madad", true);
        shadowOf(Looper.getMainLooper()).idle();
        tap(0);
        assertEquals("Ya Ali Madad", text(R.id.title));
        assertEquals("Ya Ali madad we call in our grief\nYour door is open to every mourner\n", text(R.id.lyrics));
    }

    @Test
    public void bannerLoadsUnlessAdsAreRemoved() {
        assertEquals(View.VISIBLE, home.findViewById(R.id.adView).getVisibility());
        assertEquals("Ad", text(R.id.adView));
        // Set before relaunching because fragments read the flag only when building their views.
        Home.removeads = true;
        home = launch();
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
    }
}
