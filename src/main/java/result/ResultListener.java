package result;

/** Hears a pending result once it is ready (Play services ResultCallback). */
public interface ResultListener {
    void onResult(ResultHolder result);
}
