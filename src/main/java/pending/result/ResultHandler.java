/*
 * Runs pending-result work on the given looper, choosing the work by message code. Code 1 delivers
 * a result to its listener. Code 2 forces the pending result to fail with a timeout status unless
 * it is already ready. Any other code is logged as an error and otherwise ignored.
 */
package pending.result;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.internal.BasePendingResult;

import handler.BaseHandler;
import logging.LogHelper;
import result.ResultHolder;
import result.ResultListener;

public final class ResultHandler extends BaseHandler {
    @Override // handler.BaseHandler
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i == 1) {
            // The sender must pack a Pair of listener first and result holder second, or these
            // casts fail.
            Pair pair = (Pair) message.obj;
            ResultListener listener = (ResultListener) pair.first;
            ResultHolder resultHolder = (ResultHolder) pair.second;
            try {
                listener.onResult(resultHolder);
                return;
            } catch (RuntimeException e) {
                // A listener that throws never takes ownership of the result, so a releasable
                // result is released here before the exception is rethrown.
                if (resultHolder instanceof Releasable) ((Releasable) resultHolder).release();
                throw e;
            }
        }
        if (i != 2) {
            Log.wtf("BasePendingResult", LogHelper.join(i, "Don't know how to handle message: "), new Exception());
        } else {
            ((BasePendingResult) message.obj).forceFailureUnlessReady(Status.RESULT_TIMEOUT);
        }
    }

    public ResultHandler(Looper looper, int i) {
        super(looper, i);
    }
}
