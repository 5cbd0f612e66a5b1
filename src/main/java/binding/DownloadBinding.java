package binding;

import android.view.ViewGroup;

/**
 * The part of the game page's view binding that the tab click handler reads: the tab bar, whose
 * children are the tabs in order. DownloadActivityBinding is the whole binding.
 */
public class DownloadBinding {
    public final ViewGroup tabBar;

    public DownloadBinding(ViewGroup tabBar) {
        this.tabBar = tabBar;
    }
}
