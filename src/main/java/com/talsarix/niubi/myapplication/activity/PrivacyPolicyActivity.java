/*
 * Privacy policy screen. It inflates its binding, wires the back button and enqueues one GET, and
 * PrivacyPolicyCallback turns the reply into the shown text.
 */
package com.talsarix.niubi.myapplication.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;

import databinding.PrivacyPolicyBinding;
import okhttp3.Request;

/** Shows the privacy policy text as the server has it (Markdown). */
public class PrivacyPolicyActivity extends AppCompatActivity {
    public static final String POLICY_URL = "https://api.service.example/api/v1/privacy-policy";
    /**
     * Public because PrivacyPolicyCallback writes the progress bar and the content view through
     * it.
     */
    public PrivacyPolicyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        binding.backButton.setOnClickListener(v -> finish());
        Request request = new Request.Builder().url(POLICY_URL).get().build();
        HttpClientProvider.getClient().newCall(request).enqueue(new PrivacyPolicyCallback(this));
    }
}
