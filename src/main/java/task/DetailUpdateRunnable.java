/*
 * Runnable that writes the IP and location found by a lookup into two info rows of the IP
 * fragment. Each row's root is cast to LinearLayout and given to IpInfoFragment.setSecondRowText.
 * It does nothing once the fragment has no host or no binding.
 */
package task;

import android.widget.LinearLayout;

import com.talsarix.niubi.myapplication.fragment.IpInfoFragment;
import com.talsarix.niubi.myapplication.fragment.IpLookupCallback;
import com.talsarix.niubi.myapplication.fragment.ItemInfoBinding;

import bindings.FragmentIndexBinding;

/** Kind 15: shows the primary IP lookup's result in the public-IP and location rows. */
public final class DetailUpdateRunnable implements Runnable {
    /**
     * Kept from the constructor, but run does not read it.
     */
    public final int kind;
    public final IpLookupCallback callback;
    public final String ip;
    public final String location;

    public DetailUpdateRunnable(int kind, IpLookupCallback callback, String ip, String location) {
        this.kind = kind;
        this.callback = callback;
        this.ip = ip;
        this.location = location;
    }

    @Override
    public void run() {
        // The fragment is reached through the callback that started the lookup.
        IpInfoFragment fragment = callback.owner;
        // The lookup may end after the view is gone.
        if (!fragment.isAdded() || fragment.getContext() == null) {
            return;
        }
        FragmentIndexBinding binding = fragment.binding;
        // The binding can be null even while the fragment is added, so this is checked separately.
        if (binding == null) {
            return;
        }
        // Both rows use the ItemInfoBinding layout, so the same setter places ip and location.
        IpInfoFragment.setSecondRowText((LinearLayout) ((ItemInfoBinding) binding.publicIpItem).root, ip);
        IpInfoFragment.setSecondRowText((LinearLayout) ((ItemInfoBinding) binding.locationItem).root, location);
    }
}
