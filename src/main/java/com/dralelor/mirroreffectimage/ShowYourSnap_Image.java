/*
 * Displays one image whose path arrives in the "imgPath" intent extra, and lets the user go back,
 * delete that file or share it. Sharing renders the ImageView as it currently looks into a PNG
 * under the external storage directory, asks the media scanner to index it, and sends that file
 * through a chooser. A banner is shown unless Store_pref reports a purchase, and loadAds, called
 * on every creation, shows an interstitial as soon as it loads.
 */
package com.dralelor.mirroreffectimage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class ShowYourSnap_Image extends Activity {

	ImageView back_arrow;
	ImageView mImageView, mImageViewDelete, mImageViewShare;
	String selectedFilePath = "";
	private AdView mAdView;
	InterstitialAd interstitial;
	Store_pref mStore_pref;

	/**
	 * Shows the interstitial from onAdLoaded, so it appears as soon as loading finishes, whatever
	 * screen state the user is in.
	 */
	public void loadAds() {
		AdRequest adRequest = new AdRequest.Builder().build();
		this.interstitial = new InterstitialAd(this);
		this.interstitial.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));
		this.interstitial.loadAd(adRequest);
		this.interstitial.setAdListener(new AdListener() {
			public void onAdFailedToLoad(int errorCode) {
			}

			public void onAdLoaded() {
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mStore_pref = new Store_pref(getApplicationContext());
		setContentView(R.layout.activity_show_your_snap__image);
		this.mAdView = ((AdView) findViewById(R.id.showsnap_share_adView));
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		loadAds();
		TextView myTextView = (TextView) findViewById(R.id.titleshow);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/pignotfont.ttf");
		myTextView.setTypeface(typeface);
		back_arrow = (ImageView) findViewById(R.id.back_arrow);
		mImageView = (ImageView) findViewById(R.id.show_your_snap_image);
		mImageViewDelete = (ImageView) findViewById(R.id.show_your_snap_image_delete);
		mImageViewShare = (ImageView) findViewById(R.id.show_your_snap_image_share);

		// Three cases: a non-null extra is shown as a URI; an extra present but null shows the
		// placeholder and a toast; a missing extra is only logged, and selectedFilePath stays
		// empty.
		if (getIntent().hasExtra("imgPath")) {
			if (getIntent().getStringExtra("imgPath") != null) {
				selectedFilePath = getIntent().getStringExtra("imgPath");
				mImageView.setImageURI(Uri.parse(selectedFilePath));
				System.out.println("Image File received: " + selectedFilePath);
				System.out.println("Image File received: " + getIntent().getStringExtra("imgPath"));
			} else {
				mImageView.setImageResource(R.drawable.no_image);
				Toast.makeText(this, "Image source can not be found.", Toast.LENGTH_SHORT).show();
			}
		} else {
			System.out.println("Image File is not received:");
		}
		back_arrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		this.mImageViewDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showRemoveDialog();
			}
		});
		this.mImageViewShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startSharing();
			}
		});

		// WRAP_CONTENT lets the banner take its natural height when ads are shown.
		if (!mStore_pref.isAppPurchased()) {
			this.mAdView.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams mLayoutParams = this.mAdView.getLayoutParams();
			mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			this.mAdView.setLayoutParams(mLayoutParams);
		} else {
			// Purchased users keep a visible but destroyed banner with zero height, so it takes no
			// space in the layout.
			mAdView.setVisibility(View.VISIBLE);
			mAdView.destroy();
			ViewGroup.LayoutParams mLayoutParams = this.mAdView.getLayoutParams();
			mLayoutParams.height = 0;
			this.mAdView.setLayoutParams(mLayoutParams);
		}
	}

	/**
	 * Confirms deletion in a title-less dialog; "yes" deletes selectedFilePath as a plain file
	 * path and closes the activity even when the delete fails, in which case only a toast reports
	 * it.
	 */
	private void showRemoveDialog() {
		final Dialog mDialog = new Dialog(this);
		// The feature must be requested before setContentView.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.dialog_delete);
		((TextView) mDialog.findViewById(R.id.dialog_delete_message))
				.setText("Are you sure you want to delete this image ?");
		mDialog.findViewById(R.id.dialog_delete_yes).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				File file = new File(selectedFilePath);
				boolean deleted = file.delete();
				if (!deleted) {
					Toast.makeText(ShowYourSnap_Image.this, "Sorry, File can not be delete now, please try later.", Toast.LENGTH_SHORT).show();
				}
				mDialog.dismiss();
				finish();
			}
		});
		mDialog.findViewById(R.id.dialog_delete_no).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.show();

	}

	/**
	 * Shares a fresh capture of the view rather than the original file, so the shared picture
	 * reflects how the view scales it.
	 */
	private void startSharing() {
		File filename = captureImage();
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		Uri screenshotUri = Uri.fromFile(filename);
		sharingIntent.setType("image/*");
		sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
		startActivity(Intent.createChooser(sharingIntent, "Share image using"));
	}

	private File captureImage() {
		Calendar cal = Calendar.getInstance();

		// The bitmap matches the view's current size, so the view must already be laid out with
		// non-zero width and height, which createBitmap requires.
		Bitmap bitmap = Bitmap.createBitmap(mImageView.getWidth(), mImageView.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		mImageView.draw(canvas);

		File filepath = Environment.getExternalStorageDirectory();

		File dir = new File(filepath.getAbsolutePath() + "/PhotoGraphyApps/");
		// Creates the folder if it is missing; its result is not checked, and a missing folder
		// surfaces as a write failure below.
		dir.mkdirs();
		// The millisecond timestamp keeps names distinct between captures made at different
		// moments.
		String mImagename = "image" + cal.getTimeInMillis() + ".png";
		final File file = new File(dir, mImagename);

		Toast.makeText(ShowYourSnap_Image.this, "Wait Few Seconds", Toast.LENGTH_SHORT).show();
		// A write failure is only printed, and the same File is still returned and shared.
		try {
			OutputStream output = new FileOutputStream(file);
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
			output.flush();
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The scan is requested once the file is written.
		MediaScannerConnection.scanFile(ShowYourSnap_Image.this,
				new String[]{file.getPath()},
				null,
				new MediaScannerConnection.OnScanCompletedListener() {

					@Override
					public void onScanCompleted(String path, Uri uri) {

					}
				});
		return file;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!mStore_pref.isAppPurchased()) {
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
