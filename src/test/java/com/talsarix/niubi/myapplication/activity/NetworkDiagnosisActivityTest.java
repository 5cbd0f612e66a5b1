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
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.talsarix.niubi.myapplication.fragment.IpInfoFragment;
import com.talsarix.niubi.myapplication.fragment.ItemInfoBinding;
import com.talsarix.niubi.myapplication.fragment.ItemInfoRowBinding;
import com.talsarix.niubi.myapplication.fragment.NetworkDiagnosisFragment;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkDiagnosisActivityTest {
    private ApiServer api;

    @Before
    public void startServer() throws Exception {
        api = ApiServer.start(0);
        System.setProperty(HttpClientProvider.SERVER_PROPERTY, api.baseUrl());
    }

    @After
    public void stopServer() {
        api.stop();
        System.clearProperty(HttpClientProvider.SERVER_PROPERTY);
    }

    /** Runs the main looper until the text is what is wanted, while lookups run on OkHttp threads. */
    private static void waitForText(String wanted, Supplier<String> text) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!wanted.equals(text.get())) {
            assertTrue("still " + text.get(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static String value(Object row) {
        LinearLayout root = row instanceof ItemInfoBinding ? ((ItemInfoBinding) row).root : ((ItemInfoRowBinding) row).root;
        TextView view = root.findViewById(row instanceof ItemInfoBinding ? R.id.ay_text_text : R.id.valueText);
        return view.getText().toString();
    }

    private NetworkDiagnosisActivity open() {
        return Robolectric.buildActivity(NetworkDiagnosisActivity.class).setup().get();
    }

    @Test
    public void showsIpInfoAndProbesHosts() throws Exception {
        NetworkDiagnosisActivity activity = open();
        IpInfoFragment ip = (IpInfoFragment) activity.getSupportFragmentManager().findFragmentByTag("ip_info");
        waitForText("中国 广东省 深圳市", () -> value(ip.binding.locationItem));
        assertEquals("127.0.0.1", value(ip.binding.publicIpItem));
        assertEquals(NetworkDiagnosisActivity.getClientIp(activity), value(ip.binding.localIpItem));

        TabLayout tabs = activity.findViewById(R.id.diagnosis_tabs);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        NetworkDiagnosisFragment diagnosis = (NetworkDiagnosisFragment) activity.getSupportFragmentManager().findFragmentByTag("network_diagnosis");
        assertTrue(diagnosis.isVisible());
        // The app's API was probed on opening: the stand-in answers "ok".
        waitForText("2 B", () -> value(diagnosis.binding.sizeRow));
        assertEquals("200", value(diagnosis.binding.statusRow));
        assertTrue(diagnosis.binding.totalTimeText.getText().toString().endsWith(" ms"));

        // A tap on a host row probes that host; with the server gone it fails.
        api.stop();
        LinearLayout hosts = (LinearLayout) diagnosis.binding.hostList;
        View baidu = hosts.getChildAt(2);
        assertEquals("www.baidu.com", baidu.getTag());
        baidu.performClick();
        waitForText("失败", () -> diagnosis.binding.totalTimeText.getText().toString());
    }

    @Test
    public void ipRowsTellWhenBothLookupsFail() throws Exception {
        api.stop();
        NetworkDiagnosisActivity activity = open();
        IpInfoFragment ip = (IpInfoFragment) activity.getSupportFragmentManager().findFragmentByTag("ip_info");
        waitForText("获取失败", () -> value(ip.binding.publicIpItem));
        assertEquals("获取失败", value(ip.binding.locationItem));
    }
}
