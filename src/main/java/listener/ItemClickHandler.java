package listener;

/** The featured tab's item listener. The int (kind) is not read. */
public final class ItemClickHandler extends FragmentItemListener {
    public ItemClickHandler(Object target, int kind) {
        super(target);
    }
}
