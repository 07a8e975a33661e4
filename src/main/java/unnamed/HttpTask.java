/*
 * Performs one request per instance: creating it starts a thread that runs run, so callers only
 * construct it. run builds the query from the request's NameValuePair params and appends it
 * straight to request.url. It then reads the whole reply into memory and posts either
 * callback.onResponse with the request's code or callback.onError to the main looper through
 * handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.NameValuePair;

/**
 * Sends a request as soon as it is created: on a background thread its params go form-encoded
 * after its url, and the reply text, or the failure's text, reaches the callback on the main
 * thread.
 */
public class HttpTask implements Runnable {
    private final ApiRequest request;
    private final ResultCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public HttpTask(ApiRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
        // request and callback are assigned before the thread starts, so run sees them; run may
        // begin before the caller's next line.
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            StringBuilder query = new StringBuilder();
            // Each param is cast to NameValuePair, so any other element ends in a
            // ClassCastException that the catch reports through onError. Example: act=xiadan and
            // paymsg "a b" give act=xiadan&paymsg=a+b; an empty list leaves the url as given.
            for (Object param : request.params) {
                NameValuePair pair = (NameValuePair) param;
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url + query).openConnection();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            // getInputStream throws on HTTP error statuses, so those also reach onError;
            // disconnect runs either way.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1;) {
                    reply.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            String text = reply.toString("UTF-8");
            // request.code lets one callback tell its replies apart.
            handler.post(() -> callback.onResponse(request.code, text));
        } catch (Exception e) {
            // Any exception is reported as its toString, for example a text starting with
            // java.net.ConnectException, which the shop search shows in place of its list.
            handler.post(() -> callback.onError(e.toString()));
        }
    }
}
