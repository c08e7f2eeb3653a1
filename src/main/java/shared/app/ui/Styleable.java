package shared.app.ui;

import com.brideza.ganeshlivewallpaper.R;

/**
 * Attribute arrays for the app's custom views, as aapt declares them in res/values/attrs.xml.
 */
public final class Styleable {
    public static final int[] ImageListPreference = R.styleable.ImageListPreference;
}
