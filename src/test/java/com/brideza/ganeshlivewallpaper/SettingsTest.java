/*
 * Checks the settings screen. Five list preferences show the chosen entry's name as their summary,
 * and the flower picker shows picture rows with the saved choice checked. The banner, the window
 * background and the interstitial shown on back are also checked, as is that summaries stop
 * following values after destroy. Helpers tap a preference in the screen's ListView and idle the
 * main looper so its dialog is shown, then take the latest AlertDialog. Choosing an item also
 * idles the looper. Values are read back from default SharedPreferences, which hold the entry's
 * value, not its name.
 */
package com.brideza.ganeshlivewallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.android.gms.ads.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * setup runs create, start and resume, so the preferences and the banner exist before any test
     * reads them.
     */
    static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Taps the preference at position in the screen's list and gives the dialog it shows. */
    static AlertDialog openDialog(SettingsActivity settings, int position) {
        // The position also serves as the id. Row 0 is the flowers preference and row 1 the flower
        // amount, as the tests below use them.
        settings.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void choose(AlertDialog dialog, int position) {
        // Acts like tapping the row, so the preference saves the value at that index.
        shadowOf(dialog).clickOnItem(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstOpenShowsDefaultsAsSummaries() {
        SettingsActivity settings = open();
        assertEquals(5, settings.getListView().getAdapter().getCount());
        assertTrue(settings.adView.loaded);
        assertEquals(R.drawable.pic1,
                shadowOf(shadowOf(settings.getWindow()).getBackgroundDrawable()).getCreatedFromResId());
        // With nothing saved yet, each summary is the entry name of the default value.
        assertEquals("Marigold", settings.flowersPref.getSummary());
        assertEquals("Normal", settings.flowerAmountPref.getSummary());
        assertEquals("Medium", settings.flowerSpeedPref.getSummary());
        assertEquals("From top", settings.flowerDirectionPref.getSummary());
        assertEquals("Background 1", settings.backgroundsPref.getSummary());
    }

    @Test
    public void changedChoiceUpdatesSummary() {
        SettingsActivity settings = open();
        // In the amount dialog, item 3 has the value "30" and the name "Many", as the two asserts
        // show.
        choose(openDialog(settings, 1), 3);
        assertEquals("30", PreferenceManager.getDefaultSharedPreferences(settings)
                .getString("flower_amount", null));
        assertEquals("Many", settings.flowerAmountPref.getSummary());

        // Values set in code also update the summaries. For example, "20" shows as Slow.
        settings.flowerSpeedPref.setValue("20");
        assertEquals("Slow", settings.flowerSpeedPref.getSummary());
        settings.flowerDirectionPref.setValue("1");
        assertEquals("From bottom", settings.flowerDirectionPref.getSummary());
        // The value "10" shows as "Background 11", so the summary comes from the entry list and
        // not from the value text.
        settings.backgroundsPref.setValue("10");
        assertEquals("Background 11", settings.backgroundsPref.getSummary());

        // "0" is not one of the amount's values ("00" is): the summary is left empty.
        settings.flowerAmountPref.setValue("0");
        // A value with no matching entry gives an empty summary instead of keeping "Many".
        assertEquals("", settings.flowerAmountPref.getSummary());
    }

    @Test
    public void flowersDialogListsPicturesWithSavedChoiceChecked() {
        SettingsActivity settings = open();
        // The cast fails unless the flowers preference is an ImageListPreference.
        ImageListPreference flowers = (ImageListPreference) settings.flowersPref;
        int[] pictures = {R.drawable.marigold, R.drawable.rose, R.drawable.lotus, R.drawable.hibiscus};
        // The pictures must line up with the entries, one per flower.
        assertArrayEquals(pictures, flowers.imageIds);
        // Saving "2" first lets the loop check that the dialog marks the saved choice.
        flowers.setValue("2");

        AlertDialog dialog = openDialog(settings, 0);
        ListAdapter rows = dialog.getListView().getAdapter();
        assertEquals(4, rows.getCount());
        for (int i = 0; i < 4; i++) {
            // A null convertView forces a new inflation for each row.
            View row = rows.getView(i, null, dialog.getListView());
            ImageView picture = row.findViewById(R.id.image);
            CheckedTextView name = row.findViewById(R.id.check);
            assertEquals(pictures[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
            assertEquals(flowers.getEntries()[i], name.getText());
            // Only row 2, the saved value, is checked.
            assertEquals(i == 2, name.isChecked());
        }

        // Choosing row 1 saves "1", and the summary changes to that entry's name.
        choose(dialog, 1);
        assertEquals("1", flowers.getValue());
        assertEquals("Rose", flowers.getSummary());
    }

    @Test
    public void backShowsLoadedAdThenFinishesOrFinishesAtOnceOtherKeysDoNot() {
        SettingsActivity settings = open();
        // A key other than back must leave the screen open.
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(settings.isFinishing());

        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The ad was shown and closed: its close handler reloaded it and finished the screen.
        assertTrue(settings.interstitialAd.isLoaded());
        // No looper idle is needed, because this InterstitialAd calls onAdClosed directly from
        // show.
        assertTrue(settings.isFinishing());

        settings = open();
        // With an ad that is not loaded, back must skip the ad and finish at once.
        settings.interstitialAd = new InterstitialAd(settings);
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(settings.interstitialAd.isLoaded());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void destroyStopsSummaryUpdatesAndBanner() {
        ActivityController<SettingsActivity> controller =
                Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        controller.pause().stop().destroy();
        assertTrue(settings.adView.destroyed);
        // The value is set after destroy, yet the summary still shows the default's name.
        settings.flowerAmountPref.setValue("30");
        assertEquals("Normal", settings.flowerAmountPref.getSummary());
    }
}
