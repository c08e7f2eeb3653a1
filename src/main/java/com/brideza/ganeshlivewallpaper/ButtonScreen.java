/*
 * Main screen: it loads a banner ad and shows a privacy-policy link. The settings button opens
 * SettingsActivity and the set-as button opens the system live wallpaper chooser. The back key
 * swaps this screen for Back, whose dialog then governs exiting. The ad view follows the
 * activity's pause, resume and destroy callbacks.
 */
package com.brideza.ganeshlivewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ButtonScreen extends Activity {
	public AdView adView;
	public AdRequest adRequest;
	public Button setAsButton, settingsButton;
	public TextView privacyText;

	@Override
	public void onCreate(Bundle extras) {
		super.onCreate(extras);
		setContentView(R.layout.main);
		// Find the adView.
		adView = findViewById(R.id.ad_view);

		AdRequest.Builder builder = new AdRequest.Builder();
		builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
		builder.addTestDevice("8A8E502D4D5B3BF808464B7180D4134A");
		builder.addTestDevice("");
		builder.addTestDevice("");

		// Create an ad request.
		adRequest = builder.build();

		// Start loading the adView with the adRequest.
		adView.loadAd(adRequest);

		// The result is not kept, so this call only opens the "prefs" file in private mode.
		getSharedPreferences("prefs", MODE_PRIVATE);

		setAsButton = findViewById(R.id.setas);
		settingsButton = findViewById(R.id.settings);
		privacyText = findViewById(R.id.sampleText);
		// Without LinkMovementMethod the anchor rendered below would look like a link but not
		// respond to taps.
		privacyText.setMovementMethod(LinkMovementMethod.getInstance());

		String text = "By continuing I accept "+"<a href='"+
						  "http://legal-pages.example/" +
						  "notice.html'>"+
						   " Privacy Policy</a>";
		// Html.fromHtml turns the anchor tag into a URL span, which the movement method above
		// opens on tap.
		privacyText.setText(android.text.Html.fromHtml(text));

		privacyText.setLinkTextColor(Color.parseColor("#FF9E80"));
		// add settings button
		// listener

		settingsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// open the settings screen
				Intent i = new Intent(ButtonScreen.this, SettingsActivity.class);
				startActivity(i);
			}
		});

		// add setas button listener
		setAsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If no activity handles the live wallpaper chooser action, startActivity throws;
				// the exception is only printed and the screen stays open.
				try {
					// open the live wallpaper chooser
					Intent WallPaperIntent = new Intent();
					WallPaperIntent
							.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");

					startActivity(WallPaperIntent);
				}

				catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	   if (keyCode == KeyEvent.KEYCODE_BACK) 
    			{
    				// Back is started first and then this activity finishes, so it leaves the
    				// stack and pressing back on Back shows its exit dialog instead of returning
    				// here.
    				startActivity(new Intent(this, Back.class));
    		        finish();
    	        }   
    	        return false;  
    }

	@Override
	public void onPause() {
		// Pause the AdView.
		if (adView != null) {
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
