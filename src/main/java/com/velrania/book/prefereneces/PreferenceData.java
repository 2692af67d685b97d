/*
 * Saves and reads two integers, para and surah, in the app's default SharedPreferences, using the
 * keys from the constants Constants class. Each setter writes with commit, which saves
 * synchronously. The getters return 29 for para and 1 for surah when nothing has been saved.
 */
package com.velrania.book.prefereneces;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.velrania.book.constants.Constants;

public class PreferenceData {
	/**
	 * Every accessor gets the default preferences for ctx, so all four share one store.
	 */
	public static SharedPreferences getSharedPreferences(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	public static void setPara(Context ctx, int para) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt(Constants.PREF_para, para);
		editor.commit();
	}

	public static int getPara(Context ctx) {
		return getSharedPreferences(ctx).getInt(Constants.PREF_para, 29);
	}

	public static void setSurah(Context ctx, int surah) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt(Constants.PREF_surah, surah);
		editor.commit();

	}

	public static int getSurah(Context ctx) {
		return getSharedPreferences(ctx).getInt(Constants.PREF_surah, 1);
	}

}
