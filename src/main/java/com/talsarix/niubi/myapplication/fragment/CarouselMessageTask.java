package com.talsarix.niubi.myapplication.fragment;

import android.widget.Toast;

/** A short message about the carousel: kind 0 shows it as it is, kind 1 announces its reload. */
public final class CarouselMessageTask implements Runnable {
    public final IndexSelectedFragment fragment;
    public final String message;
    public final int kind;

    public CarouselMessageTask(IndexSelectedFragment fragment, String message, int kind) {
        this.fragment = fragment;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.getContext() == null) {
            return;
        }
        String text = kind == 0 ? message : "正在重新加载" + message;
        Toast.makeText(fragment.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
