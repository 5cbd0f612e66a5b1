/*
 * Reads and writes the resolved account in the SafeParcel format. CREATOR builds a new instance
 * and fills each field by its id until the object's end. writeToParcel writes the same five ids
 * inside one object header. An id the reader does not know is skipped, so an extra field does not
 * break reading. A field that is not in the parcel keeps its default of 0, null or false.
 */
package info;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import parcelable.ParcelableBase;

/**
 * The account a sign-in resolved to (Play services ResolveAccountResponse): ids 1 version, 2 the
 * account accessor binder, 3 the connection result, 4 save as default, 5 from cross-client auth.
 */
public final class DataInfo extends ParcelableBase {
    public static final Parcelable.Creator<DataInfo> CREATOR = new Parcelable.Creator<DataInfo>() {
        @Override
        public DataInfo createFromParcel(Parcel parcel) {
            // The returned value is the parcel position where this object's data ends, and the
            // loop reads fields up to it.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            DataInfo info = new DataInfo();
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1: info.versionCode = SafeParcelReader.readInt(parcel, header); break;
                    case 2: info.accountAccessor = SafeParcelReader.readIBinder(parcel, header); break;
                    case 3: info.connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR); break;
                    case 4: info.saveDefaultAccount = SafeParcelReader.readBoolean(parcel, header); break;
                    case 5: info.fromCrossClientAuth = SafeParcelReader.readBoolean(parcel, header); break;
                    // Skipping by the header's size keeps the position aligned for the next field.
                    default: SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Checks that reading stopped exactly at the object's end, so a field size that
            // disagrees with the data is caught here.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return info;
        }

        @Override
        public DataInfo[] newArray(int size) {
            return new DataInfo[size];
        }
    };

    public int versionCode;
    public IBinder accountAccessor;
    public ConnectionResult connectionResult;
    public boolean saveDefaultAccount;
    public boolean fromCrossClientAuth;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        // With writeNull false, a null binder is left out of the parcel, and the reader then keeps
        // accountAccessor null.
        SafeParcelWriter.writeIBinder(parcel, 2, accountAccessor, false);
        SafeParcelWriter.writeParcelable(parcel, 3, connectionResult, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 4, saveDefaultAccount);
        SafeParcelWriter.writeBoolean(parcel, 5, fromCrossClientAuth);
        // Fills in the total size reserved by beginObjectHeader, which the reader's
        // validateObjectHeader uses to find the end.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
