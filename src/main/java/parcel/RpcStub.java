/*
 * Receives Binder transactions and routes them by the mode fixed at construction. Mode 0 decodes a
 * small set of transaction codes itself and acts only on code 8, posting the result to a
 * ServiceClient handler; every other mode passes the call to dispatchRequest. The two-argument
 * constructor attaches the object under its descriptor, so a same-process query for that
 * descriptor returns this object.
 */
package parcel;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.common.util.concurrent.C_2;

import content.ContentInfo;
import parcelutil.ParcelHelper;
import pending.result.ServiceClient;

public abstract class RpcStub extends Binder implements IInterface {

    public final int mode;

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Each branch first sends codes above 16777215 to Binder's own handling; if that declines,
        // the code still reaches the switch without an interface check. Codes at or below it must
        // carry the matching interface token, or enforceInterface throws SecurityException.
        switch (this.mode) {
            case 0:
                boolean handled = true;
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                // Each case reads its parcelables in the order the sender wrote them; reading out
                // of order would misparse the data.
                switch (code) {
                    case 3:
                        ContentInfo contentInfo = (ContentInfo) ParcelHelper.readParcelable(data, ContentInfo.CREATOR);
                        IntentResult intentResult = (IntentResult) ParcelHelper.readParcelable(data, IntentResult.CREATOR);
                        ParcelHelper.checkFullyRead(data);
                        break;
                    case 4:
                        Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                        ParcelHelper.checkFullyRead(data);
                        break;
                    case 6:
                        Status status2 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                        ParcelHelper.checkFullyRead(data);
                        break;
                    case 7:
                        Status status3 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);
                        ParcelHelper.checkFullyRead(data);
                        break;
                    case 8:
                        AccountResult accountResult = (AccountResult) ParcelHelper.readParcelable(data, AccountResult.CREATOR);
                        ParcelHelper.checkFullyRead(data);
                        // Code 8 in mode 0 requires this object to be a ServiceClient, or the cast
                        // throws; the result is handed to its handler rather than used on the
                        // binder thread.
                        ServiceClient serviceClient = (ServiceClient) this;
                        C_2 task = new C_2(18, serviceClient, false, accountResult);
                        serviceClient.handler.post(task);
                        break;
                    case 9:
                        StringListResult stringListResult = (StringListResult) ParcelHelper.readParcelable(data, StringListResult.CREATOR);
                        ParcelHelper.checkFullyRead(data);
                        break;
                    default:
                        handled = false;
                        break;
                }
                // Only handled codes get a no-exception reply header; an unknown code returns
                // false and leaves the reply empty.
                if (handled) {
                    reply.writeNoException();
                }
                return handled;
            case 1:
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                // Mode 1 and every other non-zero mode behave the same way: after the interface
                // check, dispatchRequest decides.
                return dispatchRequest(code, data, reply);
            default:
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return dispatchRequest(code, data, reply);
        }
    }

    /**
     * Leaves mode at 0 and attaches no interface descriptor.
     */
    public RpcStub() {
        this.mode = 0;
    }

    /**
     * Returning false tells onTransact the code was not recognised.
     */
    public boolean dispatchRequest(int code, Parcel data, Parcel reply) {
        return false;
    }

    public RpcStub(String descriptor, int mode) {
        this.mode = mode;
        switch (this.mode) {
            case 2:
                attachInterface(this, descriptor);
                return;
            default:
                attachInterface(this, descriptor);
                return;
        }
    }
}
