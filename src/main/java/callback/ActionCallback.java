package callback;

import app.popup.OnSelectListener;
import app.transport.cct.CctTransportBackend;

/**
 * A menu or list listener bound to a target screen; a chosen menu entry runs CctTransportBackend's
 * onSelect for the same target and kind (19: the game page's menu).
 */
public class ActionCallback implements OnSelectListener {
    public final Object target;
    public final int kind;

    public ActionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSelect(int position, CharSequence text, Object item) {
        new CctTransportBackend(target, kind).onSelect(position, text, item);
    }
}
