/*
 * Checks that the manifest registers Widget as an app-widget receiver whose metadata points at
 * R.xml.widget_info. It also checks that tapping the image in a created widget starts the main
 * screen. ShadowAppWidgetManager creates the widget from R.layout.widget and gives access to its
 * views.
 */
package com.brideza.ganeshlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Test
    public void registeredWidgetImageOpensMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's receivers, and GET_META_DATA is needed to fill
        // in metaData.
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.getPackageName()),
                PackageManager.GET_META_DATA);
        // Only the first match is checked, so the widget receiver must be the first one listed.
        assertEquals(Widget.class.getName(), receivers.get(0).activityInfo.name);
        assertEquals(R.xml.widget_info,
                receivers.get(0).activityInfo.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int id = widgets.createWidget(Widget.class, R.layout.widget);
        widgets.getViewFor(id).findViewById(R.id.image).performClick();
        // The start is recorded on the application, not on any activity, because the click does
        // not come from an activity.
        assertEquals(ButtonScreen.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                        .getComponent().getClassName());
    }
}
