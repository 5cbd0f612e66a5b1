package binding;

import androidx.core.widget.NestedScrollView;

import com.talsarix.niubi.myapplication.fragment.ItemInfoBinding;

/**
 * View binding of layout fragment_index (IpInfoFragment): six info rows in the order the screen
 * labels them. Row fields are typed Object, as the callers cast them. IpInfoFragment names it
 * bindings.FragmentIndexBinding, the subclass that only builds it.
 */
public class FragmentIndexBinding {
    public final NestedScrollView root;
    public final Object checkTimeItem;
    public final Object timeZoneItem;
    public final Object publicIpItem;
    public final Object locationItem;
    public final Object networkTypeItem;
    public final Object localIpItem;
    /** The merged binding's layout number; IpInfoFragment passes 5. */
    public final int kind;

    public FragmentIndexBinding(NestedScrollView root, ItemInfoBinding checkTimeItem, ItemInfoBinding timeZoneItem,
                                ItemInfoBinding publicIpItem, ItemInfoBinding locationItem,
                                ItemInfoBinding networkTypeItem, ItemInfoBinding localIpItem, int kind) {
        this.root = root;
        this.checkTimeItem = checkTimeItem;
        this.timeZoneItem = timeZoneItem;
        this.publicIpItem = publicIpItem;
        this.locationItem = locationItem;
        this.networkTypeItem = networkTypeItem;
        this.localIpItem = localIpItem;
        this.kind = kind;
    }
}
