package com.google.common.util.concurrent;

import parcel.AccountResult;
import pending.result.ServiceClient;

/**
 * A posted sign-in step (the app's merged Runnable; not Guava's). Kind 18 hands an account
 * result to its client.
 */
public final class C_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object value;

    public C_2(int kind, Object target, boolean flag, Object value) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 18) {
            ((ServiceClient) target).onAccountResult((AccountResult) value);
        }
    }
}
