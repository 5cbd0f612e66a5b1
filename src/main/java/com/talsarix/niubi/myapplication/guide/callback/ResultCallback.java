package com.talsarix.niubi.myapplication.guide.callback;

import java.io.Serializable;

/** Result of a guide request, delivered on the main thread. */
public interface ResultCallback {
    void onSuccess(Serializable result);

    void onError(String error);
}
