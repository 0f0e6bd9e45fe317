/*
 * Stores string values in a private SharedPreferences file named prefsName, opened lazily on the
 * first store or retrieve, so construction does no disk access. Writes use apply, which updates
 * memory at once and saves to disk in the background. A missing key reads as null.
 */
package com.s.storage;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class SharedPreferencesStorage implements KeyValueStorage {

	private final Lazy preferences;
	final String prefsName;

	public SharedPreferencesStorage(Context context) {
		prefsName = "SHARED_PREFS_MPOS_SDK";
		preferences = LazyKt.lazy((Function0<SharedPreferences>) () -> context.getSharedPreferences(prefsName, Context.MODE_PRIVATE));
	}

	@Override
	public final void store(String value, String key) {
		// The value comes first and the key second.
		getPreferences().edit().putString(key, value).apply();
	}

	@Override
	public final String retrieve(String key) {
		return getPreferences().getString(key, null);
	}

	private SharedPreferences getPreferences() {
		return (SharedPreferences)this.preferences.getValue();
	}
}
