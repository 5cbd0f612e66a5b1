/*
 * Hosts RankingFragment in a bare FragmentActivity under Robolectric and checks its ranking tabs.
 * It waits for five tabs and for ten games of the first ranking, then switches to the third tab
 * and waits for its eight games, and finally presses back. The title helper reads a row's title by
 * binding a fresh view holder, so the rows never need to be laid out.
 */
package com.talsarix.niubi.myapplication.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.TestApp;

import adapter.GameViewHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankingFragmentTest {
    @Rule
    public final TestApp app = new TestApp();

    private static String title(RankingFragment fragment, int position) {
        RecyclerView list = fragment.binding.recyclerView;
        GameViewHolder holder = fragment.adapter.createViewHolder(list, 0);
        fragment.adapter.bindViewHolder(holder, position);
        return holder.title.getText().toString();
    }

    @Test
    public void tabsComeFromTheConfigsAndShowTheirGames() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RankingFragment fragment = new RankingFragment();
        // commitNow adds the fragment synchronously, so its binding already exists on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The wait below also requires row 9's title, so it ends only once real data is bound, not
        // merely when the counts match.
        LinearLayout tabs = fragment.binding.rankingContainer;
        // The five active rankings, the first one selected.
        TestApp.until(() -> tabs.getChildCount() == 5 && fragment.adapter.getItemCount() == 10
                && title(fragment, 9).equals("绿茵传奇"));
        assertEquals("热门榜", ((TextView) tabs.getChildAt(0).findViewById(R.id.ranking_name)).getText().toString());
        // A white card background marks the selected tab.
        assertEquals(0xFFFFFFFF, ((CardView) tabs.getChildAt(0)).getCardBackgroundColor().getDefaultColor());
        assertEquals("三国群英志", title(fragment, 0));
        assertNull(fragment.paginator);

        tabs.getChildAt(2).performClick();
        // This is checked at once after the click; the wait below then expects the paginator to be
        // gone once loading ends.
        assertTrue(fragment.paginator != null);
        // Row 0 must no longer show the loading text, so this wait ends on real rows.
        TestApp.until(() -> fragment.adapter.getItemCount() == 8 && fragment.paginator == null
                && !title(fragment, 0).equals("加载中..."));
        // The clicked tab's name turns this blue, showing it is now selected.
        assertEquals(0xFF1C8CFF, ((TextView) tabs.getChildAt(2).findViewById(R.id.ranking_name)).getCurrentTextColor());

        fragment.binding.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
