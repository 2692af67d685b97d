package fi.norvotra.curl;

import android.graphics.Bitmap;

// One sheet of the book: an image and a colour laid over it on each side.
public class CurlPage {

	public static final int SIDE_FRONT = 1;
	public static final int SIDE_BACK = 2;
	public static final int SIDE_BOTH = 3;

	Bitmap front, back;
	// Colours drawn over each side's image; 0 (transparent) leaves the image as it is.
	int frontColor, backColor;

	public void setTexture(Bitmap texture, int side) {
		if ((side & SIDE_FRONT) != 0) {
			front = texture;
		}
		if ((side & SIDE_BACK) != 0) {
			back = texture;
		}
	}

	public void setColor(int color, int side) {
		if ((side & SIDE_FRONT) != 0) {
			frontColor = color;
		}
		if ((side & SIDE_BACK) != 0) {
			backColor = color;
		}
	}
}
