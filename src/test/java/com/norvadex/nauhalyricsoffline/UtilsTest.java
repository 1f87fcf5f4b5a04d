/*
 * Covers two utilities. The first test feeds insertFromFile a two-line file through a
 * ContextWrapper whose Resources return that text for any raw id, and checks that a bad line
 * leaves the table as it was. The second rewinds the stored first-launch time in the apprater
 * preferences and follows which launches show the rating dialog.
 */
package com.norvadex.nauhalyricsoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.view.ViewGroup;

import com.norvadex.nauhalyricsoffline.Activity.Home;
import com.norvadex.nauhalyricsoffline.Utils.AppRater;
import com.norvadex.nauhalyricsoffline.Utils.DataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * setup() already ran onCreate, so nl3 holds the three bundled reciters and one launch is
     * counted.
     */
    private final Home home = Robolectric.buildActivity(Home.class).setup().get();

    @Test
    public void insertFromFileWithABadLineThrowsAndKeepsNoneOfItsRows() {
        // The first line is well formed and adds reciter 9. The second lacks the first line's
        // fields, which makes insertFromFile throw.
        String file = "INSERT INTO nl3 VALUES (9,New Reciter,2023,1,New Reciter,New Title,901,,2023,New Reciter,,text,A line,,1);\n"
                + "INSERT INTO nl3 (9,New Reciter);\n";
        final Resources resources = home.getResources();
        ContextWrapper context = new ContextWrapper(home) {
            @Override
            public Resources getResources() {
                return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        // Every raw id reads this text, so R.raw.nl3 below stands for the test
                        // file.
                        return new ByteArrayInputStream(file.getBytes());
                    }
                };
            }
        };
        DataBaseHelper helper = new DataBaseHelper(home);
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> helper.insertFromFile(context, R.raw.nl3));
        // Still three reciters, so reciter 9 from the good first line was not kept either: a file
        // is applied whole or not at all.
        assertEquals(3, helper.getrecitors().length);
    }

    private Dialog launch() {
        AppRater.app_launched(home);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when no dialog is showing, which the assertNull checks depend on.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void tap(Dialog dialog, int button) {
        // Takes the buttons as the children of the content view's first child, so indices 1 to 3
        // name the dialog's three buttons in layout order.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ratingPromptFromTheThirdLaunchAfterThreeDaysUntilDeclined() {
        SharedPreferences prefs = home.getSharedPreferences("apprater", 0);
        long firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Three days in milliseconds: 3 × 86,400,000 = 259,200,000.
        long threeDaysEarlier = firstLaunch - 3 * 24 * 60 * 60 * 1000L;
        prefs.edit().putLong("date_firstlaunch", threeDaysEarlier).commit();
        // This is the second launch: three days have passed, but the launch count is still too
        // low.
        assertNull(launch());
        // The third launch shows the prompt. Button 2 does not stop later prompts, as the later
        // launches show.
        tap(launch(), 2);
        prefs.edit().putLong("date_firstlaunch", firstLaunch).commit();
        // Even a later launch gets no prompt while fewer than three days have passed.
        assertNull(launch());
        prefs.edit().putLong("date_firstlaunch", threeDaysEarlier).commit();
        // Button 1 opens this app's market page, yet a prompt appears again on the next launch.
        tap(launch(), 1);
        assertEquals("market://details?id=com.norvadex.nauhalyricsoffline",
                shadowOf(home).getNextStartedActivity().getDataString());
        // Button 3 stops the prompt, so the launch after it shows nothing.
        tap(launch(), 3);
        assertNull(launch());
    }
}
