/*
 * Shows the wallpaper's settings screen and keeps each list preference's summary in step with its
 * stored value, and it also hosts a banner ad and an interstitial ad shown when Back is pressed.
 * onCreate loads the preference XML, registers the activity as a shared-preference listener, looks
 * up the five list preferences and fills their summaries from stored values. After that,
 * onSharedPreferenceChanged reruns the matching summary setter on each change, and onDestroy
 * unregisters the listener. The five preference fields must be set before any setter runs, because
 * every setter writes into one of them.
 */
package com.brideza.ganeshlivewallpaper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener 
	{
		/**
		 * These stay null until onCreate looks them up, and the summary setters dereference them.
		 */
		public ListPreference flowerSpeedPref;
		public ListPreference flowerAmountPref;
		public ListPreference flowerDirectionPref;
		public ListPreference backgroundsPref;
		public ListPreference flowersPref;
		
		/**
		 * Loaded in onCreate, shown on Back, and reloaded after each close.
		 */
		public InterstitialAd interstitialAd;
		public AdView adView;
		
		/**
		 * Holds the banner request; the interstitial builds its own request each time it loads.
		 */
		public AdRequest adRequest; 
		
		
		@Override
		public void onCreate(Bundle savedInstanceState) 
		{
		    super.onCreate(savedInstanceState);
		    // Must come before the findPreference calls below, which return null for keys not yet
		    // inflated.
		    addPreferencesFromResource(R.xml.wallpaper_setting);
		    // The layout must contain R.id.ad_view, which is looked up further down.
		    setContentView(R.layout.setting);
		    getWindow().setBackgroundDrawableResource(R.drawable.pic1);

		    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		    // Paired with the unregister call in onDestroy on the same default preferences.
		    prefs.registerOnSharedPreferenceChangeListener(this);
		    
		    flowerAmountPref = (ListPreference) findPreference("flower_amount");
		    flowerSpeedPref = (ListPreference) findPreference("flower_falling_speed");
		    flowerDirectionPref = (ListPreference) findPreference("flower_moving_direction");
		    backgroundsPref = (ListPreference) findPreference("backgrounds");
		    flowersPref = (ListPreference) findPreference("flowers");
		    
		    // Each default matches a case in its setter, so the summary is never blank on first
		    // run: "10" gives medium speed, "20" gives normal amount, and "0" gives the top
		    // direction, the first background and the first flower set.
		    setFlowerSpeedSummary(prefs.getString("flower_falling_speed", "10"));
		    setFlowerAmountSummary(prefs.getString("flower_amount", "20"));
		    setFlowerDirectionSummary(prefs.getString("flower_moving_direction", "0"));
		    setBackgroundsSummary(prefs.getString("backgrounds", "0"));
		    setFlowersSummary(prefs.getString("flowers", "0"));
		    
		    // Look up the adView as a resource and load a request.
		    adView = findViewById(R.id.ad_view);
		    // Four test devices are added. Two of them are empty strings.
		    AdRequest.Builder builder = new AdRequest.Builder();
		    builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
		    builder.addTestDevice("8AB8C1B3E49FDF7827664BD75F36654A");
		    builder.addTestDevice("");
		    builder.addTestDevice("");
		    // Built once and kept in the field.
		    adRequest = builder.build();
		    adView.loadAd(adRequest);
		    
		    // Prepare the interstitial ad.
		    interstitialAd = new InterstitialAd(this);

		    interstitialAd.setAdUnitId(getString(R.string.app_interstitial_id));

		    // A second InterstitialAd replaces the one built just above, and only this one is
		    // loaded and shown.
		    interstitialAd = new InterstitialAd(this);

		    interstitialAd.setAdUnitId(getString(R.string.app_interstitial_id));
		    
		    // Starts fetching now so an ad may be ready by the time Back is pressed.
		    loadInterstitialAd();
		    
		}
		
		
		/**
		 * Maps "0" through "10" to background_list_1 through background_list_11, so the index is
		 * shifted by one: "3" shows background_list_4. Any other value leaves the summary empty. A
		 * null value throws on equals.
		 */
		public final void setBackgroundsSummary(String stringValue) {
		    
		    String summary = "";
		    
		    if (stringValue.equals("0")) {
		        summary = getString(R.string.background_list_1);
		    } else if (stringValue.equals("1")) {
		        summary = getString(R.string.background_list_2);
		    } else if (stringValue.equals("2")) {
		        summary = getString(R.string.background_list_3);
		    } else if (stringValue.equals("3")) {
		        summary = getString(R.string.background_list_4);
		    } else if (stringValue.equals("4")) {
		        summary = getString(R.string.background_list_5);
		    } else if (stringValue.equals("5")) {
		        summary = getString(R.string.background_list_6);
		    } else if (stringValue.equals("6")) {
		        summary = getString(R.string.background_list_7);
		    } else if (stringValue.equals("7")) {
		        summary = getString(R.string.background_list_8);
		    } else if (stringValue.equals("8")) {
		        summary = getString(R.string.background_list_9);
		    } else if (stringValue.equals("9")) {
		        summary = getString(R.string.background_list_10);
		    }  else if (stringValue.equals("10")) {
		        summary = getString(R.string.background_list_11);
		    }

		    backgroundsPref.setSummary(summary);
		}

		
		/**
		 * Compares strings exactly, so "0" does not match "00" and yields an empty summary. "20"
		 * shows the normal amount.
		 */
		public final void setFlowerAmountSummary(String stringValue) {
		    
		    String summary = "";
		    
		    if (stringValue.equals("00")) {
		        summary = getString(R.string.flower_amount_0ff);
		    } else if (stringValue.equals("10")) {
		        summary = getString(R.string.flower_amount_few);
		    } else if (stringValue.equals("20")) {
		        summary = getString(R.string.flower_amount_normal);
		    } else if (stringValue.equals("30")) {
		        summary = getString(R.string.flower_amount_many);
		    }

		    flowerAmountPref.setSummary(summary);
		}

		
		/**
		 * Lower values map to faster labels: "00" is fast, "10" is medium and "20" is slow.
		 * Anything else clears the summary.
		 */
		public final void setFlowerSpeedSummary(String stringValue) {
		    
		    String summary = "";
		    
		    if (stringValue.equals("00")) {
		        summary = getString(R.string.flower_falling_speed_fast);
		    } else if (stringValue.equals("10")) {
		        summary = getString(R.string.flower_falling_speed_medium);
		    } else if (stringValue.equals("20")) {
		        summary = getString(R.string.flower_falling_speed_slow);
		    }

			flowerSpeedPref.setSummary(summary);
		}

		/**
		 * "0" maps to top and "1" to bottom; other values give an empty summary.
		 */
		public final void setFlowerDirectionSummary(String stringValue) {
		    
		    String summary = "";
		    
		    if (stringValue.equals("0")) {
		        summary = getString(R.string.flower_moving_direction_top);
		    } else if (stringValue.equals("1")) {
		        summary = getString(R.string.flower_moving_direction_bottom);
		    }

		    flowerDirectionPref.setSummary(summary);
		}
		
		/**
		 * Unlike the backgrounds, indices here match directly: "2" shows flower_list_2.
		 */
		public final void setFlowersSummary(String stringValue) {
		    
		    String summary = "";
		    
		    if (stringValue.equals("0")) {
		        summary = getString(R.string.flower_list_0);
		    } else if (stringValue.equals("1")) {
		        summary = getString(R.string.flower_list_1);
		    } else if (stringValue.equals("2")) {
		        summary = getString(R.string.flower_list_2);
		    } else if (stringValue.equals("3")) {
		        summary = getString(R.string.flower_list_3);
		    }

		    flowersPref.setSummary(summary);
		}
		
		
		@Override
		public void onDestroy() 
		{
		    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		    prefs.unregisterOnSharedPreferenceChangeListener(this);
			
		    // Destroy the AdView.
		    if (adView != null) {
		      // Releases the banner before the activity goes away.
		      adView.destroy();
		    }
		    super.onDestroy();
		}

		
		@Override
		public void onPause() {
		  // adView.pause() runs before super.onPause(), and adView.resume() in onResume runs
		  // after super.onResume(). The ad view is paused and resumed inside the activity's own
		  // pause/resume window.
		  if (adView != null) {
		    adView.pause();
		  }
		  super.onPause();
		}
		
		@Override
		public void onResume() {
		  super.onResume();
		  if (adView != null) {
		    adView.resume();
		  }
		}
		
		@Override
		public boolean onPreferenceClick(Preference preference) 
		{
			// Returning false leaves the click to the default handling.
			return false;
		}
		
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		    
		    // Reads the new value through the preference object rather than the passed
		    // SharedPreferences. Keys other than these five are ignored.
		    if (key.equals("flowers")) {
				setFlowersSummary(flowersPref.getValue());
		    } 
		    
		    else if (key.equals("flower_amount")) {
		        setFlowerAmountSummary(flowerAmountPref.getValue());
		    }  
		    
		    else if (key.equals("flower_falling_speed")) {
		        setFlowerSpeedSummary(flowerSpeedPref.getValue());
		    }
		    
		    	else if (key.equals("flower_moving_direction")) {
		    	    setFlowerDirectionSummary(flowerDirectionPref.getValue());
		    	}
		    	
		    	else if (key.equals("backgrounds")) {
		    	    setBackgroundsSummary(backgroundsPref.getValue());
		    	}
		    
		}
		
		
		 /**
		  * Builds a fresh request on each call; runs once from onCreate and again after each ad is
		  * closed.
		  */
		 public final void loadInterstitialAd() {
			    AdRequest.Builder builder = new AdRequest.Builder();
			    builder.addTestDevice("8AB8C1B3E49FDF7827664BD75F36654A");
			    AdRequest adRequest = builder.build();
			    interstitialAd.loadAd(adRequest);
			  }
		 
		 /**
		  * Back sets a new listener and then either shows the ad or finishes; other keys keep their
		  * default handling.
		  */
		 @Override
		  public boolean onKeyDown(int keyCode, KeyEvent event) {
		    // Only Back is intercepted.
		    if (keyCode != KeyEvent.KEYCODE_BACK) {
		      return super.onKeyDown(keyCode, event);
		    }

		    // Prepare an Interstitial Ad Listener
		    interstitialAd.setAdListener(new AdListener() {
		      @Override
		      public void onAdLoaded() {
		      }

		      @Override
		      public void onAdFailedToLoad(int errorCode) {
		      }

		     // onAdClosed() finishes the activity, so leaving the screen after the ad happens
		     // through this callback.
		     @Override
		     public void onAdClosed() {
		        // Reload the next ad, then leave the settings.
		        loadInterstitialAd();
		        finish();
		      }
		    });

		    // Show the ad if it's ready. Otherwise just close the settings.
		    if (interstitialAd != null && interstitialAd.isLoaded()) {
		      interstitialAd.show();
		    } else {
		    	finish();
		    }

		    return super.onKeyDown(keyCode, event);
		  }

	}
