/*
 * RecyclerView adapter that lists Aria download tasks. loadTasks refills keys, which holds row
 * order, and entityMap, which maps each key to its DownloadEntity. getItemCount counts keys, and
 * onBindViewHolder passes the key at a position to the holder, which looks the entity up in
 * entityMap. onCreateViewHolder inflates download_item, fills the holder's view fields and
 * attaches the two click listeners. keys and entityMap must be assigned before loadTasks runs,
 * since it clears them.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.niubi.myapplication.Download.DownloadManagerActivity;
import com.talsarix.niubi.myapplication.R;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class DownloadAdapter extends RecyclerView.Adapter<DownloadViewHolder> {
    public DownloadManagerActivity activity;
    public ArrayList<String> keys;
    public LinkedHashMap<String, DownloadEntity> entityMap;

    // reload the task keys and put their DownloadEntity instances in entityMap
    public final void loadTasks(){
        List<DownloadEntity> _tasks = Aria.download(this.activity).getTaskList();
        ArrayList<String> keys = this.keys;
        keys.clear();
        LinkedHashMap<String, DownloadEntity> entityIndexer = this.entityMap;
        // Both collections are cleared before the null check, so a null task list leaves the
        // adapter with zero rows.
        entityIndexer.clear();
        if (_tasks == null) {
            return;
        }

        for(DownloadEntity task : _tasks){
            String key = task.getKey();
            keys.add(key);
            // A duplicate key is added to keys twice while the map keeps only the last entity, so
            // both rows show that entity.
            entityIndexer.put(key, task);
        }
    }

    public int getItemCount() {
        ArrayList keysVal = this.keys;
        // A null keys list counts as zero rows.
        return keysVal == null ? 0 : keysVal.size();
    }

    public void onBindViewHolder(DownloadViewHolder holder, int position){
        // position indexes keys, so keys must match the count reported by getItemCount.
        holder.update((String)keys.get(position));
    }

    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout viewItem = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.download_item, parent, false);
        DownloadViewHolder viewHolder = new DownloadViewHolder(viewItem);
        // An empty imageUrl makes loadThumbnail read the url from the entity's JSON on first use.
        viewHolder.imageUrl = "";
        viewHolder.thumbnail = viewItem.findViewById(R.id.downloadItemThumbnail);
        viewHolder.nameView = viewItem.findViewById(R.id.downloadItemActionText);
        viewHolder.statusView = viewItem.findViewById(R.id.downloadStatus);
        viewHolder.timeLeftView = viewItem.findViewById(R.id.downloadDuration);
        viewHolder.sizeView = viewItem.findViewById(R.id.downloadSize);
        viewHolder.progressBar = viewItem.findViewById(R.id.downloadProgress);
        viewHolder.backupProgressBar = viewItem.findViewById(R.id.downloadProgressBackup);

        // set onClick listener for item-level action view
        RelativeLayout actionBtnView = viewItem.findViewById(R.id.downloadAction);
        viewHolder.actionView = viewItem.findViewById(R.id.downloadActionText);
        // Action type 0 drives the task from the action button; the row's own click below passes
        // 1, which opens the popup menu.
        actionBtnView.setOnClickListener(new DownloadItemClickListener(viewHolder, viewItem, 0));

        // set onClick listener for item-level root layout
        viewItem.setOnClickListener(new DownloadItemClickListener(viewHolder, viewItem, 1));
        // Time left stays blank until update fills it for a running task.
        viewHolder.timeLeftView.setText(null);

        return viewHolder;
    }
}
