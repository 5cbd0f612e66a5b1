package app.runner;

import android.app.Activity;
import android.widget.RelativeLayout;

import app.download.DownloadAdapter;
import app.download.DownloadViewHolder;
import app.popup.OnSelectListener;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.talsarix.niubi.myapplication.Download.DService;

import download.DownloadQueue;

import java.io.File;

/**
 * Merged listener; kind picks the job. Kind 17 holds the game page and its screenshot URLs for
 * the screenshot strip (ItemClickListener reads them). Kind 18 is the menu of one download row:
 * activity is the row's DownloadViewHolder and imageUrls its layout.
 */
public final class ScreenshotClickListener implements OnSelectListener {
    public final int kind;
    public final Object activity;
    public final Object imageUrls;

    public ScreenshotClickListener(Object activity, Object imageUrls, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    /** Kind 18: 0 unzips a finished task, pauses a running one or starts any other; 1 downloads again; 2 deletes. */
    @Override
    public void onSelect(int position, CharSequence text, Object item) {
        if (kind != 18) {
            return;
        }
        DownloadViewHolder holder = (DownloadViewHolder) activity;
        DownloadEntity entity = holder.entity;
        switch (position) {
            case 0:
                if (entity.getState() == DownloadEntity.STATE_COMPLETE) {
                    DownloadQueue.openFile((Activity) ((RelativeLayout) imageUrls).getContext(), entity.getFilePath(), true);
                } else if (entity.getState() == DownloadEntity.STATE_RUNNING) {
                    Aria.download(holder).load(entity.getId()).stop();
                } else {
                    Aria.download(holder).load(entity.getId()).resume();
                }
                break;
            case 1:
                new File(entity.getFilePath()).delete();
                Aria.download(holder).load(entity.getId()).resume(true);
                break;
            case 2: {
                Aria.download(holder).load(entity.getId()).cancel(true);
                DownloadAdapter adapter = (DownloadAdapter) holder.getBindingAdapter();
                int row = holder.getBindingAdapterPosition();
                DService.holderRefs.remove(entity.getKey());
                if (adapter != null && row >= 0) {
                    adapter.entityMap.remove(adapter.keys.remove(row));
                    adapter.notifyItemRemoved(row);
                }
                break;
            }
        }
    }
}
