package app.ui;

import app.listeners.ResultListener;

/** A screen started for a result: the key it was started under and who hears the outcome. */
public final class ResultRequest {
    public final Object key;
    public final ResultListener listener;

    public ResultRequest(Object key, ResultListener listener) {
        this.key = key;
        this.listener = listener;
    }
}
