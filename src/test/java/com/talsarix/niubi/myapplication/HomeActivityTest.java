/*
 * Starts the home activity against the local API server and checks what a user first meets. The
 * featured tab must fill with the server's data, and the My tab must replace it on screen. On
 * launch, the update offer comes first, and the popup list appears only after that offer is
 * closed. Popup rows are bound by hand and tapped to check the address each one opens.
 */
package com.talsarix.niubi.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.niubi.myapplication.fragment.IndexMyFragment;
import com.talsarix.niubi.myapplication.fragment.IndexSelectedFragment;
import com.talsarix.niubi.myapplication.fragment.NavigationFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Before
    public void setUp() throws Exception {
        // Building a new activity does not reset a static field, so each test sets it to 0 first.
        HomeActivity.popupSortFlag = 0;
    }

    @Test
    public void startsOnTheFeaturedTabAndSwitchesToMy() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NavigationFragment home = (NavigationFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
        IndexSelectedFragment featured = (IndexSelectedFragment) home.getChildFragmentManager().findFragmentByTag("featured");
        // A page is done once every row has its details; then scrolling may load the next ranking.
        TestApp.until(() -> featured.autoSwitchPending);
        // The counts come from the server's data: ten ranked rows, three carousel items and four
        // horizontal games.
        assertEquals(10, featured.displayItems.size());
        assertEquals(3, featured.carouselItems.size());
        assertEquals(4, featured.horizontalGames.size());
        assertEquals("三国群英志", featured.displayItems.get(0).getGameDetail().getTitle());

        activity.findViewById(R.id.tab_my).performClick();
        Fragment my = activity.getSupportFragmentManager().findFragmentByTag("my");
        // Both fragments are found by tag in the activity's manager, and home is still attached
        // but hidden, so switching tabs shows and hides rather than replaces.
        assertTrue(my instanceof IndexMyFragment);
        assertTrue(my.isVisible());
        assertTrue(home.isHidden());
    }

    @Test
    public void offersTheNewVersionThenTheHomePopups() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // until runs the main looper until the version answer has arrived and the update dialog is
        // up.
        TestApp.until(() -> activity.isUpdateDialogShowing);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 v2.1.0", ((TextView) update.findViewById(R.id.text_title)).getText().toString());
        // The popup list waits behind the update dialog.
        assertFalse(activity.isListDialogShowing);

        update.findViewById(R.id.button_close).performClick();
        TestApp.until(() -> activity.isListDialogShowing);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_lists);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(2, adapter.getItemCount());

        // The shadow package manager resolves no intent by default; registering this entry for
        // each expected intent gives the tap an activity to start.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // The second popup's link "/activity/newbie" opens on the API's host.
        String[][] popups = {{"双十一游戏狂欢节", "https://gamehub.example/activity/1111"},
                {"新人专享礼包", "https://api.gamehub.example/activity/newbie"}};
        for (int i = 0; i < popups.length; i++) {
            Intent expected = new Intent(Intent.ACTION_VIEW, Uri.parse(popups[i][1]));
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(expected, browser);
            // Rows are created and bound by hand at each position with view type 0, rather than by
            // laying out the dialog's list.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            assertEquals(popups[i][0], ((TextView) row.itemView.findViewById(R.id.popup_title)).getText().toString());
            row.itemView.performClick();
            // Only the data is compared, since each tap must open its own address.
            assertEquals(expected.getData(), shadowOf(activity).getNextStartedActivity().getData());
        }
    }
}
