package handler;

import callback.ActionCallback;

/** The home popup list's listener; its rows reach the home screen (target) through it. */
public final class ListItemHandler extends ActionCallback {
    public ListItemHandler(Object target, int kind) {
        super(target, kind);
    }
}
