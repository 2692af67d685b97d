/*
 * Holds the preference key strings that PreferenceData reads and writes.
 */
package com.velrania.book.constants;

public class Constants {

	public static final String PREF_para = "paera";
	public static final String PREF_surah = "surah";
}
