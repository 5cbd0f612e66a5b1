package task;

/** Kind 2: the view binding of the game description tab (descriptionView in root). */
public final class DownloadTask {
    public final int kind;
    public final Object descriptionView;
    public final Object root;

    public DownloadTask(int kind, Object descriptionView, Object root) {
        this.kind = kind;
        this.descriptionView = descriptionView;
        this.root = root;
    }
}
