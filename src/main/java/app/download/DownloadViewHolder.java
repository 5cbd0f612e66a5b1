/*
 * Holds the views of one download row and fills them from its DownloadEntity. update looks the
 * entity up by key in the bound DownloadAdapter's entityMap, registers this holder under the key
 * in DService.holderRefs, and reads progress, sizes, speed, time left, image url and apk flag from
 * the entity's JSON string. It then sets the name, size, status, time, action label and both
 * progress bars. loadThumbnail shows the image through Glide with center crop and rounded corners.
 * The view fields are assigned by DownloadAdapter.onCreateViewHolder, and they must be set before
 * update runs.
 */
package app.download;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.niubi.myapplication.Download.DService;
import com.arialyy.aria.core.download.DownloadEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class DownloadViewHolder extends RecyclerView.ViewHolder implements DownloadUpdateListener {
    public String imageUrl;
    public TextView statusView;
    public TextView timeLeftView;
    public TextView nameView;
    public ImageView thumbnail;
    public TextView sizeView;
    public TextView actionView;
    public ProgressBar progressBar;
    public ProgressBar backupProgressBar;
    public String key;
    public DownloadEntity entity;

    /**
     * Load the thumbnail image, reading its url from the JSON string given by DownloadEntity.getStr method when it is not known yet
     */
    public final void loadThumbnail() {
        ImageView _imgView = this.thumbnail;
        String _string = this.imageUrl;
        // An empty url means it is not yet known, so the JSON is parsed once and the result
        // cached; a parse failure leaves it empty and nothing is loaded.
        if(_string.isEmpty()){
            try {
                JSONObject _jsonObj = new JSONObject(this.entity.getStr());
                _string = _jsonObj.optString("img", "");
                this.imageUrl = _string;
            } catch(Exception e){
                e.printStackTrace();
            }
        }

        if(!_string.isEmpty()){
            try{
                // Glide applies a center crop and then 20-pixel rounded corners; exceptions are
                // logged and the previous image stays.
                Glide.with(_imgView).load(_string).apply((new RequestOptions())
                        .transform(new CenterCrop(), new RoundedCorners(20))).into(_imgView);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     *
     * @param pKey same as DownloadEntity.getKey()
     */
    public void update(final String pKey){
        // The holder must be bound to a DownloadAdapter, or the cast fails.
        LinkedHashMap<String, DownloadEntity> _entityMap = ((DownloadAdapter) this.getBindingAdapter()).entityMap;
        DownloadEntity _downloadTask = _entityMap.get(pKey);
        // With no entity for the key, the row keeps whatever it showed before.
        if (_downloadTask == null) {
            _entityMap.remove(pKey);
            return;
        }

        /*
            The DownloadEntity.getKey() is equal to pKey
         */
        this.key = _downloadTask.getKey();
        if (this.key != null) {
            // The registry holds only a WeakReference, so a discarded holder can still be
            // collected.
            DService.holderRefs.put(this.key, new WeakReference<DownloadViewHolder>(this));
        }

        this.entity = _downloadTask;
        String _fileSize = "";
        String _speed="";
        String _timeLeft="";
        int _progress=0;
        // These defaults remain when JSON parsing fails. The state is read after Percent, so a
        // parse error leaves it at 3 and the status shows waiting.
        int _downloadState = 3;
        boolean _isApk = false;

        try {
            JSONObject _jsonObj = new JSONObject(this.entity.getStr());
            _progress = _jsonObj.optInt("Percent", 0);
            _downloadState = this.entity.getState();
            String _zipFileSize = _jsonObj.optString("ConvertCurrentProgress", "");
            _fileSize = _jsonObj.optString("ConvertFileSize","");
            _speed = _jsonObj.optString("ConvertSpeed", "");
            _timeLeft = _jsonObj.optString("ConvertTimeLeft", "");
            this.imageUrl = _jsonObj.optString("img", "");
            _isApk = _jsonObj.optBoolean("apk", false);

            // A total size of zero shows the unknown label instead of the JSON text.
            if (this.entity.getFileSize() == 0L) {
                _fileSize = "未知";
            } else {
                // For an unfinished task with progress, current "12mb" and total "100mb" become
                // "12mb/100mb", which is shown as "12MB/100MB".
                if(_downloadState != 1 && this.entity.getCurrentProgress() != 0L && !_zipFileSize.isEmpty()) {
                    _fileSize = _zipFileSize+ "/" + _fileSize;
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }

        // update download thumbnail image
        loadThumbnail();

        // Every ".7z" in the name is removed, including one that is not at the end.
        String _fileNameText = this.entity.getFileName().replace(".7z", "");
        this.nameView.setText(_fileNameText);
        this.sizeView.setText(_fileSize.toUpperCase());

        TextView _timeLeftView = this.timeLeftView;
        TextView _statusView = this.statusView;
        String _downloadStateText;

        // While running, a non-empty speed replaces the status text. The inner switch runs only
        // when speed is empty, and then only the running state's case applies.
        if(_downloadState == DownloadEntity.STATE_RUNNING){
            if(_speed.isEmpty()) {
                switch (_downloadState) {
                    case 0:
                        _downloadStateText = "失败";
                        break;
                    case 1:
                        _downloadStateText = "完成";
                        break;
                    case 2:
                        _downloadStateText = "已暂停";
                        break;
                    case 3:
                        _downloadStateText = "等待";
                        break;
                    case 4:
                        _downloadStateText = "下载中";
                        break;
                    case 5:
                        _downloadStateText = "预处理";
                        break;
                    case 6:
                        _downloadStateText = "处理完成";
                        break;
                    case 7:
                        _downloadStateText = "删除任务";
                        break;
                    default:
                        _downloadStateText = "未知";
                }
            }else{
                _downloadStateText = _speed.toUpperCase();
            }

            _statusView.setText(_downloadStateText);
            // Time left is shown only while running; every other state clears it below.
            _timeLeftView.setText(_timeLeft);
        }else {
            switch (_downloadState) {
                case 0:
                    _downloadStateText = "失败";
                    break;
                case 1:
                    _downloadStateText = "完成";
                    break;
                case 2:
                    _downloadStateText = "已暂停";
                    break;
                case 3:
                    _downloadStateText = "等待";
                    break;
                case 4:
                    _downloadStateText = "下载中";
                    break;
                case 5:
                    _downloadStateText = "预处理";
                    break;
                case 6:
                    _downloadStateText = "处理完成";
                    break;
                case 7:
                    _downloadStateText = "删除任务";
                    break;
                default:
                    _downloadStateText = "未知";
            }

            _statusView.setText(_downloadStateText);
            _timeLeftView.setText(null);
        }

        TextView _actionView = this.actionView;
        String _actionText;
        // A finished apk shows the install label in place of the open label used for state 1.
        if(_downloadState == DownloadEntity.STATE_COMPLETE && _isApk){
            _actionText = "安装";
        }else {
            switch (_downloadState) {
                case 0:
                    _actionText = "重试";
                    break;
                case 1:
                    _actionText = "打开";
                    break;
                case 2:
                    _actionText = "继续";
                    break;
                case 3:
                    _actionText = "等待中";
                    break;
                case 4:
                    _actionText = androidx.compose.material3.c.i(_progress, "%");
                    break;
                case 5:
                    _actionText = "获取中";
                    break;
                case 6:
                    _actionText = "获取中";
                    break;
                case 7:
                    _actionText = "已删除";
                    break;
                default:
                    _actionText = "未知";
            }
        }

        _actionView.setText(_actionText);
        // Both bars get the same JSON percent, which is 0 when the JSON is missing or has no
        // Percent.
        this.progressBar.setProgress(_progress);
        this.backupProgressBar.setProgress(_progress);
    }

    /**
     *
     * @param itemView RelativeLayout
     */
    public DownloadViewHolder(View itemView) {
        super(itemView);
    }
}
