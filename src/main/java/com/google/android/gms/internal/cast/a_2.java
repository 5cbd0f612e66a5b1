package com.google.android.gms.internal.cast;

import android.os.IBinder;
import android.os.IInterface;

/** Base of the binder proxies: the remote binder and the interface descriptor it speaks. */
public class a_2 implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public a_2(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
