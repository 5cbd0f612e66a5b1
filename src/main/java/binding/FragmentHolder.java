package binding;

import androidx.fragment.app.Fragment;

/** Work done for a fragment that reports back to it; the fragment may be gone by then. */
public class FragmentHolder {
    public final Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }
}
