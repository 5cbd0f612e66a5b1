package prefetch;

/** The featured tab's name for callback.ActivityHolder: kind 25, a prefetched game detail. */
public final class ActivityHolder extends callback.ActivityHolder {
    public ActivityHolder(int kind, Object owner, boolean fromCache, Object payload) {
        super(kind, owner, fromCache, payload);
    }
}
