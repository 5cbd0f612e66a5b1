/*
 * Runs a network check screen with a list of host rows and eight labelled value rows for status
 * code, duration, size, client IP and the timing phases of the last probe. onCreateView binds the
 * required views, and onViewCreated labels the rows, adds one tappable row per host and probes the
 * API host at once. probe shows a pending state and hands a DiagnosisHolder to TaskExecutor for
 * background work. A NetworkDiagnosisUpdater later writes the results through setRowValue. binding
 * is the shared state; it is null after onDestroyView, and both probe and the updater check it.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import androidx.core.content.ContextCompat;

import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.talsarix.niubi.myapplication.Tool.TaskExecutor;

import diagnosis.DiagnosisHolder;

import databinding.FragmentNetworkDiagnosisBinding;

import okhttp3.OkHttpClient;

public class NetworkDiagnosisFragment extends Fragment {

    public FragmentNetworkDiagnosisBinding binding;
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public OkHttpClient httpClient;
    
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, 
                            Bundle savedInstanceState) {
        // Each of the eight info rows is a separate included layout bound with ItemInfoRowBinding.
        // Any missing view aborts creation with its resource name.
        View view = inflater.inflate(2131558551, container, false);
        LinearLayout hostList = ViewBindings.findChildViewById(view, 2131363148);
        if (hostList == null) throw missingView(view, 2131363148);
        View rowView1 = ViewBindings.findChildViewById(view, 2131363235);
        if (rowView1 == null) throw missingView(view, 2131363235);
        ItemInfoRowBinding infoRow1 = ItemInfoRowBinding.bind(rowView1);
        View rowView2 = ViewBindings.findChildViewById(view, 2131363236);
        if (rowView2 == null) throw missingView(view, 2131363236);
        ItemInfoRowBinding infoRow2 = ItemInfoRowBinding.bind(rowView2);
        View rowView3 = ViewBindings.findChildViewById(view, 2131363237);
        if (rowView3 == null) throw missingView(view, 2131363237);
        ItemInfoRowBinding infoRow3 = ItemInfoRowBinding.bind(rowView3);
        View rowView4 = ViewBindings.findChildViewById(view, 2131363238);
        if (rowView4 == null) throw missingView(view, 2131363238);
        ItemInfoRowBinding infoRow4 = ItemInfoRowBinding.bind(rowView4);
        View rowView5 = ViewBindings.findChildViewById(view, 2131363239);
        if (rowView5 == null) throw missingView(view, 2131363239);
        ItemInfoRowBinding infoRow5 = ItemInfoRowBinding.bind(rowView5);
        View rowView6 = ViewBindings.findChildViewById(view, 2131363240);
        if (rowView6 == null) throw missingView(view, 2131363240);
        ItemInfoRowBinding infoRow6 = ItemInfoRowBinding.bind(rowView6);
        View rowView7 = ViewBindings.findChildViewById(view, 2131363241);
        if (rowView7 == null) throw missingView(view, 2131363241);
        ItemInfoRowBinding infoRow7 = ItemInfoRowBinding.bind(rowView7);
        View rowView8 = ViewBindings.findChildViewById(view, 2131363242);
        if (rowView8 == null) throw missingView(view, 2131363242);
        ItemInfoRowBinding infoRow8 = ItemInfoRowBinding.bind(rowView8);
        TextView totalTimeText = ViewBindings.findChildViewById(view, 2131364029);
        if (totalTimeText == null) throw missingView(view, 2131364029);
        NestedScrollView root = (NestedScrollView) view;
        // Positional arguments must match the order of the binding constructor.
        binding = new FragmentNetworkDiagnosisBinding(root, hostList, infoRow1, infoRow2, infoRow3, infoRow4,
                infoRow5, infoRow6, infoRow7, infoRow8, totalTimeText);
        return root;
    }
    
    // 构建缺少必需视图时的异常
    private static NullPointerException missingView(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Late probe results then see a null binding and are discarded.
        binding = null;
    }
    
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // 设置状态信息行
        setRowLabel((LinearLayout) ((ItemInfoRowBinding) binding.statusRow).root, "状态码");
        setRowLabel((LinearLayout) ((ItemInfoRowBinding) binding.durationRow).root, "耗时");
        setRowLabel((LinearLayout) ((ItemInfoRowBinding) binding.sizeRow).root, "传输大小");
        setRowLabel((LinearLayout) ((ItemInfoRowBinding) binding.ipRow).root, "客户端IP");
        setRowLabel((LinearLayout) ((ItemInfoRowBinding) binding.dnsRow).root, "DNS解析耗时");
        setRowLabel((LinearLayout) ((ItemInfoRowBinding) binding.firstByteRow).root, "首包时间");
        setRowLabel((LinearLayout) ((ItemInfoRowBinding) binding.transferRow).root, "网络传输耗时");
        setRowLabel((LinearLayout) ((ItemInfoRowBinding) binding.tcpRow).root, "TCP建连耗时");
        
        // Rows appear in call order, and each row carries its host name in its tag.
        addHostRow("DemoApp图床", "img.service.example");
        addHostRow("DemoAppAPI", "api.service.example");
        addHostRow("百度", "www.baidu.com");
        addHostRow("QQ", "www.qq.com");
        addHostRow("淘宝", "www.taobao.com");
        // Obtained through HttpClientProvider.create, unlike the comment screen, which uses
        // getClient.
        httpClient = HttpClientProvider.create();
        // The app's own API is checked at once; a tap on a host row checks that host.
        probe("api.service.example");

    }
    
    public final void addHostRow(String hostDesc, String host) {
        // Skips silently when the fragment has no context or its view is gone.
        if (getContext() == null || binding == null) return;
        
        // Inflated with attachToRoot false so the host list's layout params apply; the row is then
        // added explicitly below.
        View hostRow = LayoutInflater.from(getContext())
                .inflate(R.layout.item_host_info, (LinearLayout) binding.hostList, false);
        
        TextView descView = hostRow.findViewById(R.id.hostDescText);
        descView.setText(hostDesc);
        hostRow.setTag(host);
        // The click reads the host back from the tag, so the row alone decides which host is
        // probed.
        hostRow.setOnClickListener(v -> probe((String) v.getTag()));
        
        ((LinearLayout) binding.hostList).addView(hostRow);
    }
    
    /** Starts a probe of host in the background; its result replaces the rows' values. */
    public final void probe(String host) {
        // Without a view there is nowhere to show the pending state, so no probe starts.
        if (binding == null) return;
        binding.totalTimeText.setText("检测中...");
        // The idle colour marks the pending state. The updater replaces both text and colour when
        // results arrive.
        binding.totalTimeText.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tools_status_idle));
        // The background task gets this fragment and the host. Its results come back through a
        // NetworkDiagnosisUpdater built from that holder.
        TaskExecutor.getInstance().execute(new DiagnosisHolder(this, host));
    }

    /**
     * Writes the label of one info row. A row without a labelText child is left unchanged.
     */
    public static void setRowLabel(View row, String label) {
        TextView labelView = row.findViewById(R.id.labelText);
        if (labelView != null) {
            labelView.setText(label);
        }
    }
    
    /**
     * Same as setRowLabel, but for the valueText child.
     */
    public static void setRowValue(NetworkDiagnosisFragment fragment, View row, String value) {
        TextView valueView = row.findViewById(R.id.valueText);
        if (valueView != null) {
            valueView.setText(value);
        }
    }


}
