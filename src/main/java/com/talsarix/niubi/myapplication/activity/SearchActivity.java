/*
 * Search screen. search trims the input, records it in history, hides the keyboard, shows a
 * searching status and enqueues the first page of 20 results. SearchCallback later calls
 * showResults or showStatus on the main thread. History is a JSON array of strings kept under one
 * key in the default MMKV store, and every change re-reads it and rebuilds the chips.
 */
package com.talsarix.niubi.myapplication.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.SearchModel.GameItem;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import adapter.SearchResultAdapter;
import databinding.ActivitySearchBinding;
import okhttp3.Request;

/**
 * Game search: a keyword finds games by name, the results open their game pages, and the last
 * keywords stay as chips that put a keyword back into the input.
 */
public class SearchActivity extends AppCompatActivity {
    static final String SEARCH_URL = "https://api.games.example/api/v1/games/search";
    static final String HISTORY_KEY = "search_history";
    /**
     * At most this many keywords are kept; the oldest are dropped when a new one is added.
     */
    static final int HISTORY_SIZE = 10;

    public ActivitySearchBinding binding;
    public final Gson gson = new Gson();
    public final SearchResultAdapter adapter = new SearchResultAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.root);
        binding.backButton.setOnClickListener(v -> finish());
        binding.searchButton.setOnClickListener(v -> search());
        // Only the IME search action triggers a search and consumes the event. Other actions
        // return false and keep their default handling.
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        // Removing the key makes loadHistory return an empty list, which hides the history
        // section.
        binding.clearHistoryButton.setOnClickListener(v -> {
            MMKV.defaultMMKV().removeValueForKey(HISTORY_KEY);
            showHistory();
        });
        binding.resultList.setLayoutManager(new LinearLayoutManager(this));
        binding.resultList.setAdapter(adapter);
        showHistory();
    }

    /** Searches for the keyword in the input; an empty one is refused. */
    public void search() {
        String keyword = binding.searchInput.getText().toString().trim();
        if (keyword.isEmpty()) {
            Toast.makeText(this, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
            return;
        }
        // The keyword is saved to history before the request, so it stays even if the search
        // fails.
        addHistory(keyword);
        InputMethodManager input = getSystemService(InputMethodManager.class);
        if (input != null) {
            input.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
        showStatus("搜索中...");
        // Uri.encode escapes the keyword, so "red alert" becomes red%20alert. Page and size are
        // fixed, so at most the first 20 matches are shown.
        String url = SEARCH_URL + "?keyword=" + Uri.encode(keyword) + "&page=1&size=20";
        HttpClientProvider.getClient().newCall(new Request.Builder().url(url).get().build())
                .enqueue(new SearchCallback(this, keyword));
    }

    /** Shows the games found, in place of the status line. */
    public void showResults(List<GameItem> games) {
        binding.statusText.setVisibility(View.GONE);
        binding.resultList.setVisibility(View.VISIBLE);
        adapter.setItems(games);
    }

    /** Shows a status line (searching, nothing found, failure) in place of the results. */
    public void showStatus(String text) {
        // Empties the list so a status never sits over the previous search's results.
        adapter.setItems(new ArrayList<>());
        binding.resultList.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.VISIBLE);
        binding.statusText.setText(text);
    }

    /** The latest keywords, newest first. */
    public List<String> loadHistory() {
        String json = MMKV.defaultMMKV().decodeString(HISTORY_KEY, null);
        // A missing key gives an empty list, and a null result from Gson is handled the same way.
        List<String> history = json == null ? null : gson.fromJson(json, new TypeToken<List<String>>() { }.getType());
        return history == null ? new ArrayList<>() : history;
    }

    private void addHistory(String keyword) {
        List<String> history = loadHistory();
        // Removing before inserting at 0 moves a repeated keyword to the front instead of
        // duplicating it. For example, [b, a] plus a search for a gives [a, b]. Matching is exact,
        // so case variants count as different keywords.
        history.remove(keyword);
        history.add(0, keyword);
        // Trims from the end, dropping the oldest; an 11th keyword pushes out the last one.
        while (history.size() > HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        MMKV.defaultMMKV().encode(HISTORY_KEY, gson.toJson(history));
        showHistory();
    }

    private void showHistory() {
        List<String> history = loadHistory();
        binding.historyChips.removeAllViews();
        for (String keyword : history) {
            // Inflated with the chip group as parent so it gets that group's layout params, but
            // not attached; addView below attaches it.
            TextView chip = (TextView) getLayoutInflater().inflate(R.layout.item_search_history, binding.historyChips, false);
            chip.setText(keyword);
            // ActivityClickListener kind 2 receives this chip's keyword.
            chip.setOnClickListener(new ActivityClickListener(this, keyword, 2));
            binding.historyChips.addView(chip);
        }
        binding.historySection.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
