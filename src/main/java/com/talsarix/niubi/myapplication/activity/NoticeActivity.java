/*
 * Notices screen. onCreate sets up the list and enqueues one GET. The callback parses the reply on
 * OkHttp's thread, then posts one main-thread step that shows either the notices or a status line
 * for failure or an empty result.
 */
package com.talsarix.niubi.myapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talsarix.niubi.myapplication.HomeModel.NavigaResponse;
import com.talsarix.niubi.myapplication.HomeModel.Notice;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;

import java.io.IOException;
import java.util.List;

import list.ListHolder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The notices from the server, newest first. */
public class NoticeActivity extends AppCompatActivity {
    static final String NOTICES_URL = "https://api.gamehub.example/api/v1/notices";

    /**
     * Created with the activity, so the request callback can fill it without a null check.
     */
    public final ListHolder adapter = new ListHolder();
    public TextView statusText;
    private final Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        findViewById(R.id.notice_back).setOnClickListener(v -> finish());
        statusText = findViewById(R.id.notice_status);
        RecyclerView list = findViewById(R.id.notice_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        HttpClientProvider.getClient().newCall(new Request.Builder().url(NOTICES_URL).get().build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(() -> showStatus("公告加载失败，请检查网络"));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        List<Notice> notices = null;
                        // try-with-resources closes the body on every path, including when parsing
                        // throws.
                        try (ResponseBody body = response.body()) {
                            if (response.isSuccessful() && body != null) {
                                // The reply is a NavigaResponse wrapping a list of Notice. The
                                // anonymous TypeToken keeps the generic type that a plain class
                                // literal would lose.
                                NavigaResponse<List<Notice>> result = gson.fromJson(body.string(),
                                        new TypeToken<NavigaResponse<List<Notice>>>() { }.getType());
                                if (result != null && result.isSuccess()) {
                                    notices = result.getData();
                                }
                            }
                        } catch (RuntimeException e) {
                            // Malformed JSON throws a RuntimeException and is treated like a
                            // non-2xx reply: no notices.
                            notices = null;
                        }
                        // A final copy for the lambda, because notices is reassigned above.
                        List<Notice> shown = notices;
                        runOnUiThread(() -> {
                            // null means the load failed, while an empty list means the server had
                            // no notices; the two get different texts.
                            if (shown == null) {
                                showStatus("公告加载失败");
                            } else if (shown.isEmpty()) {
                                showStatus("暂无公告");
                            } else {
                                statusText.setVisibility(View.GONE);
                                adapter.setNotices(shown);
                            }
                        });
                    }
                });
    }

    private void showStatus(String text) {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(text);
    }
}
