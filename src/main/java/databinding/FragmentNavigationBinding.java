package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.talsarix.niubi.myapplication.R;

/** The views of the home tab's frame (layout fragment_navigation). */
public final class FragmentNavigationBinding {
    public final View root;
    public final MaterialCardView searchCard;
    public final ImageView downloadButton;
    public final ImageView noticeButton;
    public final ImageView menuButton;
    /** The navigation links, shown under the header while the menu is open. */
    public final LinearLayout navMenu;
    /** One view per sub-tab: featured, categories, rankings. */
    public final LinearLayout tabBar;

    private FragmentNavigationBinding(View root) {
        this.root = root;
        searchCard = root.findViewById(R.id.search_card);
        downloadButton = root.findViewById(R.id.download_button);
        noticeButton = root.findViewById(R.id.notice_button);
        menuButton = root.findViewById(R.id.menu_button);
        navMenu = root.findViewById(R.id.nav_menu);
        tabBar = root.findViewById(R.id.nav_tab_bar);
    }

    public static FragmentNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new FragmentNavigationBinding(inflater.inflate(R.layout.fragment_navigation, parent, false));
    }
}
