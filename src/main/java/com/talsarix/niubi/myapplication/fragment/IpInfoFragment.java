/*
 * Shows six network facts: check time, time zone, public IP, IP location, network type and local
 * IP. onCreateView binds the six row views and stores the binding. onViewCreated then sets every
 * label and fills the four values the device knows itself. It finally starts an asynchronous
 * public-IP request whose callbacks fill the last two rows later. Those callbacks run on OkHttp
 * threads and post their view updates through the main-looper handler. Because binding is cleared
 * in onDestroyView, any late update must check it for null first.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import bindings.FragmentIndexBinding;

import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.talsarix.niubi.myapplication.activity.NetworkDiagnosisActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class IpInfoFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public FragmentIndexBinding binding;
    /**
     * Shared by the primary lookup and the fallback lookup.
     */
    public final OkHttpClient client = HttpClientProvider.getClient();
    /**
     * OkHttp callbacks run off the main thread, so view updates are posted here.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Sets the label text of an info row. */
    public static void setTimeRowText(View view, String str) {
        // If the row has no TextView with this id, the call does nothing.
        TextView textView = (TextView) view.findViewById(R.id.ay_name_text);
        if (textView != null) {
            textView.setText(str);
        }
    }

    /** Sets the value text of an info row. */
    public static void setSecondRowText(View view, String str) {
        // As with the label, a row without this child is skipped without error.
        TextView textView = (TextView) view.findViewById(R.id.ay_text_text);
        if (textView != null) {
            textView.setText(str);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        View inflate = layoutInflater.inflate(R.layout.fragment_index, viewGroup, false);
        // Tracks the id of the row currently being looked up, so the exception below names the
        // first missing row; if the third row is absent, it names f2_3_third.
        int missingId = R.id.f2_1_first;
        View firstView = ViewBindings.findChildViewById(inflate, R.id.f2_1_first);
        if (firstView != null) {
            ItemInfoBinding firstItem = ItemInfoBinding.bind(firstView);
            missingId = R.id.f2_2_second;
            View secondView = ViewBindings.findChildViewById(inflate, R.id.f2_2_second);
            if (secondView != null) {
                ItemInfoBinding secondItem = ItemInfoBinding.bind(secondView);
                missingId = R.id.f2_3_third;
                View thirdView = ViewBindings.findChildViewById(inflate, R.id.f2_3_third);
                if (thirdView != null) {
                    ItemInfoBinding thirdItem = ItemInfoBinding.bind(thirdView);
                    missingId = R.id.f2_4_fourth;
                    View fourthView = ViewBindings.findChildViewById(inflate, R.id.f2_4_fourth);
                    if (fourthView != null) {
                        ItemInfoBinding fourthItem = ItemInfoBinding.bind(fourthView);
                        missingId = R.id.f2_5_fifth;
                        View fifthView = ViewBindings.findChildViewById(inflate, R.id.f2_5_fifth);
                        if (fifthView != null) {
                            ItemInfoBinding fifthItem = ItemInfoBinding.bind(fifthView);
                            missingId = R.id.f2_6_sixth;
                            View sixthView = ViewBindings.findChildViewById(inflate, R.id.f2_6_sixth);
                            if (sixthView != null) {
                                ItemInfoBinding sixthItem = ItemInfoBinding.bind(sixthView);
                                // The layout's root view must be a NestedScrollView, or this cast
                                // throws.
                                NestedScrollView nestedScrollView = (NestedScrollView) inflate;
                                this.binding = new FragmentIndexBinding(nestedScrollView, firstItem, secondItem, thirdItem, fourthItem, fifthItem, sixthItem, 5);
                                return nestedScrollView;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six row views is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops the view references and tells pending lookup callbacks to
        // skip their updates.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Labels are set first, and the values follow, some of them asynchronously.
        setTimeRowText((LinearLayout) ((ItemInfoBinding) this.binding.checkTimeItem).root, "检测时间");
        setTimeRowText((LinearLayout) ((ItemInfoBinding) this.binding.timeZoneItem).root, "时区");
        setTimeRowText((LinearLayout) ((ItemInfoBinding) this.binding.publicIpItem).root, "公网出口IP");
        setTimeRowText((LinearLayout) ((ItemInfoBinding) this.binding.locationItem).root, "IP地理位置");
        setTimeRowText((LinearLayout) ((ItemInfoBinding) this.binding.networkTypeItem).root, "网络类型");
        setTimeRowText((LinearLayout) ((ItemInfoBinding) this.binding.localIpItem).root, "本地IP");
        // The device's own facts are known at once.
        setSecondRowText(((ItemInfoBinding) binding.checkTimeItem).root,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        // Shown as the zone ID plus its short standard-time name, for example "Asia/Shanghai
        // (CST)". Passing false selects the non-daylight name in every season.
        TimeZone zone = TimeZone.getDefault();
        setSecondRowText(((ItemInfoBinding) binding.timeZoneItem).root,
                zone.getID() + " (" + zone.getDisplayName(false, TimeZone.SHORT) + ")");
        // requireContext throws if the fragment is detached, which cannot happen inside
        // onViewCreated.
        setSecondRowText(((ItemInfoBinding) binding.networkTypeItem).root, networkType(requireContext()));
        setSecondRowText(((ItemInfoBinding) binding.localIpItem).root, NetworkDiagnosisActivity.getClientIp(requireContext()));
        // Primary lookup on the app's server; IpLookupCallback kind 0 falls back to ip-api.com.
        client.newCall(new Request.Builder().url("https://api.service.example/api/v1/ip").build())
                .enqueue(new IpLookupCallback(this, 0));
    }

    /** The kind of the active network, as the row shows it. */
    public static String networkType(Context context) {
        // A missing connectivity service or missing capabilities both give "无网络".
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return "无网络";
        }
        // WiFi is tested before cellular, so a network reporting both transports is labelled WiFi.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "WiFi";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "移动数据";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "以太网";
        }
        // Covers a network that reports none of the three checked transports.
        return "其他";
    }

    /** Fallback lookup through ip-api.com; the result is handled by IpLookupCallback's default branch. */
    public static void fetchIpInfo(IpInfoFragment ipInfoFragment) {
        // Passes kind 1, so a failure of this request posts an error instead of starting another
        // lookup.
        ipInfoFragment.client.newCall(new Request.Builder().url("http://ip-api.com/json/?lang=zh-CN").build()).enqueue(new IpLookupCallback(ipInfoFragment, 1));
    }
}
