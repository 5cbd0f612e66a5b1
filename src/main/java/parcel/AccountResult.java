package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import content.ContentInfo;
import info.DataInfo;
import parcelable.ParcelableBase;

/**
 * Has no getStatus; RpcStub code 8 reads one and posts it to the client handler.
 */
public final class AccountResult extends ParcelableBase {

    public static final Parcelable.Creator<AccountResult> CREATOR = new ParcelCreator(2);

    public final int code;
    public final ContentInfo account;
    public final DataInfo extras;

    public AccountResult(int code, ContentInfo contentInfo, DataInfo dataInfo) {
        this.code = code;
        this.account = contentInfo;
        this.extras = dataInfo;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // code is id 1, account id 2, extras id 3; readers depend on these ids.
        // Field header: the id in the low half, the value's size (4 bytes) in the high half.
        parcel.writeInt(4 << 16 | 1);
        parcel.writeInt(this.code);
        SafeParcelWriter.writeParcelable(parcel, 2, this.account, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.extras, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
