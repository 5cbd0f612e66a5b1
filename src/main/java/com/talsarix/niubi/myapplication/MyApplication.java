package com.talsarix.niubi.myapplication;

import android.app.Application;

import com.arialyy.aria.core.Aria;
import com.kongzue.dialogx.DialogX;
import com.tencent.mmkv.MMKV;

/** Sets up the libraries that the screens use before any of them starts. */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        DialogX.init(this);
        Aria.init(this);
    }
}
