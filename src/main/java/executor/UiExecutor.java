package executor;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread after what is running there now. */
public final class UiExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiExecutor() {
    }

    public static void execute(Runnable runnable) {
        MAIN.post(runnable);
    }
}
