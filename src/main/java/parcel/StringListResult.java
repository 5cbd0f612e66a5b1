/*
 * Carries a name and a string list as a parcelable result whose status reflects whether a name is
 * present.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

import parcelable.ParcelableBase;
import result.ResultHolder;

public final class StringListResult extends ParcelableBase implements ResultHolder {

    public static final Parcelable.Creator<StringListResult> CREATOR = new ParcelCreator(1);

    public final ArrayList entries;
    public final String name;

    public StringListResult(String name, ArrayList entries) {
        this.entries = entries;
        this.name = name;
    }

    @Override
    public final Status getStatus() {
        // Success depends only on name: a null name gives a canceled status even when entries is
        // non-empty.
        if (this.name != null) {
            return Status.RESULT_SUCCESS;
        }
        return Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Writes entries under id 1 and name under id 2; with false, a null value is left out of
        // the parcel instead of being written as null.
        SafeParcelWriter.writeStringList(parcel, 1, this.entries, false);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
