/*
 * Checks CurlActivity by drawing its CurlView into a bitmap under native graphics and comparing
 * pixels with corner colours of the asset images of the set chosen through Constants.index. open()
 * must run first: it sets the index before the activity is built and fills controller, view and
 * entries, which the other helpers use. Touches are dispatched as down, move and up at fractions
 * of the view width.
 */
package fi.norvotra.curl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.velrania.book.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CurlActivityTest {

	/**
	 * Expected wherever no page covers the view, such as the margins.
	 */
	private static final int BACKGROUND = 0xFF202830;

	private ActivityController<CurlActivity> controller;
	private CurlView view;
	private String[] entries;

	private void open(int set) throws Exception {
		Constants.index = set;
		controller = Robolectric.buildActivity(CurlActivity.class).setup();
		view = controller.get().mCurlView;
		// Entry n is taken to be page n, so the listing order must match the provider's page
		// order.
		entries = controller.get().getAssets().list("tattoo/tattoo" + set);
	}

	// The view's pixel at (fx, fy), as fractions of its width and height.
	private int pixel(float fx, float fy) {
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		return shot.getPixel((int) (fx * view.getWidth()), (int) (fy * view.getHeight()));
	}

	// The colour of entry n, away from its centred number.
	private int page(int n) throws Exception {
		return BitmapFactory.decodeStream(controller.get().getAssets()
				.open("tattoo/tattoo" + Constants.index + "/" + entries[n])).getPixel(2, 2);
	}

	private void touch(int action, float fx) {
		// The y of 9 pixels does not matter, because CurlView reads only x.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fx * view.getWidth(), 9, 0));
	}

	private void drag(float fromX, float toX) {
		touch(MotionEvent.ACTION_DOWN, fromX);
		// One move is enough: it picks the turn direction and sets the edge, and the release at
		// the same x is then measured against half the page width.
		touch(MotionEvent.ACTION_MOVE, toX);
		touch(MotionEvent.ACTION_UP, toX);
	}

	// The back of a page: its colour under the back's faint tint.
	private static void assertBack(int front, int actual) {
		// Compares blue, green and red, each within 11, and ignores alpha.
		for (int shift = 0; shift < 24; shift += 8) {
			assertTrue(Math.abs((front >> shift & 0xFF) - (actual >> shift & 0xFF)) < 12);
		}
	}

	@Test
	public void pageShowsItsEntryScaledToThePage() throws Exception {
		open(4);
		assertEquals(BACKGROUND, pixel(.09f, .5f));
		assertEquals(page(0), pixel(.11f, .11f));
		assertEquals(page(0), pixel(.89f, .89f));
		assertEquals(BACKGROUND, pixel(.5f, .91f));
		assertEquals("tattoo/tattoo4/" + entries[0], Constants.bitmapPath);
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeShowsTwoPages() throws Exception {
		open(0);
		assertEquals(BACKGROUND, pixel(.3f, .5f));
		assertEquals(page(0), pixel(.6f, .06f));
		drag(.85f, .2f);
		// After the turn, the first page lies back up on the left half.
		assertBack(page(0), pixel(.3f, .06f));
		assertEquals(page(1), pixel(.6f, .5f));
		assertEquals(BACKGROUND, pixel(.3f, .04f));
	}

	@Test
	public void dragTurnsPagesAndStopsAtTheEnds() throws Exception {
		open(0);
		touch(MotionEvent.ACTION_DOWN, .85f);
		touch(MotionEvent.ACTION_MOVE, .55f);
		// Free edge at .6, fold at .75: the lifted page's back before the fold, the next page past it.
		assertEquals(page(0), pixel(.3f, .2f));
		assertBack(page(0), pixel(.65f, .2f));
		assertEquals(page(1), pixel(.85f, .2f));
		// The release is .3 of the view width from the press, less than half the page width
		// implied by the first test (.1 to .9), so nothing turns.
		touch(MotionEvent.ACTION_UP, .55f);
		assertEquals(0, view.getCurrentIndex());

		// The final drag starts on the last page, where a leftward move lifts nothing, so the
		// index holds at entries.length - 1.
		for (int i = 1; i <= entries.length; i++) {
			drag(.85f, .2f);
			assertEquals(Math.min(i, entries.length - 1), view.getCurrentIndex());
		}
		assertEquals(page(entries.length - 1), pixel(.2f, .2f));
		drag(.2f, .85f);
		assertEquals(page(entries.length - 2), pixel(.2f, .2f));
		// Each backward drag lowers the index by one and stops at 0, so the check below holds only
		// if set 0 has at most four entries.
		drag(.2f, .85f);
		drag(.2f, .85f);
		assertEquals(0, view.getCurrentIndex());
	}

	@Test
	public void recreatedViewerKeepsItsPage() throws Exception {
		open(2);
		drag(.85f, .2f);
		// Recreation builds a new activity and view, so view is read again; the check needs index
		// 1 to survive.
		controller.recreate();
		view = controller.get().mCurlView;
		assertEquals(page(1), pixel(.2f, .2f));
	}
}
