/*
 * Identifies a pending request by its download task, callback and tag, so equal triples can be
 * used as one map or set key. The hash is computed once from the same three fields that equals
 * compares, which keeps the two methods consistent.
 */
package pending.result;

import download.DownloadTask;
import result.RequestCallback;
import util.Checks;

import java.util.Arrays;

public final class RequestKey {
    public final int hash;
    public final RequestCallback callback;
    public final DownloadTask request;
    public final String tag;

    public RequestKey(DownloadTask downloadTask, RequestCallback requestCallback, String str) {
        Object[] objArr = {downloadTask, requestCallback, str};
        this.request = downloadTask;
        this.callback = requestCallback;
        this.tag = str;
        // The fields are final, so a hash cached at construction stays valid. A key with all three
        // fields equal always gets the same value.
        this.hash = Arrays.hashCode(objArr);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RequestKey)) {
            return false;
        }
        RequestKey requestKey = (RequestKey) obj;
        // Keys match only when all three fields match. Any field may be null, because each pair is
        // compared through Checks.equal.
        return Checks.equal(this.request, requestKey.request) && Checks.equal(this.callback, requestKey.callback) && Checks.equal(this.tag, requestKey.tag);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
