package app.listeners;

/** Hears whether the screen started for a request came back with RESULT_OK. */
public interface ResultListener {
    void onResult(Object key, boolean ok);
}
