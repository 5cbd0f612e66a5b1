/*
 * Item action handler that stores true under "noBackgroundRun" in the default MMKV store, ignoring
 * its arguments.
 */
package app.download;

import android.view.View;

import com.tencent.mmkv.MMKV;

import ui.ItemActionListener;
import ui.UiExecutor;

public final class NoBackgroundRunHandler implements ItemActionListener {
    @Override
    public final void onItemAction(UiExecutor activity, View v){
        MMKV.defaultMMKV().encode("noBackgroundRun", true);
    }
}
