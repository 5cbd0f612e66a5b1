package listener;

/** The featured tab's item listener. The int is the shrinker's class id. */
public final class ItemClickHandler extends FragmentItemListener {
    public ItemClickHandler(Object target, int kind) {
        super(target);
    }
}
