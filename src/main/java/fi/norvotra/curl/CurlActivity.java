/*
 * Shows the image pages of one asset folder as a page-curl book in a CurlView, under a banner ad.
 * onCreate takes the folder position from the static Constants.index set by MenuActivity and
 * builds a PageProvider. That provider lists the files under "tattoo/" plus the folder name, and
 * later decodes each page at the size CurlView asks for. A SizeChangedObserver switches between
 * one and two pages based on orientation. The current page is kept across configuration changes
 * through onRetainNonConfigurationInstance.
 */
package fi.norvotra.curl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velrania.book.Constants;
import com.velrania.book.R;

import java.io.IOException;
import java.io.InputStream;

// Handles setting up the CurlView
public class CurlActivity extends Activity {

	RelativeLayout headerMenu;
	protected CurlView mCurlView;
	RelativeLayout topBar;

	int ind = 0;
	/**
	 * Indexed by ind (0..11), which follows the order of the twelve menu images.
	 */
	String[] fileName = { "tattoo0", "tattoo1", "tattoo2", "tattoo3",
			"tattoo4", "tattoo5", "tattoo6", "tattoo7", "tattoo8", "tattoo9",
			"tattoo10", "tattoo11" };

	PageProvider mPageProvider;
	Typeface tf;
	ImageView iv;
	public int count = 0;
	int index;

	private SharedPreferences prefs;

	private LinearLayout adLayout;

	private AdView adview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.main);

		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = findViewById(R.id.adLayout);
		adLayout.addView(adview);
		adview.loadAd(new AdRequest.Builder().build());

		if (isOnline()) {
			adLayout.setVisibility(View.VISIBLE);
		} else {
			adLayout.setVisibility(View.GONE);
		}

		// Must be set before the PageProvider is built on the next lines, because its constructor
		// reads fileName[ind].
		ind = Constants.index;
		mCurlView = findViewById(R.id.curl);
		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		// Returns the page index saved by onRetainNonConfigurationInstance after a rotation. On a
		// fresh start it is null, so the book opens at page 0.
		Integer last = (Integer) getLastNonConfigurationInstance();
		index = last == null ? 0 : last;
		mCurlView.setCurrentIndex(index);

		mCurlView.setBackgroundColor(0xFF202830);

	}

	// check internet connection
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	// method for pausing the current activity
	@Override
	public void onPause() {
		super.onPause();

		mCurlView.onPause();

	}

	// method for resuming the current activity
	@Override
	public void onResume() {
		super.onResume();

		mCurlView.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adview.destroy();
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// This value comes back through getLastNonConfigurationInstance in onCreate.
		return mCurlView.getCurrentIndex();
	}

	/**
	 * Bitmap provider.
	 */
	private class PageProvider implements CurlView.PageProvider { // implementing
																	// CurlView
																	// class's
																	// functions

		private String[] pageFiles;

		/**
		 * Bitmap provider.
		 */
		public PageProvider() {
			try {
				// The listing order becomes the page order, and getPageCount returns its length.
				pageFiles = getAssets().list(
						"tattoo/" + fileName[ind]);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		@Override
		public int getPageCount() {

			return pageFiles.length;
		}

		/**
		 * Opens the page file, shares the stream and its path through the static Constants fields,
		 * and decodes it. The result is scaled to exactly width by height with filtering off,
		 * without keeping the aspect ratio, and the stream is closed after decoding.
		 */
		private Bitmap loadBitmap(int width, int height, int index) {
			InputStream is = null;
			try {
				is = getAssets().open(
						"tattoo/" + fileName[ind] + "/" + pageFiles[index]);
				Constants.is = is;
				Constants.bitmapPath = "tattoo/"+fileName[ind]+"/"+pageFiles[index];
			} catch (IOException e) {
				e.printStackTrace();
			}
			Bitmap scaled = Bitmap
					.createScaledBitmap(BitmapFactory.decodeStream(is), width,
							height, false);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return scaled;
		}

		@Override
		public void updatePage(CurlPage page, int width, int height, int index) {

			// The same bitmap textures both sides, then the back gets a faint grey tint (alpha 12
			// of 255).
			Bitmap front = loadBitmap(width, height, index);

			// texture on both sides
			page.setTexture(front, CurlPage.SIDE_BOTH);

			// tint on the back side
			page.setColor(Color.argb(12, 45, 45, 45),
					CurlPage.SIDE_BACK);
		}
	}

	/**
	 * CurlView size changed observer.
	 */
	private class SizeChangedObserver implements CurlView.SizeChangedObserver {

		@Override
		public void onSizeChanged(int w, int h) {
			// A wider-than-tall view, such as 1280x720, shows two pages with margins .1f, .05f,
			// .1f, .05f. Portrait or square views, where w equals h, show one page with .1f on all
			// four.
			if (w > h) {
				mCurlView.setViewMode(CurlView.SHOW_TWO_PAGES);
				mCurlView.setMargins(.1f, .05f, .1f, .05f);
			} else {
				mCurlView.setViewMode(CurlView.SHOW_ONE_PAGE);
				mCurlView.setMargins(.1f, .1f, .1f, .1f);
			}

		}

	}
}
