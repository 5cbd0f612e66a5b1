/*
 * Forwards the binder, descriptor and kind unchanged to its superclass constructor.
 */
package parcel;

import android.os.IBinder;

public final class CastStubProxy extends com.google.android.gms.internal.cast.a_2 {
    public CastStubProxy(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor, kind);
    }
}
