package unnamed;

public class AppUtils {
    public static void log(String s) {
        android.util.Log.d("AppUtils", s);
    }
}
