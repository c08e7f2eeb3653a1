/*
 * Provides a home-screen widget whose image opens ButtonScreen when tapped. Each update builds one
 * RemoteViews and applies it to every widget id passed in.
 */
package com.brideza.ganeshlivewallpaper;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider
{
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		RemoteViews widget = new RemoteViews(context.getPackageName(), R.layout.widget);
		Intent intent = new Intent(context, ButtonScreen.class);
		// Uses request code 0 and no flags.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		widget.setOnClickPendingIntent(R.id.image, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetIds, widget);
	}
	
}
