package parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Base of the sign-in result parcels (Play services AbstractSafeParcelable). */
public abstract class ParcelableBase extends AbstractSafeParcelable {
}
