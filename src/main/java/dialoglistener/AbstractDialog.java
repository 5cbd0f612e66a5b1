package dialoglistener;

/** The app's wrappers over DialogX dialogs: callers set public fields, then refresh() shows them. */
public abstract class AbstractDialog {
    public abstract void refresh();
}
