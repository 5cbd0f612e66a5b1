package listener;

/** Leads a list item's tap back to the fragment that shows the list (target). */
public class FragmentItemListener {
    public final Object target;

    public FragmentItemListener(Object target) {
        this.target = target;
    }
}
