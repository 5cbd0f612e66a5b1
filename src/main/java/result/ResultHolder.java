package result;

import com.google.android.gms.common.api.Result;

/** A result that carries its status (Play services Result). */
public interface ResultHolder extends Result {
}
