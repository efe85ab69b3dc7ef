package app.frame.common.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String preferences of the fingerprint lock (c_time, s_time), kept in their own file.
 */
public class PrefsHelper {

    public static final String FILE_NAME = "fingerprint_prefs";

    /**
     * Opens the file, so its first read does not happen later on the main thread.
     */
    public static void init(Context context) {
        prefs(context);
    }

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有时返回 ""
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
