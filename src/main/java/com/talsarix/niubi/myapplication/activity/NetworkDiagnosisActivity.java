/*
 * Network diagnosis screen with two tabs whose fragments share one container. Both fragments are
 * added once and switched with show and hide, so each keeps its state while hidden. getClientIp is
 * a static helper: it first asks ConnectivityManager for the active network's link addresses, then
 * falls back to walking every network interface.
 */
package com.talsarix.niubi.myapplication.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.fragment.IpInfoFragment;
import com.talsarix.niubi.myapplication.fragment.NetworkDiagnosisFragment;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** Network diagnosis: an IP-info tab and a tab that probes the app's and some public hosts. */
public class NetworkDiagnosisActivity extends AppCompatActivity {
    /** Fragment tags of the two tabs, in tab order. */
    private static final String[] TAB_TAGS = {"ip_info", "network_diagnosis"};

    /**
     * The device's own IPv4 address on its active network, else on any interface that is up, or
     * "未知".
     */
    public static String getClientIp(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetwork returns null and getLinkProperties then yields
        // null, so the method goes straight to the interface scan.
        LinkProperties link = cm == null ? null : cm.getLinkProperties(cm.getActiveNetwork());
        if (link != null) {
            for (LinkAddress address : link.getLinkAddresses()) {
                InetAddress inet = address.getAddress();
                if (inet instanceof Inet4Address && !inet.isLoopbackAddress()) {
                    return inet.getHostAddress();
                }
            }
        }
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress inet : Collections.list(nif.getInetAddresses())) {
                    if (inet instanceof Inet4Address) {
                        return inet.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // No readable interface: the address is unknown.
        }
        return "未知";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_diagnosis);
        ((TextView) findViewById(R.id.tools_title)).setText("网络诊断");
        findViewById(R.id.tools_back).setOnClickListener(v -> finish());
        FragmentManager fm = getSupportFragmentManager();
        // Only on a fresh start. After recreation the fragment manager restores both tagged
        // fragments with their hidden state, so adding them again would duplicate them.
        if (savedInstanceState == null) {
            NetworkDiagnosisFragment diagnosis = new NetworkDiagnosisFragment();
            fm.beginTransaction()
                    .add(R.id.diagnosis_container, new IpInfoFragment(), TAB_TAGS[0])
                    .add(R.id.diagnosis_container, diagnosis, TAB_TAGS[1])
                    .hide(diagnosis)
                    .commit();
        }
        // The tabs are added before the listener is attached, so the first tab's automatic
        // selection does not fire it. The IP tab is already the visible fragment.
        TabLayout tabLayout = findViewById(R.id.diagnosis_tabs);
        tabLayout.addTab(tabLayout.newTab().setText("IP信息"));
        tabLayout.addTab(tabLayout.newTab().setText("网络诊断"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 or 1 indexes TAB_TAGS, and 1 - shown names the other tab, so this
                // holds only while there are exactly two tabs.
                int shown = tab.getPosition();
                fm.beginTransaction()
                        .show(fm.findFragmentByTag(TAB_TAGS[shown]))
                        .hide(fm.findFragmentByTag(TAB_TAGS[1 - shown]))
                        .commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
