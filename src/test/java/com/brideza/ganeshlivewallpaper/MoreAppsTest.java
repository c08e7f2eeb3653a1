/*
 * Checks the more-apps screen, Back. It covers the grid of nine apps, the store link opened by a
 * tap, the exit dialog shown on back, and a banner that follows the activity lifecycle. A tap
 * first tries a market: link and falls back to an https page when nothing handles that link. The
 * test forces the fallback by turning on activity checks and registering a browser only for https.
 * Dialog button clicks are followed by idling the main looper before any assert.
 */
package com.brideza.ganeshlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Test
    public void gridShowsNineAppsWithIconAboveName() {
        Back back = Robolectric.buildActivity(Back.class).setup().get();
        GridView grid = back.findViewById(R.id.grid);
        assertEquals(9, grid.getAdapter().getCount());
        // Expected icons in grid order. Entry i pairs with wallpaperNames[i].
        int[] icons = {R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5,
                R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9};
        for (int i = 0; i < 9; i++) {
            // A null convertView makes the adapter build a new cell each time, so no state carries
            // over between positions.
            TextView cell = (TextView) grid.getAdapter().getView(i, null, grid);
            assertEquals(back.wallpaperNames[i], cell.getText().toString());
            // getCompoundDrawables returns left, top, right and bottom, so index 1 is the icon
            // drawn above the text.
            assertEquals(icons[i], shadowOf(cell.getCompoundDrawables()[1]).getCreatedFromResId());
        }
        assertEquals("Ganesh Photo Frames",
                ((TextView) grid.getAdapter().getView(2, null, grid)).getText().toString());
    }

    @Test
    public void tapOpensStoreLinkOrWebPageWhenNoStoreApp() {
        Back back = Robolectric.buildActivity(Back.class).setup().get();
        GridView grid = back.findViewById(R.id.grid);
        // Position 2 is the third app. Its store id appears in both the market link and the web
        // link checked below.
        grid.performItemClick(null, 2, 2);
        assertEquals("market://details?id=com.ganeshchaturthi.ganeshaphotoframes",
                shadowOf(back).getNextStartedActivity().getDataString());

        // No activity handles market: links, only a browser handles https.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager packageManager = shadowOf(back.getPackageManager());
        ComponentName browser = new ComponentName("browser", "browser.Main");
        // The browser must exist as an activity before an intent filter can be attached to it.
        packageManager.addActivityIfNotPresent(browser);
        // startActivity adds the default category to a VIEW intent, so the filter needs it to
        // match. Because the filter allows only https, the market link still has no handler.
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, https);
        // Same tap again: the market start throws, so the screen starts the https page instead,
        // which the browser resolves.
        grid.performItemClick(null, 2, 2);
        assertEquals("https://play.google.com/store/apps/details?id=com.ganeshchaturthi.ganeshaphotoframes",
                shadowOf(back).getNextStartedActivity().getDataString());
    }

    /**
     * Sends a back key-down and returns the newest dialog ShadowAlertDialog has recorded, which is
     * the one this key opened.
     */
    static AlertDialog pressBack(Back back) {
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** The dialog's buttons act through the main looper, as on the phone. */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the posted click handling, so any dismiss, start or finish has happened before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backShowsExitDialogWhoseButtonsExitRateOrCancel() {
        Back back = Robolectric.buildActivity(Back.class).setup().get();
        AlertDialog dialog = pressBack(back);
        assertTrue(dialog.isShowing());
        assertEquals("Exit app", shadowOf(dialog).getTitle().toString());
        assertEquals("Please rate this app before exit!", shadowOf(dialog).getMessage().toString());

        // Negative only closes the dialog: the screen keeps running and nothing is started.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(back.isFinishing());
        assertNull(shadowOf(back).getNextStartedActivity());

        // Each step presses back again to get a new dialog, because the previous button closed the
        // old one.
        click(pressBack(back), AlertDialog.BUTTON_NEUTRAL);
        // Neutral opens the store link for this app and leaves the screen open.
        assertEquals("market://details?id=com.brideza.ganeshlivewallpaper",
                shadowOf(back).getNextStartedActivity().getDataString());
        assertFalse(back.isFinishing());

        // Only the positive button finishes the screen.
        click(pressBack(back), AlertDialog.BUTTON_POSITIVE);
        assertTrue(back.isFinishing());
    }

    @Test
    public void bannerFollowsActivityLifecycle() {
        // The controller is kept so that the test can step the lifecycle after setup.
        ActivityController<Back> controller = Robolectric.buildActivity(Back.class).setup();
        Back back = controller.get();
        assertTrue(back.adView.loaded);
        // Pausing, resuming and destroying the activity must reach AdView.pause, resume and
        // destroy in turn.
        controller.pause();
        assertTrue(back.adView.paused);
        controller.resume();
        assertFalse(back.adView.paused);
        controller.pause().stop().destroy();
        assertTrue(back.adView.destroyed);
    }
}
