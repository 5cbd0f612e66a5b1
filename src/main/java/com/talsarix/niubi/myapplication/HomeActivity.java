package com.talsarix.niubi.myapplication;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.talsarix.niubi.myapplication.fragment.IndexMyFragment;
import com.talsarix.niubi.myapplication.fragment.NavigationFragment;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The launcher: the home tab and the "我的" tab over a bottom bar. At start it checks for a newer
 * version of the app; after that (or after the update dialog closes) it shows the home popups.
 */
public class HomeActivity extends AppCompatActivity {
    public static final String API = "https://api.gamehub.example/api/v1/";
    /** The tab shown at start: 0 home, 1 "我的". */
    public static int DEFAULT_TAB_INDEX = 0;
    /** 1 once the home popups were fetched and put in order, so they show once per app start. */
    public static int popupSortFlag = 0;
    private static final String[] TAB_TAGS = {"home", "my"};

    public boolean isUpdateDialogShowing = false;
    public boolean isListDialogShowing = false;
    public final Gson gson = new Gson();
    public OkHttpClient httpClient;
    public int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        httpClient = HttpClientProvider.getClient();
        findViewById(R.id.tab_home).setOnClickListener(v -> selectTab(0));
        findViewById(R.id.tab_my).setOnClickListener(v -> selectTab(1));
        selectTab(savedInstanceState == null ? DEFAULT_TAB_INDEX : savedInstanceState.getInt("tab", DEFAULT_TAB_INDEX));
        if (savedInstanceState == null) {
            checkVersion();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", currentTab);
    }

    /** Shows tab index (0 home, 1 "我的"); a tab's fragment is made when first shown. */
    public void selectTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            Fragment tab = manager.findFragmentByTag(TAB_TAGS[i]);
            if (i != index) {
                if (tab != null) {
                    transaction.hide(tab);
                }
            } else if (tab == null) {
                transaction.add(R.id.home_container, i == 0 ? new NavigationFragment() : new IndexMyFragment(), TAB_TAGS[i]);
            } else {
                transaction.show(tab);
            }
        }
        transaction.commitNow();
        currentTab = index;
        ((TextView) findViewById(R.id.tab_home)).setTextColor(index == 0 ? 0xFF1C8CFF : 0xFF696969);
        ((TextView) findViewById(R.id.tab_my)).setTextColor(index == 1 ? 0xFF1C8CFF : 0xFF696969);
    }

    /** Asks the server for the latest version; a newer one is offered in the update dialog. */
    public void checkVersion() {
        httpClient.newCall(new Request.Builder().url(API + "app/version").get().build())
                .enqueue(new VersionDialogHolder(this));
    }

    /** Fetches the home popups, once per app start. */
    public void loadPopups() {
        if (popupSortFlag != 0 || isFinishing() || isDestroyed()) {
            return;
        }
        httpClient.newCall(new Request.Builder().url(API + "popups").get().build())
                .enqueue(new ListDialogHolder(this));
    }

    /** The installed version name, "0" when the package does not tell it. */
    public String getVersionName() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return name == null ? "0" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }
}
