package app.download;

/** A row that shows one download task and redraws it from the task's key. */
public interface DownloadUpdateListener {
    void update(String key);
}
