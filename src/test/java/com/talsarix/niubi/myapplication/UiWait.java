package com.talsarix.niubi.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.interfaces.BaseDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits in tests for answers of the API stand-in, and reads the tips on screen. */
public final class UiWait {
    private UiWait() {
    }

    /** Runs the main looper (and its delayed tasks) until done holds; answers arrive on OkHttp's threads. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    /** Whether a tip (DialogX PopTip) with this text is on screen. */
    public static boolean shown(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof PopTip && text.equals(String.valueOf(((PopTip) dialog).getMessage()))) return true;
        }
        return false;
    }
}
