package result;

import com.google.android.gms.common.api.Api;

/** The options an API client is built with (Play services Api.ApiOptions). */
public interface RequestCallback extends Api.ApiOptions {
}
