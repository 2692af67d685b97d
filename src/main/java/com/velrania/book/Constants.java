package com.velrania.book;

import java.io.InputStream;

//
// Constants used to pass data from MenuActivity to CurlActivity
//
public class Constants {
	/**
	 * Static fields shared between activities rather than passed through the Intent.
	 */
	public static InputStream is;
	/**
	 * CurlActivity reads this as its fileName position, 0 to 11.
	 */
	public static int index = 0;
	public static String bitmapPath = null;

}
