package pending.result;

import android.os.Handler;

import parcel.AccountResult;
import parcel.RpcStub;

/** The sign-in callbacks of a client: results arrive on the binder thread and go to handler. */
public abstract class ServiceClient extends RpcStub {
    public Handler handler;

    /** Runs on handler's thread with the account a sign-in resolved to. */
    public abstract void onAccountResult(AccountResult result);
}
