package com.talsarix.niubi.myapplication.fragment;

/**
 * Asks for the carousel again after a pause, when neither the server nor the cache gave any
 * entries. It keeps trying while the home tab's view lives. The int (kind) is not read.
 */
public final class RetryLoader implements Runnable {
    static final long RETRY_DELAY_MS = 10_000L;
    public final IndexSelectedFragment fragment;

    public RetryLoader(IndexSelectedFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.binding != null) {
            fragment.handler.postDelayed(new DelayedTask(fragment, 1), RETRY_DELAY_MS);
        }
    }
}
