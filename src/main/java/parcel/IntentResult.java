package parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import parcelable.ParcelableBase;
import result.ResultHolder;

/**
 * Result parcel whose getStatus looks only at resultCode, never statusCode.
 */
public final class IntentResult extends ParcelableBase implements ResultHolder {

    public static final Parcelable.Creator<IntentResult> CREATOR = new ParcelCreator(0);

    public final int statusCode;
    public final Intent data;
    public final int resultCode;

    public IntentResult(int statusCode, int resultCode, Intent intent) {
        this.statusCode = statusCode;
        this.resultCode = resultCode;
        this.data = intent;
    }

    @Override
    public final Status getStatus() {
        // resultCode 0 yields Status.u; every other value, negatives included, yields Status.x.
        if (this.resultCode == 0) {
            return Status.u;
        }
        return Status.x;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = com.bumptech.glide.d.y(parcel, 20293);
        // Ids 1, 2 and 3 carry statusCode, resultCode and data; any reader must use the same ids.
        com.bumptech.glide.d.A(parcel, 1, 4);
        parcel.writeInt(this.statusCode);
        com.bumptech.glide.d.A(parcel, 2, 4);
        parcel.writeInt(this.resultCode);
        com.bumptech.glide.d.t(parcel, 3, this.data, flags);
        com.bumptech.glide.d.z(parcel, header);
    }
}
