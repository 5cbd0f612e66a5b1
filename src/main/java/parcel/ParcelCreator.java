/*
 * Builds one of three sign-in result types from a SafeParcel, as chosen by kind. A field id means
 * different things for each kind, so each read is matched on both kind and id. The values are
 * collected into locals, and the result is built only after the whole object has been read. A
 * field that is absent leaves its local at 0 or null.
 */
package parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

import content.ContentInfo;
import info.DataInfo;

/**
 * Reads the sign-in result parcels with the field ids their writeToParcel uses: kind 0
 * IntentResult, 1 StringListResult, any other AccountResult.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * 0 gives IntentResult, 1 gives StringListResult, and any other value, negative ones included,
     * gives AccountResult.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int first = 0;
        int second = 0;
        Intent intent = null;
        ArrayList<String> entries = null;
        String name = null;
        ContentInfo account = null;
        DataInfo extras = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            // The order of the branches matters: the kind 0 tests for ids 2 and 3 come before the
            // general kind != 1 tests. For example, kind 0 with id 2 sets second, while kind 2
            // with id 2 reads account.
            if (kind == 1 && id == 1) {
                entries = SafeParcelReader.createStringList(parcel, header);
            } else if (kind == 1 && id == 2) {
                name = SafeParcelReader.createString(parcel, header);
            } else if (kind != 1 && id == 1) {
                first = SafeParcelReader.readInt(parcel, header);
            } else if (kind == 0 && id == 2) {
                second = SafeParcelReader.readInt(parcel, header);
            } else if (kind == 0 && id == 3) {
                intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
            } else if (kind != 1 && id == 2) {
                account = SafeParcelReader.createParcelable(parcel, header, ContentInfo.CREATOR);
            } else if (kind != 1 && id == 3) {
                extras = SafeParcelReader.createParcelable(parcel, header, DataInfo.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that reading ended exactly at the object's end before a result is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        switch (kind) {
            case 0:
                return new IntentResult(first, second, intent);
            case 1:
                return new StringListResult(name, entries);
            default:
                return new AccountResult(first, account, extras);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Uses the same mapping from kind to type as createFromParcel.
        switch (kind) {
            case 0:
                return new IntentResult[size];
            case 1:
                return new StringListResult[size];
            default:
                return new AccountResult[size];
        }
    }
}
