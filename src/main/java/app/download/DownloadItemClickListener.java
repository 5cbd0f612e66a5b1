/*
 * Click handler for one download row. With actionType 0 it acts on the task through Aria according
 * to the entity state: states 0 and 2 resume, 1 opens the downloaded file, 3 resumes with true, 4
 * stops, and any other state does nothing. Any other actionType builds a popup menu anchored to
 * the size view, with three items whose first label depends on the state, and routes item clicks
 * to a ScreenshotClickListener. The holder's entity is set by DownloadViewHolder.update, so a
 * click before binding would throw on the null entity.
 */
package app.download;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.runner.ScreenshotClickListener;
import dialog.PopupMenuHelper;
import download.DownloadQueue;

public final class DownloadItemClickListener implements View.OnClickListener {
    public final int actionType;
    public final DownloadViewHolder holder;
    public final RelativeLayout layout;
    public DownloadItemClickListener(DownloadViewHolder _holder, RelativeLayout layout, int actionType){
        this.actionType = actionType;
        this.holder = _holder;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        switch (this.actionType){
            case 0:{
                var _entity = this.holder.entity;
                // The entity is read at click time, so the action follows the state from the last
                // update of the row.
                switch (_entity.getState()){
                    case 0:
                    {
                        Aria.download(this.holder).load(_entity.getId()).resume();
                    }
                    break;
                    case 1:
                    {
                        // The file is opened with the row's context cast to Activity, which
                        // requires the row to be inflated from an Activity.
                        String filePath = _entity.getFilePath();
                        DownloadQueue.openFile((Activity) this.layout.getContext(), filePath, false);
                    }
                    break;
                    case 2:
                    {
                        Aria.download(this.holder).load(_entity.getId()).resume();
                    }
                    break;
                    case 3:
                    {
                        Aria.download(this.holder).load(_entity.getId()).resume(true);
                    }
                    break;
                    case 4:
                    {
                        Aria.download(this.holder).load(_entity.getId()).stop();
                    }
                    break;
                }
            }
            break;
            default:{
                var _holder = this.holder;
                var _popupMenu = PopupMenuHelper.create();
                TextView _sizeView = _holder.sizeView;
                Reference _weakRef;
                // When sizeView is null, any earlier anchor reference is cleared. Otherwise
                // sizeView is wrapped in a WeakReference, which also happens when both are null.
                if (_sizeView == null && (_weakRef = _popupMenu.anchorRef) != null) {
                    _weakRef.clear();
                    _popupMenu.anchorRef = null;
                } else {
                    _popupMenu.anchorRef = new WeakReference(_sizeView);
                }

                _popupMenu.refresh();
                _popupMenu.gravity = 8388611;
                _popupMenu.prepare();
                _popupMenu.prepared = true;
                _popupMenu.refresh();
                float _density = v.getContext().getResources().getDisplayMetrics().density;
                // The cast applies to density + 0.5 before the multiplication, so density is
                // rounded to a whole number first. For example, 2.75 gives (int) 3.25 = 3, so 288;
                // 2.0 gives (int) 2.5 = 2, so 192.
                _popupMenu.width = (int) (_density + (float)0.5F) * 96;
                _popupMenu.refresh();
                // State 1 picks the first label and state 4 the pause label; every other state
                // gets the start-download label.
                String _unzipFilesText = _holder.entity.getState() == 1 ? "解压文件" : _holder.entity.getState() != 4 ? "开始下载" : "暂停下载";
                String[] _popupMenuItemText = new String[]{_unzipFilesText, "重新下载", "删除下载"};
                _popupMenu.setItems(_popupMenuItemText);
                // Item clicks go to a ScreenshotClickListener built with the holder, the row
                // layout and 18.
                _popupMenu.listener = new ScreenshotClickListener(_holder, this.layout, 18);
                _popupMenu.show();
            }
            break;
        }

    }
}
