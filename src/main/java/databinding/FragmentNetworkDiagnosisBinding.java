/*
 * Holds the network diagnosis views as final fields, all passed in, with no lookups here. The host
 * list and the eight rows are stored typed as Object. The total-time text goes to StatusBinding
 * and is also kept here.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.talsarix.niubi.myapplication.fragment.ItemInfoRowBinding;

import status.StatusBinding;

/**
 * View binding of layout fragment_network_diagnosis. The rows come in label order (状态码, 耗时,
 * 传输大小, 客户端IP, DNS, 首包, 传输, TCP); the total-time banner is also the status label.
 */
public final class FragmentNetworkDiagnosisBinding extends StatusBinding {
    public final NestedScrollView root;
    /**
     * Stored as Object, so readers must cast back to LinearLayout or ItemInfoRowBinding before
     * use.
     */
    public final Object hostList;
    public final Object statusRow;
    public final Object durationRow;
    public final Object sizeRow;
    public final Object ipRow;
    public final Object dnsRow;
    public final Object firstByteRow;
    public final Object transferRow;
    public final Object tcpRow;
    public final TextView totalTimeText;

    /**
     * The eight ItemInfoRowBinding parameters share one type, so two rows swapped in the call
     * still compile but show values under the wrong labels.
     */
    public FragmentNetworkDiagnosisBinding(NestedScrollView root, LinearLayout hostList, ItemInfoRowBinding statusRow,
                                           ItemInfoRowBinding durationRow, ItemInfoRowBinding sizeRow,
                                           ItemInfoRowBinding ipRow, ItemInfoRowBinding dnsRow,
                                           ItemInfoRowBinding firstByteRow, ItemInfoRowBinding transferRow,
                                           ItemInfoRowBinding tcpRow, TextView totalTimeText) {
        // The same TextView goes to StatusBinding and into totalTimeText below.
        super(totalTimeText);
        this.root = root;
        this.hostList = hostList;
        this.statusRow = statusRow;
        this.durationRow = durationRow;
        this.sizeRow = sizeRow;
        this.ipRow = ipRow;
        this.dnsRow = dnsRow;
        this.firstByteRow = firstByteRow;
        this.transferRow = transferRow;
        this.tcpRow = tcpRow;
        this.totalTimeText = totalTimeText;
    }
}
