package parcel;

import android.os.Parcel;
import android.os.Parcelable;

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
        int header = com.bumptech.glide.d.y(parcel, 20293);
        // code is id 1, account id 2, extras id 3; readers depend on these ids.
        com.bumptech.glide.d.A(parcel, 1, 4);
        parcel.writeInt(this.code);
        com.bumptech.glide.d.t(parcel, 2, this.account, flags);
        com.bumptech.glide.d.t(parcel, 3, this.extras, flags);
        com.bumptech.glide.d.z(parcel, header);
    }
}
