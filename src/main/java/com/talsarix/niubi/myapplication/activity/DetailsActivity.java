package com.talsarix.niubi.myapplication.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import databinding.ActivityDetailsBinding;

/** Details list: pull down to refresh (back to page 1), pull up to load the next page. */
public class DetailsActivity extends AppCompatActivity {
    public ActivityDetailsBinding binding;
    /** The page the list is on; DetailsRefreshListener moves it. */
    public int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.titleText.setText("详情");
        binding.backButton.setOnClickListener(v -> finish());
        binding.pageText.setText("下拉刷新，上拉加载更多");
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) binding.refreshLayout;
        DetailsRefreshListener listener = new DetailsRefreshListener(this);
        refreshLayout.setOnRefreshListener(listener);
        refreshLayout.setOnLoadMoreListener(listener);
    }
}
