/*
 * Static wrappers around the default SharedPreferences, fetched again for the given context on
 * each call. Reads fall back to a default, which is false for booleans. Writes use commit, which
 * writes synchronously and so blocks the calling thread. The boolean methods take the key first
 * and the context last, while the int methods take the context first.
 */
package com.zalridex.recoverImages;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {

	public static int getIntPreference(Context context, String key, int defValue) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getInt(key, defValue);

	}

	public static Boolean getBooleanPreference(String key, Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean(key, false);
	}

	public static void setBooleanPreference(String name, Boolean value, Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(name, value);
		edit.commit();

	}

	public static void setIntPreference(Context context, String key, int value) {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(key, value);
		edit.commit();
		
	}

}
