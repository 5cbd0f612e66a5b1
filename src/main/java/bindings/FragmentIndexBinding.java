/*
 * Gives IpInfoFragment a final class in the bindings package whose one constructor passes all
 * eight arguments, in order, to binding.FragmentIndexBinding.
 */
package bindings;

import androidx.core.widget.NestedScrollView;

import com.talsarix.niubi.myapplication.fragment.ItemInfoBinding;

/** The fragment_index binding as IpInfoFragment names it; see binding.FragmentIndexBinding. */
public final class FragmentIndexBinding extends binding.FragmentIndexBinding {
    public FragmentIndexBinding(NestedScrollView root, ItemInfoBinding checkTimeItem, ItemInfoBinding timeZoneItem,
                                ItemInfoBinding publicIpItem, ItemInfoBinding locationItem,
                                ItemInfoBinding networkTypeItem, ItemInfoBinding localIpItem, int kind) {
        // The parent assigns rows by position, so swapping two ItemInfoBinding arguments mislabels
        // rows without any error.
        super(root, checkTimeItem, timeZoneItem, publicIpItem, locationItem, networkTypeItem, localIpItem, kind);
    }
}
