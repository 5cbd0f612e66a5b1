package permission;

import android.os.Parcelable;

/** One entry of the "request_permissions" list that a permission request passes in its Bundle. */
public abstract class ParcelableHelper implements Parcelable {
}
