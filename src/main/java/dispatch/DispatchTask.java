package dispatch;

import callback.ActivityHolder;

/** The game page's name for ActivityHolder: kind 19 (favourite status) and kind 21 (game detail). */
public final class DispatchTask extends ActivityHolder {
    public DispatchTask(Object gameId, Object callback, int kind) {
        super(gameId, callback, kind);
    }

    public DispatchTask(int kind, Object owner, boolean fromCache, Object payload) {
        super(kind, owner, fromCache, payload);
    }
}
