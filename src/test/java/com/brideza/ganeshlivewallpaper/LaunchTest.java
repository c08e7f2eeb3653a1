/*
 * Checks the launch path under Robolectric. The splash screen has no action bar and portrait
 * orientation, and it hands off to the main screen after a delay, whether or not an interstitial
 * ad is ready. The main screen's banner, privacy link, set-wallpaper, settings and back actions
 * are also checked. Each test builds its activity with setup, which runs create, start and resume.
 * It then advances the main looper or clicks views, and reads the next started intent from the
 * shadow.
 */
package com.brideza.ganeshlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.Window;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Used by both splash tests. The next started intent must name ButtonScreen, and the splash
     * must already be finishing so that back cannot return to it.
     */
    static void assertOpensMainScreenAndFinishes(SplashScreen splash) {
        assertEquals(ButtonScreen.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashShowsLoadedAdThenMainScreen() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertFalse(splash.getWindow().hasFeature(Window.FEATURE_ACTION_BAR));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.getRequestedOrientation());

        // At four simulated seconds nothing has started yet. The extra second below brings the
        // total to five, by which time the hand-off must have happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The ad was shown and closed: its close handler reloaded it and opened the main screen.
        assertTrue(splash.interstitialAd.isLoaded());
        assertOpensMainScreenAndFinishes(splash);
    }

    @Test
    public void splashWithoutAdOpensMainScreenAtOnce() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // A new InterstitialAd that was never loaded replaces the one the activity prepared, so no
        // ad is ready when the delay ends.
        splash.interstitialAd = new InterstitialAd(splash);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Still false: with no ad to show, the splash goes straight on, and nothing loads this
        // instance.
        assertFalse(splash.interstitialAd.isLoaded());
        assertOpensMainScreenAndFinishes(splash);
    }

    @Test
    public void mainScreenShowsBannerAndPrivacyLink() {
        ButtonScreen main = Robolectric.buildActivity(ButtonScreen.class).setup().get();
        // Only AdView.loadAd sets loaded, so this proves the screen requested a banner during
        // setup.
        assertTrue(main.adView.loaded);

        assertEquals("By continuing I accept Privacy Policy", main.privacyText.getText().toString());
        URLSpan[] links = ((Spanned) main.privacyText.getText()).getSpans(0,
                main.privacyText.length(), URLSpan.class);
        assertEquals("http://legal-pages.example/notice.html", links[0].getURL());
        assertEquals(0xFFFF9E80, main.privacyText.getLinkTextColors().getDefaultColor());
        // Without LinkMovementMethod the link span would be drawn, but tapping it would do
        // nothing.
        assertTrue(main.privacyText.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void setButtonOpensLiveWallpaperChooserOrOnlyLogs() {
        ButtonScreen main = Robolectric.buildActivity(ButtonScreen.class).setup().get();
        main.setAsButton.performClick();
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER",
                shadowOf(main).getNextStartedActivity().getAction());

        // No chooser on this phone: starting it throws, the click only logs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.setAsButton.performClick();
        // Null because the failed start records nothing. The first click's intent was already
        // taken by the getNextStartedActivity call above.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void settingsButtonOpensSettings() {
        ButtonScreen main = Robolectric.buildActivity(ButtonScreen.class).setup().get();
        main.settingsButton.performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensMoreAppsAndFinishesMainScreen() {
        ButtonScreen main = Robolectric.buildActivity(ButtonScreen.class).setup().get();
        // Only a key-down is sent, and the screen reacts to it without a matching key-up.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Back.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
