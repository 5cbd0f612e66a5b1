package com.talsarix.niubi.myapplication.activity;

/** DownloadActivity's name for its delayed steps: runs DownloadActivityTask with the same action. */
final class ActivityRunnable implements Runnable {
    private final DownloadActivityTask task;

    ActivityRunnable(DownloadActivity activity, int action) {
        this.task = new DownloadActivityTask(activity, action);
    }

    @Override
    public void run() {
        task.run();
    }
}
