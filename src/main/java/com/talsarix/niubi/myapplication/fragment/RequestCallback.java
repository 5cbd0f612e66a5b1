package com.talsarix.niubi.myapplication.fragment;

/**
 * Result of a request made through IndexSelectedFragment.enqueueRequest: the body of a 2xx
 * response, or a failure once the retries are used up. Both are called off the main thread.
 */
public interface RequestCallback {
    void onSuccess(String json);

    void onFailure();
}
