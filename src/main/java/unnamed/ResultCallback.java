package unnamed;

/**
 * Receives what HttpTask got for a request, on the main thread.
 */
public interface ResultCallback {
    /** The reply text of a request whose code is restype. */
    void onResponse(int restype, String response);

    /** The text of the failure when the request could not be answered. */
    void onError(String error);
}
