/*
 * On a fresh start this runs AppRater's launch count first, then works on the nl3 table through
 * one DataBaseHelper: createDataBase, drop the table, refill it from R.raw.nl3. Only after that
 * does it put the reciter list into content_frame. Failures while building the table are logged,
 * and the list is shown anyway. The static removeads is shared state: fragments read it each time
 * they build their view, so it must be set before a screen is created.
 */
package com.norvadex.nauhalyricsoffline.Activity;

import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.norvadex.nauhalyricsoffline.Fragment.Recitors;
import com.norvadex.nauhalyricsoffline.Fragment.Searchnauha;
import com.norvadex.nauhalyricsoffline.R;
import com.norvadex.nauhalyricsoffline.Utils.AppRater;
import com.norvadex.nauhalyricsoffline.Utils.DataBaseHelper;

import java.io.IOException;

/**
 * The launcher. Counts the launch, rebuilds the nl3 table from the bundled file and shows the
 * reciters.
 */
public class Home extends AppCompatActivity {
    /**
     * Hides every banner when true. Nothing in the app sets it.
     */
    public static boolean removeads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        AppRater.app_launched(this);
        if (savedInstanceState == null) {
            // A recreated activity (rotation, process restore) finds the table already built.
            DataBaseHelper myDbHelper = new DataBaseHelper(this);
            // Catches an IOException from createDataBase or insertFromFile and only logs it. Other
            // exceptions are not caught here, such as the ArrayIndexOutOfBoundsException that
            // UtilsTest gets from a malformed line.
            try {
                myDbHelper.createDataBase();
                try {
                    myDbHelper.deletetable();
                } catch (SQLiteException e) {
                    // The first launch has no nl3 table to drop yet.
                    Log.e("db", "no table to delete");
                }
                // Refilling after the drop means each fresh launch holds exactly the bundled rows,
                // never those rows twice. HomeTest checks this with a second launch.
                myDbHelper.insertFromFile(this, R.raw.nl3);
            } catch (IOException e) {
                Log.e("db", e.toString());
            }
            // Sits inside the savedInstanceState check, so after rotation the FragmentManager
            // restores the current screen instead of stacking a new reciter list.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new Recitors()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            // Added to the back stack so that Back leaves search and returns to the screen that
            // was showing.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new Searchnauha())
                    .addToBackStack("myfragment").commit();
            return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
