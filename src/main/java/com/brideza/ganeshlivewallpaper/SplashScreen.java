package com.brideza.ganeshlivewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Launch screen. It waits 5 seconds, then opens ButtonScreen, with an interstitial ad first if one
 * has loaded.
 */
public class SplashScreen extends Activity
{
	public InterstitialAd interstitialAd;
	private final Handler handler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Prepare the interstitial ad.
	    interstitialAd = new InterstitialAd(this);

	    interstitialAd.setAdUnitId(getString(R.string.app_interstitial_id));

	    // This replaces the instance built above, and only this one is loaded.
	    interstitialAd = new InterstitialAd(this);

	    interstitialAd.setAdUnitId(getString(R.string.app_interstitial_id));
	    
	    loadInterstitialAd();
	    
	    	// The 5000 ms delay gives the interstitial time to load before the check below.
	    	handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					interstitialAd.setAdListener(new AdListener() {
				      
					@Override
					public void onAdLoaded() {
				      }

				      @Override
				      public void onAdFailedToLoad(int errorCode) {
				      }

				 // ButtonScreen is opened only after the ad's onAdClosed() callback, so it appears
				 // once the ad is done.
				 @Override
				 public void onAdClosed() {
				        // Reload the next ad, then open the main screen.
				        loadInterstitialAd();
				      Intent intent = new Intent(SplashScreen.this, ButtonScreen.class);
						startActivity(intent);
												finish();
				      }
				    });

				    // Show the ad if it's ready. Otherwise go straight to the main screen.
				    if (interstitialAd != null && interstitialAd.isLoaded()) {
				      interstitialAd.show();
				    } else {
				    					Intent intent = new Intent(SplashScreen.this, ButtonScreen.class);
										startActivity(intent);
														finish();
				    }
				}
			}, 5000L);
		
	}

	@Override
	protected void onDestroy() {
		// A splash left before the delay ends opens nothing.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	public final void loadInterstitialAd() {
	    AdRequest.Builder builder = new AdRequest.Builder();
	    builder.addTestDevice("8A7E052C001872583FA86EB01BE096DF");
	    AdRequest adRequest = builder.build();
	   interstitialAd.loadAd(adRequest);
	 }
	
	
}
