/*
 * Writes one finished probe's results into the diagnosis screen. DiagnosisHolder builds it with
 * the total time, the response, the body size and the phase timings. run looks up the fragment
 * through the holder, gives up if it is detached or its view is gone, and otherwise fills the
 * total-time badge and the eight value rows. It sets view contents, so it must run on the main
 * thread.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.activity.NetworkDiagnosisActivity;

import databinding.FragmentNetworkDiagnosisBinding;
import diagnosis.DiagnosisHolder;
import util.LogHelper;

import okhttp3.Response;

public final class NetworkDiagnosisUpdater implements Runnable {
    public final DiagnosisHolder fragment;
    public final long totalTime;
    public final Response response;
    public final long bodySize;
    /**
     * Phase durations, shown in the same millisecond unit as totalTime.
     */
    public final DiagnosisTimings timings;
    
    public NetworkDiagnosisUpdater(DiagnosisHolder fragment, long totalTime, Response response, long bodySize, DiagnosisTimings timings) {
        this.fragment = fragment;
        this.totalTime = totalTime;
        this.response = response;
        this.bodySize = bodySize;
        this.timings = timings;
    }
    
    @Override
    public final void run() {
        NetworkDiagnosisFragment frag = (NetworkDiagnosisFragment) fragment.fragment;
        // The probe may finish after the user has left the screen. A detached fragment or a
        // destroyed view makes this run a no-op.
        if (!frag.isAdded() || frag.getContext() == null) return;
        FragmentNetworkDiagnosisBinding binding = frag.binding;
        if (binding == null) return;
        
        binding.totalTimeText.setText(LogHelper.formatWithUnit(totalTime, " ms", new StringBuilder()));
        // Green replaces the idle colour set by probe and marks completion.
        binding.totalTimeText.setBackgroundColor(ContextCompat.getColor(frag.getContext(), R.color.green_10B981));
        
        NetworkDiagnosisFragment.setRowValue(frag, (LinearLayout) ((ItemInfoRowBinding) binding.statusRow).root, String.valueOf(response.code()));
        NetworkDiagnosisFragment.setRowValue(frag, (LinearLayout) ((ItemInfoRowBinding) binding.durationRow).root, totalTime + " ms");
        
        String sizeStr;
        // Size thresholds are binary: 1023 gives 1023 B, 1536 gives 1.50 kb, and 2097152 gives
        // 2.00 MB.
        if (bodySize < 1024) {
            sizeStr = bodySize + " B";
        } else if (bodySize < 1024 * 1024) {
            sizeStr = String.format("%.2f kb", bodySize / 1024.0);
        } else {
            sizeStr = String.format("%.2f MB", bodySize / (1024.0 * 1024.0));
        }
        NetworkDiagnosisFragment.setRowValue(frag, (LinearLayout) ((ItemInfoRowBinding) binding.sizeRow).root, sizeStr);
        NetworkDiagnosisFragment.setRowValue(frag, (LinearLayout) ((ItemInfoRowBinding) binding.ipRow).root,
                NetworkDiagnosisActivity.getClientIp(frag.getContext()));
        NetworkDiagnosisFragment.setRowValue(frag, (LinearLayout) ((ItemInfoRowBinding) binding.dnsRow).root, LogHelper.formatWithUnit(timings.dnsTime, " ms", new StringBuilder()));
        // First-byte time is derived as total time minus transfer time. For example, 320 ms total
        // with 70 ms transfer shows 250 ms.
        NetworkDiagnosisFragment.setRowValue(frag, (LinearLayout) ((ItemInfoRowBinding) binding.firstByteRow).root, LogHelper.formatWithUnit(totalTime - timings.transferTime, " ms", new StringBuilder()));
        NetworkDiagnosisFragment.setRowValue(frag, (LinearLayout) ((ItemInfoRowBinding) binding.transferRow).root, LogHelper.formatWithUnit(timings.transferTime, " ms", new StringBuilder()));
        NetworkDiagnosisFragment.setRowValue(frag, (LinearLayout) ((ItemInfoRowBinding) binding.tcpRow).root, LogHelper.formatWithUnit(timings.tcpTime, " ms", new StringBuilder()));
    }
}
