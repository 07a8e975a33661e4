/*
 * Writes debug messages to the Android log under the tag "AppUtils".
 */
package unnamed;

public class AppUtils {
    public static void log(String message) {
        android.util.Log.d("AppUtils", message);
    }
}
