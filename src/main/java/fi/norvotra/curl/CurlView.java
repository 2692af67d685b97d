package fi.norvotra.curl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

// Shows the provider's pages as a book, one page or two side by side, and turns them with a
// straight fold that follows a horizontal drag.
public class CurlView extends View {

	public static final int SHOW_ONE_PAGE = 1;
	public static final int SHOW_TWO_PAGES = 2;

	public interface PageProvider {
		int getPageCount();

		void updatePage(CurlPage page, int width, int height, int index);
	}

	public interface SizeChangedObserver {
		void onSizeChanged(int w, int h);
	}

	private PageProvider pageProvider;
	private SizeChangedObserver sizeChangedObserver;
	private int viewMode = SHOW_ONE_PAGE;
	private final float[] margins = new float[4];
	// The page area less the margins; with two pages, its halves.
	private final RectF leftRect = new RectF(), rightRect = new RectF();
	// Pages already asked for at the current size and mode, by index.
	private final Map<Integer, CurlPage> pages = new HashMap<>();
	private int currentIndex;
	// The drag: 1 turns to the next page, -1 to the previous one, 0 when none is lifted.
	private int turn;
	private float downX, edge;

	public CurlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageProvider(PageProvider pageProvider) {
		this.pageProvider = pageProvider;
		layoutPages();
	}

	public void setSizeChangedObserver(SizeChangedObserver observer) {
		sizeChangedObserver = observer;
	}

	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
		layoutPages();
	}

	public void setMargins(float left, float top, float right, float bottom) {
		margins[0] = left;
		margins[1] = top;
		margins[2] = right;
		margins[3] = bottom;
		layoutPages();
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int index) {
		currentIndex = index;
		// Keeps only the pages that the current index or a turn from it draws.
		pages.keySet().removeIf(i -> i < currentIndex - 2 || i > currentIndex + 1);
		invalidate();
	}

	public void onPause() {
		pages.clear();
	}

	public void onResume() {
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (sizeChangedObserver != null) {
			sizeChangedObserver.onSizeChanged(w, h);
		}
		layoutPages();
	}

	private void layoutPages() {
		int w = getWidth(), h = getHeight();
		rightRect.set(margins[0] * w, margins[1] * h, w - margins[2] * w, h - margins[3] * h);
		leftRect.set(rightRect);
		if (viewMode == SHOW_TWO_PAGES) {
			leftRect.right = rightRect.left = rightRect.centerX();
		}
		pages.clear();
		invalidate();
	}

	private CurlPage getPage(int index) {
		if (pageProvider == null || index < 0 || index >= pageProvider.getPageCount()) {
			return null;
		}
		CurlPage page = pages.get(index);
		if (page == null) {
			page = new CurlPage();
			pageProvider.updatePage(page, Math.round(rightRect.width()),
					Math.round(rightRect.height()), index);
			pages.put(index, page);
		}
		return page;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (rightRect.width() < 1 || rightRect.height() < 1) {
			return;
		}
		// The lifted page, its free edge and the fold half way between that edge and the page's
		// outer side; at rest the current page lies flat.
		int lifted = turn < 0 ? currentIndex - 1 : currentIndex;
		float right = rightRect.right, left = rightRect.left;
		float free = turn == 0 ? right : edge, fold = (free + right) / 2;
		if (viewMode == SHOW_TWO_PAGES) {
			drawSide(canvas, getPage(lifted - 1), true, leftRect.left, leftRect.right, leftRect.left);
		}
		drawSide(canvas, getPage(lifted + 1), false, fold, right, left);
		drawSide(canvas, getPage(lifted), false, left, fold, left);
		// The part past the fold lies turned over on the page, its back up.
		drawSide(canvas, getPage(lifted), true, free, fold, free);
	}

	// Draws a side of the page with its left edge at x, clipped to clipLeft..clipRight.
	private void drawSide(Canvas canvas, CurlPage page, boolean back, float clipLeft,
			float clipRight, float x) {
		if (page == null || clipRight <= clipLeft) {
			return;
		}
		Bitmap bitmap = back ? page.back : page.front;
		canvas.save();
		canvas.clipRect(clipLeft, rightRect.top, clipRight, rightRect.bottom);
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, x, rightRect.top, null);
		}
		canvas.drawColor(back ? page.backColor : page.frontColor);
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), width = rightRect.width();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			turn = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			int count = pageProvider == null ? 0 : pageProvider.getPageCount();
			if (turn == 0 && x < downX && currentIndex < count - 1) {
				turn = 1;
			} else if (turn == 0 && x > downX && currentIndex > 0) {
				turn = -1;
			}
			// The free edge starts on the page's outer side going forward, and at its mirror
			// image across the page's inner side going back.
			float start = turn > 0 ? rightRect.right : rightRect.left - width;
			edge = Math.max(rightRect.left - width, Math.min(rightRect.right, start + x - downX));
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int dragged = turn;
			turn = 0;
			if ((downX - x) * dragged > width / 2) {
				setCurrentIndex(currentIndex + dragged);
			}
			invalidate();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
