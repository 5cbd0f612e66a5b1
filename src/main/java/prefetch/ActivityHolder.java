package prefetch;

/**
 * The featured tab's prefetch of a game's details (kind 25 of callback.ActivityHolder, which puts
 * them in the fragment's detail cache and in GameCacheManager).
 */
public final class ActivityHolder extends callback.ActivityHolder {
    public ActivityHolder(int kind, Object owner, boolean fromCache, Object gameId) {
        super(kind, owner, fromCache, gameId);
    }
}
