package dispatch;

import compat.DeferredActionTask;

/** Runs DeferredActionTask kind on target when it is run, as posted by the home tab's callbacks. */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        new DeferredActionTask(target, kind).run();
    }
}
