/*
 * Shows the splash layout, then loads an interstitial and opens Tutorial_activity when that ad
 * fails to load or is closed. The Handler posts the load on the main thread, and onDestroy drops
 * it if it has not run yet.
 */
package com.dralelor.mirroreffectimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash_screen extends Activity {

	/**
	 * Delay in milliseconds before the interstitial is requested.
	 */
	private static int SPLASH_TIME_OUT = 3000;
	InterstitialAd interstitial;
	Handler handler = new Handler();

	public void loadAds() {
		AdRequest adRequest = new AdRequest.Builder().build();
		this.interstitial = new InterstitialAd(this);
		this.interstitial.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));
		this.interstitial.loadAd(adRequest);
		this.interstitial.setAdListener(new AdListener() {
			public void onAdFailedToLoad(int errorCode) {
				Intent intent = new Intent(Splash_screen.this, Tutorial_activity.class);
				startActivity(intent);
				finish();
			}

			public void onAdLoaded() {
				// Showing the ad defers navigation until onAdClosed.
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}

			// Navigation runs here, so the tutorial opens only after the user dismisses the ad.
			public void onAdClosed() {
				Intent intent = new Intent(Splash_screen.this, Tutorial_activity.class);
				startActivity(intent);
				finish();
				super.onAdClosed();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash_screen);

		// The ad is requested only after the 3000 ms splash delay, so the total wait is that delay
		// plus load time; leaving the splash before then cancels it (onDestroy).
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadAds();
			}
		}, SPLASH_TIME_OUT);

	}

	@Override
	protected void onDestroy() {
		// A null token matches every pending callback and message on this handler.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
