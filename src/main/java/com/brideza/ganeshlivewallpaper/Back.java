/*
 * Shows a banner ad above a grid of nine other wallpaper apps, and tapping a cell opens the store
 * page for the package at the same index. openStore is shared by the grid listener and by the
 * back-key dialog, which offers Exit, Rate us (this app's own listing) and Cancel. The ad view is
 * loaded in onCreate, then paused, resumed and destroyed alongside the activity's own lifecycle
 * callbacks.
 */
package com.brideza.ganeshlivewallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import shared.app.ui.AppGridAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Back extends Activity {
	public AdView adView;
	public AdRequest adRequest;

	/**
	 * Parallel to wallpaperIcons and wallpaperPackages: index i in each array describes the same
	 * grid cell, so all three must keep the same order and length (nine).
	 */
	public String[] wallpaperNames = { 			"Dattatreya Live Wallpaper", 					"Durga Maa Live Wallpaper",
			 						"Ganesh Photo Frames",
									"Hanuman Live Wallpaper", "Radha Krishna Live Wallpaper",
									"Saibaba Live Wallpaper", "Shiva Live Wallpaper",
									"Balaji Live Wallpaper", "Lakshmi Narayan Live Wallpaper"
	};
	
    public int[] wallpaperIcons = {R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9};

	public String[] wallpaperPackages = {"com.dattatreya.dattatreyalivewallpaper",
										  "com.durgamata.durgamaalivewallpaper",
			                              "com.ganeshchaturthi.ganeshaphotoframes",
										  "com.hanuman.hanumanlivewallpaper",
										  "com.radhakrishna.radhakrishnalivewallpaper",
										  "com.saibaba.saibabalivewallapaper",
                                          "com.brideza.shivalivewallpaper",
											"com.lordvenkateshwara.balajilivewallpaper",
											"com.lakshminarayana.lakshminarayanlivewallpaper"
	};

	@Override
	public void onCreate(Bundle extras) 
    {
		super.onCreate(extras);
		setContentView(R.layout.pop_up);

		// Find the adView.
		adView = findViewById(R.id.ad_view);

		// Registered test devices receive test ads instead of live ones.
		AdRequest.Builder builder = new AdRequest.Builder();
		builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
		builder.addTestDevice("8A8E502D4D5B3BF808464B7180D4134A");
		builder.addTestDevice("");
		builder.addTestDevice("");

		// Create an ad request.
		adRequest = builder.build();

		// Start loading the adView with the adRequest.
		adView.loadAd(adRequest);

		GridView gridView = findViewById(R.id.grid);
		 
	    // The adapter receives only names and icons; the package for a cell is looked up later
	    // from the click position.
	    AppGridAdapter adapter = new AppGridAdapter(this, wallpaperNames, wallpaperIcons);

		AdapterView.OnItemClickListener mItemClickListner = new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) 
			{
				// pos is the grid position and is used directly as an index, so a package array
				// shorter than the adapter's data would throw here.
				String packageName = wallpaperPackages[pos];
				openStore(packageName);
			}
		};
				
	    gridView.setOnItemClickListener(mItemClickListner);
	    gridView.setAdapter(adapter);

		
	}

	public void openStore(String packageName)
	{
		try {
			// open play store
			String play_store_link = "market://details?id=" + packageName;
			Intent in = new Intent(Intent.ACTION_VIEW);
			in.setData(Uri.parse(play_store_link));
			startActivity(in);

	    } catch (Exception e) {
			// open website
			String website = "https://play.google.com/store/apps/details?id="
					+ packageName;
			Intent in = new Intent(Intent.ACTION_VIEW);
			in.setData(Uri.parse(website));
			startActivity(in);
	    }
	}

	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			// Releases the ad view's resources before the activity is torn down.
			adView.destroy();
		}
		super.onDestroy();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) 
        {  
			 // Only the back key opens this dialog; the activity finishes only through Exit, and
			 // Cancel just dismisses.
			 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		        builder.setTitle("Exit app");
		        //Setting message manually and performing action on button click
		        builder.setMessage("Please rate this app before exit!")
		               .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
		                   @Override
		                   public void onClick(DialogInterface dialog, int id) {
		                       //  Action for 'Exit' Button
		                	   Back.this.finish();
		                	   dialog.dismiss();
		                   }
		               })
		               .setNeutralButton("Rate us", new DialogInterface.OnClickListener() 
		               {
		                   @Override
		                   public void onClick(DialogInterface dialog, int id) {
		                       //  Action for 'rate' Button
							   openStore(getPackageName());
							   dialog.dismiss();
		                   }
		               })
		               .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		                   @Override
		                   public void onClick(DialogInterface dialog, int id) {
		                       //  Action for 'Cancel' Button
		                        dialog.dismiss();
		                   }
		               });
		        //Creating dialog box
		        AlertDialog alert = builder.create();
		        alert.show();
        }    
        return false;  
    }


	@Override
	public void onPause() {
		// Pause the AdView.
		if (adView != null) {
			// Pausing the ad before super here and resuming it after super in onResume keeps it
			// paused whenever the activity is out of the foreground.
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Resume the AdView.
		if (adView != null) {
			adView.resume();
		}
	}
	}
