package handler;

import android.os.Handler;
import android.os.Looper;

/** A Handler on the given looper; kind tells the subclasses apart and changes nothing here. */
public class BaseHandler extends Handler {
    public final int kind;

    public BaseHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
