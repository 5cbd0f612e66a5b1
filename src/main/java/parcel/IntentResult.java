package parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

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
            return Status.RESULT_SUCCESS;
        }
        return Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1, 2 and 3 carry statusCode, resultCode and data; any reader must use the same ids.
        // Field header: the id in the low half, the value's size (4 bytes) in the high half.
        parcel.writeInt(4 << 16 | 1);
        parcel.writeInt(this.statusCode);
        parcel.writeInt(4 << 16 | 2);
        parcel.writeInt(this.resultCode);
        SafeParcelWriter.writeParcelable(parcel, 3, this.data, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
