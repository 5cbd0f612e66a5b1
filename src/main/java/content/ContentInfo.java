/*
 * Wraps a Play services ConnectionResult so it can travel in a Parcel. Writing and reading both
 * use the ConnectionResult's own parcel format, with nothing added before or after it.
 */
package content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

/** A connection result as the sign-in callbacks carry it (Play services ConnectionResult). */
public final class ContentInfo implements Parcelable {
    public static final Parcelable.Creator<ContentInfo> CREATOR = new Parcelable.Creator<ContentInfo>() {
        @Override
        public ContentInfo createFromParcel(Parcel parcel) {
            // Reads back exactly what writeToParcel wrote, so the two sides must stay in step.
            return new ContentInfo(ConnectionResult.CREATOR.createFromParcel(parcel));
        }

        @Override
        public ContentInfo[] newArray(int size) {
            return new ContentInfo[size];
        }
    };

    public final ConnectionResult result;

    public ContentInfo(ConnectionResult result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // result must be non-null here, or this call throws.
        result.writeToParcel(parcel, flags);
    }
}
