/*
 * Robolectric tests for the menu. Each test starts the package's launcher activity through
 * launch(), then checks four things: the menu images are shown and the splash is hidden, the ad
 * layout depends on connectivity, a tap starts CurlActivity with the tapped position, and
 * PreferenceData values round-trip. Changing the connectivity shadow only affects activities
 * launched after the change.
 */
package com.velrania.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.velrania.book.prefereneces.PreferenceData;

import fi.norvotra.curl.CurlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	// Starts the manifest's launcher activity.
	private MenuActivity launch() throws Exception {
		// The launcher is resolved from the manifest, not named here, so the cast in the return
		// fails if the launcher is not a MenuActivity.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		return (MenuActivity) Robolectric.buildActivity(start, launcher).setup().get();
	}

	@Test
	public void launcherOpensMenuAndSplashFades() throws Exception {
		MenuActivity menu = launch();
		for (View image : menu.imgs) {
			assertEquals(View.VISIBLE, image.getVisibility());
		}
		// The fade has run to its end during setup, and its end hid the splash.
		assertTrue(menu.animation.hasEnded());
		assertEquals(View.GONE, menu.splash.getVisibility());
	}

	@Test
	public void bannerShowsOnlyWithNetwork() throws Exception {
		View adLayout = launch().findViewById(R.id.adLayout);
		assertEquals(View.VISIBLE, adLayout.getVisibility());
		assertTrue(((android.view.ViewGroup) adLayout).getChildAt(0) instanceof AdView);

		// The first activity was already checked with a network present; only the second launch
		// sees no active network and must hide the layout.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertEquals(View.GONE, launch().findViewById(R.id.adLayout).getVisibility());
	}

	@Test
	public void tapOpensItsSetInViewer() throws Exception {
		MenuActivity menu = launch();
		// getNextStartedActivity consumes each intent, so every pass sees only the intent started
		// by its own click.
		for (int i = 0; i < 12; i++) {
			menu.imgs[i].performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(CurlActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(i, started.getIntExtra("index", -1));
			assertEquals(i, Constants.index);
		}
	}

	@Test
	public void preferencesReadBackWhatIsStored() {
		// These values are the expected defaults, read before anything is stored in this test.
		assertEquals(29, PreferenceData.getPara(context));
		assertEquals(1, PreferenceData.getSurah(context));
		PreferenceData.setPara(context, 12);
		PreferenceData.setSurah(context, 40);
		assertEquals(12, PreferenceData.getPara(context));
		assertEquals(40, PreferenceData.getSurah(context));
	}
}
