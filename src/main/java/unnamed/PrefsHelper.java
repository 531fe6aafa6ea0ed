/*
 * Reads and writes string values in one private SharedPreferences file, so paths saved by one
 * screen are there when a screen reopens.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one preference store for the picked video paths.
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "video_paths";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void save(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String load(String key, Context context) {
        // A missing key yields an empty string.
        return prefs(context).getString(key, "");
    }
}
