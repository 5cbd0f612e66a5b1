/*
 * Checks the network diagnosis screen against the rule's API server. The IP fragment fills its
 * public IP, location and local IP rows from lookups, and the test polls until they arrive.
 * Selecting the second tab shows the diagnosis fragment, which has probed the API on opening and
 * reports size, status and time. Stopping the server then makes a host probe, or both IP lookups,
 * report failure. The value helper reads a row's text from either of the two binding types the
 * fragments use.
 */
package com.talsarix.niubi.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.TestApp;
import com.talsarix.niubi.myapplication.fragment.IpInfoFragment;
import com.talsarix.niubi.myapplication.fragment.ItemInfoBinding;
import com.talsarix.niubi.myapplication.fragment.ItemInfoRowBinding;
import com.talsarix.niubi.myapplication.fragment.NetworkDiagnosisFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkDiagnosisActivityTest {
    /**
     * The rule supplies app.api; stopping it makes every later request from the screens fail.
     */
    @Rule
    public final TestApp app = new TestApp();

    /**
     * ItemInfoBinding rows keep their value in ay_text_text; any other object is cast to
     * ItemInfoRowBinding and read from valueText, so a third type throws ClassCastException.
     */
    private static String value(Object row) {
        LinearLayout root = row instanceof ItemInfoBinding ? ((ItemInfoBinding) row).root : ((ItemInfoRowBinding) row).root;
        TextView view = root.findViewById(row instanceof ItemInfoBinding ? R.id.ay_text_text : R.id.valueText);
        return view.getText().toString();
    }

    private NetworkDiagnosisActivity open() {
        return Robolectric.buildActivity(NetworkDiagnosisActivity.class).setup().get();
    }

    @Test
    public void showsIpInfoAndProbesHosts() {
        NetworkDiagnosisActivity activity = open();
        IpInfoFragment ip = (IpInfoFragment) activity.getSupportFragmentManager().findFragmentByTag("ip_info");
        // The lookups finish off the main thread, so the test polls until the location row shows
        // the expected place before checking the other rows.
        TestApp.until(() -> "中国 广东省 深圳市".equals(value(ip.binding.locationItem)));
        assertEquals("127.0.0.1", value(ip.binding.publicIpItem));
        // The local IP row must equal what the activity's static getClientIp returns for the same
        // context.
        assertEquals(NetworkDiagnosisActivity.getClientIp(activity), value(ip.binding.localIpItem));

        TabLayout tabs = activity.findViewById(R.id.diagnosis_tabs);
        tabs.getTabAt(1).select();
        // Idling the main looper runs the work queued by the tab change, so the diagnosis fragment
        // can be found and seen as visible.
        shadowOf(Looper.getMainLooper()).idle();
        NetworkDiagnosisFragment diagnosis = (NetworkDiagnosisFragment) activity.getSupportFragmentManager().findFragmentByTag("network_diagnosis");
        assertTrue(diagnosis.isVisible());
        // The app's API was probed on opening: the stand-in answers "ok".
        TestApp.until(() -> "2 B".equals(value(diagnosis.binding.sizeRow)));
        assertEquals("200", value(diagnosis.binding.statusRow));
        assertTrue(diagnosis.binding.totalTimeText.getText().toString().endsWith(" ms"));

        // A tap on a host row probes that host; with the server gone it fails.
        app.api.stop();
        LinearLayout hosts = (LinearLayout) diagnosis.binding.hostList;
        // Child 2 is checked by its tag before the click, so a change in host order fails here
        // instead of probing a different host.
        View baidu = hosts.getChildAt(2);
        assertEquals("www.baidu.com", baidu.getTag());
        baidu.performClick();
        TestApp.until(() -> "失败".equals(diagnosis.binding.totalTimeText.getText().toString()));
    }

    @Test
    public void ipRowsTellWhenBothLookupsFail() {
        // With the server stopped before opening, the public IP and location lookups both fail
        // from the start.
        app.api.stop();
        NetworkDiagnosisActivity activity = open();
        IpInfoFragment ip = (IpInfoFragment) activity.getSupportFragmentManager().findFragmentByTag("ip_info");
        TestApp.until(() -> "获取失败".equals(value(ip.binding.publicIpItem)));
        assertEquals("获取失败", value(ip.binding.locationItem));
    }
}
