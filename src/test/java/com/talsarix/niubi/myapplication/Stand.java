package com.talsarix.niubi.myapplication;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** Points the app at a fresh API stand-in and runs the main looper while requests complete. */
public final class Stand {
    private Stand() {
    }

    public static ApiServer start() throws Exception {
        ApiServer api = ApiServer.start(0);
        System.setProperty(HttpClientProvider.SERVER_PROPERTY, api.baseUrl());
        return api;
    }

    /** Lets the clock run in 20 ms steps until the condition holds (30 s at most). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
