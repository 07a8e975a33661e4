/*
 * Gathers static helpers the list fragments share: reading JSON text without exceptions, checking
 * connectivity, swapping a container's content for a progress bar, and short toasts. productItems
 * and shopItems are static, so every screen in the process sees the same two lists.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The lists' shared helpers, and the newest parsed page of products and of shops.
 */
public class Log {
    /**
     * Raw ArrayLists: element types are not checked when items are added, and readers cast them,
     * as ProductAdapter casts to RowItem.
     */
    public static ArrayList productItems = new ArrayList();
    public static ArrayList shopItems = new ArrayList();

    /** The key's value as text, or "" when the key is absent. */
    public static String getJsonString(JSONObject jsonObject, String key) {
        return jsonObject.optString(key, "");
    }

    public static LinearLayout.LayoutParams createLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo returns null with no network, which the tests use to force the
        // offline path.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Replaces the container's views with a progress view. */
    public static void showLoading(Context context, LinearLayout container) {
        container.removeAllViews();
        // Full-size layout params let the progress bar take the list's place until a reply
        // arrives.
        container.addView(new ProgressBar(context), createLayoutParams());
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
