package ui;

/** Finishes an Action on the UI thread; kind 1 closes its dialog. */
public final class ActionTask implements Runnable {
    public final Action action;
    public final int kind;

    public ActionTask(Action action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && action.dialog != null) {
            action.dialog.dismiss();
        }
    }
}
