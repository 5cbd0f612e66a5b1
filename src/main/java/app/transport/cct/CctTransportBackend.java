/*
 * One object serves as the callback for several screens. The constructor stores a target object
 * and an integer type, and each callback method casts the target to the class that type implies
 * and runs that branch. onSelect handles popup choices for the download activity (type 19) or the
 * download manager menu (any other type). onActivityResult handles avatar picks, permission
 * screens, profile reloads and generic ResultRequest listeners. onMenuItemClick ignores the type
 * and opens an options dialog, and write stores 7-Zip extraction output while reporting
 * whole-percent progress.
 */
package app.transport.cct;

import app.dialog.OptionsDialog;
import app.download.DownloadAdapter;
import app.download.ExtractStream;
import app.download.ExtractTask;
import app.listeners.ResultListener;
import app.popup.OnSelectListener;
import app.ui.ClickListener;
import app.ui.ResultRequest;
import app.util.AppUtils;
import dialog.ToastMessage;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.niubi.myapplication.Download.DownloadManagerActivity;
import com.talsarix.niubi.myapplication.Tool.ApiClient;
import com.talsarix.niubi.myapplication.Tool.FavoriteAddCallback;
import com.talsarix.niubi.myapplication.Tool.FavoriteRemoveCallback;
import com.talsarix.niubi.myapplication.activity.AvatarActivity;
import com.talsarix.niubi.myapplication.activity.DownloadActivity;
import com.talsarix.niubi.myapplication.activity.DownloadResponseCallback;
import com.talsarix.niubi.myapplication.activity.JurisdictionActivity;
import com.talsarix.niubi.myapplication.fragment.ConfigCallback;
import com.talsarix.niubi.myapplication.fragment.IndexMyFragment;
import com.talsarix.niubi.myapplication.guide.presentation.ui.GuideDetailActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import net.sf.sevenzipjbinding.ISequentialOutStream;
import net.sf.sevenzipjbinding.SevenZipException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Shared callback object; {@code type} selects which behaviour a call runs and
 * {@code target} is the object it works on.
 */
public final class CctTransportBackend implements ActivityResultCallback, OnSelectListener,
      ISequentialOutStream, Toolbar.OnMenuItemClickListener {
   /**
    * Selects the branch each callback runs; a value means something different in each method, e.g.
    * 19 matters only in onSelect and 26 only in write.
    */
   public final int type;
   /**
    * Object that each branch casts to its expected class; pairing it with a type that expects
    * another class throws ClassCastException on the first callback.
    */
   public final Object target;

   public CctTransportBackend(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public void onSelect(int position, CharSequence text, Object item) {
      Object target = this.target;
      int type = this.type;
      // Only 19 is matched here; every other type falls through to the download manager branch.
      switch (type) {
         case 19: {
            DownloadActivity activity = (DownloadActivity) target;
            // Position 0 toggles the favorite, 1 shares and 2 opens the download manager; any
            // other position does nothing.
            if (position != 0) {
               if (position != 1) {
                  if (position == 2) {
                     activity.startActivity(new Intent(activity, DownloadManagerActivity.class));
                  }
               } else if (activity.gameDetail != null) {
                  Intent intent = new Intent();
                  intent.setAction("android.intent.action.SEND");
                  intent.setType("text/plain");
                  intent.putExtra("android.intent.extra.TEXT",
                        "\u6211\u5728GameHub\u53d1\u73b0\u4e86\u4e00\u4e2a\u5f88\u68d2\u7684\u6e38\u620f "
                              + activity.gameDetail.getTitle()
                              + "\uff0c\u5feb\u6765\u4e0b\u8f7d\u4f53\u9a8c\u5427\uff01\u5b98\u7f51:gamehub.example");
                  // Wrapping the intent in a chooser lets the user pick the receiving app each
                  // time.
                  activity.startActivity(Intent.createChooser(intent, "\u5206\u4eab\u5230"));
               }
            } else {
               ApiClient apiClient = activity.apiClient;
               // Without an API client the favorite tap is ignored.
               if (apiClient != null) {
                  // ready marks the game as already favorited, so a tap removes the favorite
                  // instead of adding it.
                  boolean favorited = activity.ready;
                  OkHttpClient httpClient = apiClient.client;
                  if (favorited) {
                     // The favorite record ID is read from errorMessage; without it the DELETE
                     // path cannot be built, so a toast is shown instead.
                     String favoriteId = activity.errorMessage;
                     if (favoriteId == null) {
                        ToastMessage.of("\u6536\u85cf\u8bb0\u5f55ID\u4e22\u5931\uff0c\u65e0\u6cd5\u53d6\u6d88").show();
                     } else {
                        DownloadResponseCallback callback = new DownloadResponseCallback(activity, 3);
                        // Appends the record ID to the path and sends an asynchronous DELETE; the
                        // reply goes through FavoriteRemoveCallback to a callback built with code
                        // 3.
                        httpClient.newCall(new Request.Builder()
                              .url("https://api.gamehub.example/api/v1/user-favorites/".concat(favoriteId)).delete()
                              .build()).enqueue(new FavoriteRemoveCallback(apiClient, callback));
                     }
                  } else {
                     String gameId = activity.gameId;
                     DownloadResponseCallback callback = new DownloadResponseCallback(activity, 4);
                     // A missing user_id reads as the empty string, which counts as not logged in
                     // and is reported through onFailure without sending any request.
                     String userId = apiClient.storage.decodeString("user_id", "");
                     if (userId.isEmpty()) {
                        callback.onFailure("\u8bf7\u5148\u767b\u5f55");
                     } else {
                        HashMap map = androidx.media3.common.util.b.o("user_id", userId, "game_id", gameId);
                        // The map is serialized with the client's Gson and posted as JSON; the
                        // reply arrives through FavoriteAddCallback on a callback built with code
                        // 4.
                        RequestBody body = RequestBody.create(apiClient.gson.toJson(map), ApiClient.JSON);
                        httpClient.newCall(new Request.Builder()
                              .url("https://api.gamehub.example/api/v1/user-favorites").post(body).build())
                              .enqueue(new FavoriteAddCallback(apiClient, callback));
                     }
                  }
               }
            }
            return;
         }
         default: {
            DownloadManagerActivity activity = (DownloadManagerActivity) target;
            // Dispatches on the visible label text, so a label that matches no case maps to -1 and
            // does nothing.
            String label = text.toString();
            int action;
            switch (label) {
               case "\u5237\u65b0\u5217\u8868":
                  action = 4;
                  break;
               case "\u5168\u90e8\u5220\u9664":
                  action = 2;
                  break;
               case "\u5168\u90e8\u5f00\u59cb":
                  action = 0;
                  break;
               case "\u5168\u90e8\u6682\u505c":
                  action = 1;
                  break;
               case "\u6dfb\u52a0\u6d4b\u8bd5":
                  action = 5;
                  break;
               case "\u7533\u8bf7\u6743\u9650":
                  action = 3;
                  break;
               default:
                  action = -1;
                  break;
            }
            // Codes: 0 resumes all, 1 stops all, 2 deletes all, 3 requests permissions and 4
            // reloads the list; 5 and -1 have no branch and do nothing.
            if (action != 0) {
               if (action != 1) {
                  if (action != 2) {
                     if (action != 3) {
                        // The reload runs only when an adapter is attached; loadTasks refreshes
                        // its data and notifyDataSetChanged redraws the rows.
                        if (action == 4 && ((RecyclerView) activity.binding.recyclerView).getAdapter() != null) {
                           ((DownloadAdapter) ((RecyclerView) activity.binding.recyclerView).getAdapter()).loadTasks();
                           ((RecyclerView) activity.binding.recyclerView).getAdapter().notifyDataSetChanged();
                        }
                     } else {
                        try {
                           // 4096 is PackageManager.GET_PERMISSIONS, so every permission the app
                           // declares is requested at once under request code 111.
                           activity.requestPermissions(activity.getPackageManager()
                                 .getPackageInfo(activity.getPackageName(), 4096).requestedPermissions, 111);
                        } catch (Exception e) {
                           // Failures such as an unknown package name are only printed, and the
                           // action then ends.
                           e.printStackTrace();
                        }
                     }
                  } else {
                     // The adapter's keys are cleared and the list redrawn first, then every task
                     // is removed and the download folder deleted.
                     if (((RecyclerView) activity.binding.recyclerView).getAdapter() != null) {
                        ((DownloadAdapter) ((RecyclerView) activity.binding.recyclerView).getAdapter()).keys.clear();
                        ((RecyclerView) activity.binding.recyclerView).getAdapter().notifyDataSetChanged();
                     }
                     AppUtils.downloads.removeAllTask(true);
                     // The folder path is built from the external storage root, so it depends on
                     // that root being available.
                     String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                           + "/Download/GameHub";
                     AppUtils.deleteFile(new File(downloadDir));
                  }
               } else {
                  AppUtils.downloads.stopAllTask();
               }
            } else {
               AppUtils.downloads.resumeAllTask();
            }
            return;
         }
      }
   }

   @Override
   public void onActivityResult(Object input) {
      Object target = this.target;
      // Cases 18, 21 and 23 are matched; any other type treats the target as a ResultRequest.
      switch (type) {
         case 18: {
            ActivityResult result = (ActivityResult) input;
            AvatarActivity activity = (AvatarActivity) target;
            // -1 is Activity.RESULT_OK; a cancelled pick or a result without data does nothing.
            if (result.getResultCode() == -1 && result.getData() != null) {
               Uri data = result.getData().getData();
               if (data != null) {
                  try {
                     // The picked content URI is first copied to a local file, and the upload runs
                     // only if that file exists.
                     File file = activity.copyUriToFile(data);
                     if (file != null && file.exists()) {
                        activity.uploadAvatar(file);
                     } else {
                        ToastMessage toast = ToastMessage.of("\u65e0\u6cd5\u8bfb\u53d6\u9009\u4e2d\u7684\u56fe\u7247");
                        toast.show();
                        // The toast is hidden after 2000 ms.
                        toast.hideAfter(2000L);
                     }
                  } catch (Exception e) {
                     // Any exception from copying or uploading is logged with its message and
                     // shown as a toast instead of being rethrown.
                     Log.e("AvatarActivity", "\u5904\u7406\u56fe\u7247\u5931\u8d25: " + e.getMessage());
                     ToastMessage toast = ToastMessage.of("\u5904\u7406\u56fe\u7247\u5931\u8d25");
                     toast.show();
                     toast.hideAfter(2000L);
                  }
               }
            }
            return;
         }
         // Permissions are refreshed whatever the result code, and the input is ignored.
         case 21: {
            ((JurisdictionActivity) target).refreshPermissions();
            return;
         }
         case 23: {
            ActivityResult result = (ActivityResult) input;
            IndexMyFragment fragment = (IndexMyFragment) target;
            // User info is reloaded only when the result code is RESULT_OK.
            if (result.getResultCode() == -1) {
               Log.d("IndexMyFragment",
                     "\u4eceAvatarActivity\u8fd4\u56de\uff0c\u91cd\u65b0\u52a0\u8f7d\u7528\u6237\u4fe1\u606f");
               fragment.loadUserInfo();
            }
            return;
         }
         default: {
            ActivityResult result = (ActivityResult) input;
            ResultRequest request = (ResultRequest) target;
            // The listener is told only of success, with its request key and true; a cancelled
            // result produces no call at all.
            if (result.getResultCode() == -1) {
               ResultListener listener = request.listener;
               if (listener != null) {
                  listener.onResult(request.key, true);
               }
            }
            return;
         }
      }
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      boolean handled = true;
      GuideDetailActivity activity = (GuideDetailActivity) this.target;
      // Only this item is handled; any other returns false so the toolbar can pass it on.
      if (item.getItemId() == 2131361869) {
         OptionsDialog dialog = new OptionsDialog(activity);
         // The layout is inflated without a parent and becomes the dialog's content.
         View view = activity.getLayoutInflater().inflate(2131558534, null);
         // The three views share one dialog and get indices 0, 1 and 2, so one ClickListener class
         // can tell them apart while all act on the same dialog.
         view.findViewById(2131364000).setOnClickListener(new ClickListener(activity, dialog, 0));
         view.findViewById(2131363995).setOnClickListener(new ClickListener(activity, dialog, 1));
         view.findViewById(2131364020).setOnClickListener(new ClickListener(activity, dialog, 2));
         dialog.setContentView(view);
         dialog.show();
      } else {
         handled = false;
      }
      return handled;
   }

   /** Writes extracted bytes and reports progress; case 26 extracts an APK, the others a plain file. */
   @Override
   public int write(byte[] data) throws SevenZipException {
      switch (type) {
         case 26: {
            ExtractStream stream = (ExtractStream) this.target;
            try {
               // The chunk is written before the count grows, so a failed write leaves written
               // unchanged and raises.
               stream.output.write(data);
               // Progress is written times 100 divided by apkSize in whole percent; e.g. 1000
               // bytes written plus a 24-byte chunk gives 1024, and with apkSize 4096 that is
               // 102400 / 4096 = 25.
               long scaled = (stream.written += (long) data.length) * 100L;
               ExtractTask task = stream.task;
               int progress = (int) (scaled / task.apkSize);
               // An update is sent only when a listener is set and the percent has changed, so
               // many small chunks within the same percent send one update.
               if (task.listener != null && progress != task.lastProgress) {
                  ConfigCallback.updateProgress(progress);
                  task.lastProgress = progress;
               }
               // Returning the full length tells the extractor that every byte of the chunk was
               // consumed.
               return data.length;
            } catch (IOException e) {
               Log.e("ZipExtract", "\u5199\u5165APK\u6587\u4ef6\u5931\u8d25", e);
               // The IOException is wrapped in SevenZipException, the checked exception write may
               // throw, so the extraction sees the failure.
               throw new SevenZipException("\u5199\u5165APK\u6587\u4ef6\u5931\u8d25\uff1a" + e.getMessage());
            }
         }
         default: {
            ExtractStream stream = (ExtractStream) this.target;
            try {
               stream.output.write(data);
               long scaled = (stream.written += (long) data.length) * 100L;
               ExtractTask task = stream.task;
               // Same scaling as the APK case but against totalSize; e.g. 5000 of 20000 bytes
               // gives 500000 / 20000 = 25.
               int progress = (int) (scaled / task.totalSize);
               if (task.listener != null && progress != task.lastProgress) {
                  ConfigCallback.updateProgress(progress);
                  task.lastProgress = progress;
               }
               return data.length;
            } catch (IOException e) {
               Log.e("ZipExtract", "\u5199\u5165\u6587\u4ef6\u5931\u8d25", e);
               throw new SevenZipException("\u5199\u5165\u6587\u4ef6\u5931\u8d25\uff1a" + e.getMessage());
            }
         }
      }
   }
}
