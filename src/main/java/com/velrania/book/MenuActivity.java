/*
 * Shows a menu of twelve images with a splash animation over it and a banner ad. Tapping an image
 * stores its position and opens CurlActivity, which reads that position from the static
 * Constants.index to pick which book to show. A StartApp ad object is created at startup and the
 * activity forwards its pause, resume and back-press events to it. init() has to fill imgs before
 * the listener loop in onCreate reads the array.
 */
package com.velrania.book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MenuActivity extends Activity {
	ImageView[] imgs = new ImageView[12];
	private LinearLayout adLayout;

	private AdView adview;
	ImageView splash;
	private StartAppAd startAppAd;
	Animation animation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_front);


		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID"); // IMPORTANT: YOUR
															// API KEY AND
		// PRODUCT ID MUST BE
		// SET BEFORE ADS ARE
		// LOADED
		initAds();

		// This has to run before the loop at the end of onCreate: until init fills them, the imgs
		// entries are null and setTag would throw.
		init();
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = findViewById(R.id.adLayout);
		adLayout.addView(adview);
		adview.loadAd(new AdRequest.Builder().build());

		// Visibility is chosen only once, from the connection state at creation. The ad request
		// above is sent whether or not the device is online.
		if (isOnline()) {
			adLayout.setVisibility(View.VISIBLE);
		} else {
			adLayout.setVisibility(View.GONE);
		}

		/** Loading animation **/
		splash = findViewById(R.id.img_splash);
		// Raised above the menu so the splash covers it while the animation plays.
		splash.bringToFront();
		// Loading animation for the splash screen
		animation = AnimationUtils.loadAnimation(this, R.anim.animation);

		splash.startAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {

				// Once hidden with GONE, the splash no longer takes up space or touches, so the
				// menu underneath can be used.
				splash.setVisibility(View.GONE);

			}

		});
		for (int i = 0; i < 12; i++) {

			ImageView imageView = imgs[i];
			// The tag holds the position 0..11. onClick reads it back, so the same listener code
			// serves every image.
			imageView.setTag(i);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(MenuActivity.this, fi.norvotra.curl.CurlActivity.class);
					int index = (Integer) v.getTag();
					// CurlActivity takes its book from this static field, not from the intent
					// extra.
					Constants.index = index;
					i.putExtra("index", index);
					startActivity(i);

				}
			});
		}
	}

	/**
	 * The order here maps each image to its index, which CurlActivity uses as its position in
	 * fileName. For example, skull gets 4 and opens "tattoo4".
	 */
	void init() {
		imgs[0] = findViewById(R.id.anchor);
		imgs[1] = findViewById(R.id.dragon);
		imgs[2] = findViewById(R.id.eagle);
		imgs[3] = findViewById(R.id.scorpio);
		imgs[4] = findViewById(R.id.skull);
		imgs[5] = findViewById(R.id.rose);
		imgs[6] = findViewById(R.id.snake);
		imgs[7] = findViewById(R.id.spider);
		imgs[8] = findViewById(R.id.star);
		imgs[9] = findViewById(R.id.swallow);
		imgs[10] = findViewById(R.id.tiger);
		imgs[11] = findViewById(R.id.tribal);
	}

	// check internet connection
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A connection that is still being set up also counts as online.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	// initialize StartApp ads
	private void initAds() {
		// Creating the ad object
		startAppAd = new StartAppAd(this);
		// Called here as well as in onResume, so the ad object is resumed as soon as it is
		// created.
		startAppAd.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startAppAd.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adview.destroy();
	}
}
