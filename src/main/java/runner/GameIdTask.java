package runner;

import app.runner.TaskRunnable;

/** DownloadActivity's name for TaskRunnable jobs about its game id (17 loads the tags). */
public final class GameIdTask implements Runnable {
    private final TaskRunnable task;

    public GameIdTask(Object activity, String gameId, int taskId) {
        this.task = new TaskRunnable(activity, gameId, taskId);
    }

    @Override
    public void run() {
        task.run();
    }
}
