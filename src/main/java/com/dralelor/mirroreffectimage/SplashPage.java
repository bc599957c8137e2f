/*
 * Shows a full-screen splash image, then opens MainActivity and finishes. The check flag lets that
 * happen only once, whether the 5000 ms timer fires or the activity resumes after a pause with no
 * interstitial loaded. interstitialCanceled is shared between the timer thread and UI callbacks
 * and records that the wait is over.
 */
package com.dralelor.mirroreffectimage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.dralelor.mirroreffectimage.baseclass.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SplashPage extends BaseActivity {
	ImageView image;
	private InterstitialAd interstitial;
	private Timer waitTimer;
	private static final int WAIT_TIME = 5000;
	/**
	 * Cleared on the first launch so later triggers do nothing.
	 */
	boolean check = true;
	Boolean yourLocked = false;
	SharedPreferences prefs;
	private boolean interstitialCanceled = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.image = new ImageView(this);
		this.image.setImageResource(R.drawable.splash);
		this.image.setScaleType(ImageView.ScaleType.FIT_XY);
		setContentView(image);
		this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
		this.yourLocked = this.prefs.getBoolean("locked", false);
		this.interstitial = new InterstitialAd(this);
		this.waitTimer = new Timer();
		// TimerTask runs on the timer's background thread, not the UI thread.
		this.waitTimer.schedule(new WaitTimerTask(), WAIT_TIME);
	}

	@Override
	public void onPause() {
		// A cancelled Timer cannot be rescheduled, so after a pause, leaving the splash depends on
		// onResume.
		this.waitTimer.cancel();
		this.interstitialCanceled = true;
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// After any pause the flag is true, so returning without a loaded ad moves straight on.
		if ((!this.interstitial.isLoaded()) && (this.interstitialCanceled)) {
			startMainActivity();
		}
	}

	private void startMainActivity() {
		if (this.check) {
			this.check = false;
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	/**
	 * On a load before the wait ends it stops the timer and moves on; on failure it moves on at
	 * once.
	 */
	class AdLoadListener extends AdListener {
		public void onAdLoaded() {
			if (!interstitialCanceled) {
				waitTimer.cancel();
				startMainActivity();
			}
		}

		public void onAdFailedToLoad(int error) {
			startMainActivity();
		}
	}

	class WaitTimerTask extends TimerTask {
		public void run() {
			interstitialCanceled = true;
			// Starting the activity is handed to the UI thread because this runs on the timer
			// thread.
			runOnUiThread(new StartMainTask());
		}

		class StartMainTask implements Runnable {
			public void run() {
				startMainActivity();
			}
		}
	}
}
