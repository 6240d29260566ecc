package belrania.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Quick utilities: {@link #init(Context)} binds {@link #prefs} to the app's default
 * SharedPreferences. Called again, it binds them anew.
 */
public class BelraNia {

    public static Prefs prefs;

    public static void init(Context context) {
        prefs = new Prefs(PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()));
    }

    public static class Prefs {
        private final SharedPreferences preferences;

        Prefs(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /** A null value removes the key, so it reads back as the default. */
        public void save(String key, String value) {
            preferences.edit().putString(key, value).apply();
        }

        public void save(String key, int value) {
            preferences.edit().putInt(key, value).apply();
        }

        public void save(String key, boolean value) {
            preferences.edit().putBoolean(key, value).apply();
        }

        public String getString(String key, String defValue) {
            return preferences.getString(key, defValue);
        }

        public int getInt(String key, int defValue) {
            return preferences.getInt(key, defValue);
        }

        public boolean getBoolean(String key, boolean defValue) {
            return preferences.getBoolean(key, defValue);
        }
    }
}
