package viewholder;

/** Holds the object that a deferred action of a callback works on. */
public abstract class ViewHolderBase {
    public final Object target;

    protected ViewHolderBase(Object target) {
        this.target = target;
    }
}
