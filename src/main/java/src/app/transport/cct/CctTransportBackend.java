package app.transport.cct;

import app.builder.MetricsBuilder;
import app.common.LogHelper;
import app.contexts.ContextReader;
import app.contexts.TransportContext;
import app.dialog.OptionsDialog;
import app.download.DownloadAdapter;
import app.download.ExtractStream;
import app.download.ExtractTask;
import app.encoding.EncodingException;
import app.handlers.CursorHandler;
import app.json.JsonEncoderConfig;
import app.json.JsonWriterContext;
import app.listeners.ResultListener;
import app.metrics.ClientMetrics;
import app.metrics.DropReason;
import app.model.LogBatch;
import app.model.LogResponse;
import app.persistence.CallbackQueue;
import app.persistence.StoreFunction;
import app.popup.OnSelectListener;
import app.runner.ScrollController;
import app.runner.Uploader;
import app.subtitle.CueReceiver;
import app.sync.CriticalSection;
import app.ui.ClickListener;
import app.ui.ResultRequest;
import app.util.AppUtils;
import app.widget.ToastMessage;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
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
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.sf.sevenzipjbinding.ISequentialOutStream;
import net.sf.sevenzipjbinding.SevenZipException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Shared callback object; {@code type} selects which behaviour a call runs and
 * {@code target} is the object it works on.
 */
public final class CctTransportBackend implements CriticalSection, StoreFunction, Interpolator,
      InputConnectionCompat.OnCommitContentListener, ListenerSet.IterationFinishedEvent, AsyncFunction,
      ByteArrayDataSource.UriResolver, DefaultTrackSelector.TrackInfo.Factory,
      TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter,
      ReorderingBufferQueue.OutputConsumer, Consumer, ActivityResultCallback, OnSelectListener,
      ISequentialOutStream, Toolbar.OnMenuItemClickListener {
   public final int type;
   public final Object target;

   /**
    * The type picks the branch in methods that switch on it, and that branch casts target, so a
    * mismatched pair throws ClassCastException.
    */
   public CctTransportBackend(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public ListenableFuture apply(Object input) {
      return SimpleBasePlayer.p((ListenableFuture) target, input);
   }

   /** Records every row of the cursor as an event dropped for being too old. */
   @Override
   public Object applyTo(Object input) {
      Cursor cursor = (Cursor) input;
      CallbackQueue store = (CallbackQueue) this.target;
      while (cursor.moveToNext()) {
         int count = cursor.getInt(0);
         String transportName = cursor.getString(1);
         store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName);
      }
      return null;
   }

   /** Sends a gzip-compressed JSON batch and reads the server's next-request hint. */
   public BackendResponse send(Object input) throws IOException {
      BackendRequest request = (BackendRequest) input;
      TransportClient client = (TransportClient) this.target;
      AppUtils.logDebug("CctTransportBackend", "Making request to: %s", request.url);
      HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
      connection.setConnectTimeout(30000);
      // The connect timeout is fixed at 30 s, while the read timeout comes from the client.
      connection.setReadTimeout(client.readTimeout);
      connection.setDoOutput(true);
      // Turning off redirects lets the caller see the 3xx code and the Location header instead of
      // a silent re-POST to another host.
      connection.setInstanceFollowRedirects(false);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("User-Agent", "datatransport/3.1.3 android/");
      connection.setRequestProperty("Content-Encoding", "gzip");
      connection.setRequestProperty("Content-Type", "application/json");
      connection.setRequestProperty("Accept-Encoding", "gzip");
      String apiKey = request.apiKey;
      // The key header is sent only when a key is set.
      if (apiKey != null) {
         connection.setRequestProperty("X-Goog-Api-Key", apiKey);
      }

      // Resources close in reverse order: the gzip stream closes first and writes its trailer,
      // then the connection stream closes. The writer itself is never closed, so the flush below
      // is what pushes its buffered characters into the gzip stream.
      try (OutputStream outputStream = connection.getOutputStream();
            OutputStream stream = new GZIPOutputStream(outputStream)) {
         ConfigCallback encoder = client.encoder;
         LogBatch batch = request.batch;
         BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
         JsonEncoderConfig config = (JsonEncoderConfig) encoder.value;
         JsonWriterContext context = new JsonWriterContext(writer, config.objectEncoders, config.valueEncoders,
               config.fallbackEncoder, config.ignoreNullValues);
         context.add(batch);
         context.finish();
         context.writer.flush();
      } catch (ConnectException | UnknownHostException e) {
         Log.e("TransportRuntime.".concat("CctTransportBackend"), "Couldn't open connection, returning with 500", e);
         return new BackendResponse(500, null, 0L);
      } catch (EncodingException | IOException e) {
         Log.e("TransportRuntime.".concat("CctTransportBackend"), "Couldn't encode request, returning with 400", e);
         return new BackendResponse(400, null, 0L);
      }

      // This waits for the response only after the request body has been fully written and closed.
      int responseCode = connection.getResponseCode();
      String statusLine = LogHelper.prefixed(responseCode, "Status Code: ");
      Log.i("TransportRuntime.".concat("CctTransportBackend"), statusLine);
      String contentTypeLine = "Content-Type: " + connection.getHeaderField("Content-Type");
      Log.i("TransportRuntime.".concat("CctTransportBackend"), contentTypeLine);
      String contentEncodingLine = "Content-Encoding: " + connection.getHeaderField("Content-Encoding");
      Log.i("TransportRuntime.".concat("CctTransportBackend"), contentEncodingLine);
      // Redirects are not followed (see setInstanceFollowRedirects), so a 301, 302 or 307 returns
      // its Location as the next URL with no body read. Any other non-200 code returns that code
      // and a zero delay.
      if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
         if (responseCode != 200) {
            return new BackendResponse(responseCode, null, 0L);
         }
         BackendResponse response;
         // The body is gunzipped only when the server says so, even though every request
         // advertises gzip.
         try (InputStream inputStream = connection.getInputStream();
               InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream)
                     : inputStream) {
            // Only nextRequestMillis is kept from the parsed body; a 200 always returns a null
            // redirect URL.
            long nextRequestMillis = LogResponse.parse(new BufferedReader(new InputStreamReader(stream)))
                  .nextRequestMillis;
            response = new BackendResponse(responseCode, null, nextRequestMillis);
         }
         return response;
      }
      String location = connection.getHeaderField("Location");
      return new BackendResponse(responseCode, new URL(location), 0L);
   }

   @Override
   public void accept(Object input) {
      // Type 15 hands the cues to the extractor; every other type delivers them to the receiver.
      switch (type) {
         case 15:
            SubtitleExtractor.a((SubtitleExtractor) target, (CuesWithTiming) input);
            return;
         default: {
            CuesWithTiming timing = (CuesWithTiming) input;
            ((CueReceiver) target).onCues(timing);
            return;
         }
      }
   }

   @Override
   public void consume(long presentationTimeUs, ParsableByteArray data) {
      FragmentedMp4Extractor.c((FragmentedMp4Extractor) target, presentationTimeUs, data);
   }

   @Override
   public List create(int rendererIndex, TrackGroup group, int[] support) {
      return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) target, rendererIndex, group, support);
   }

   @Override
   public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
      return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) target, definition);
   }

   @Override
   public void onSelect(int position, CharSequence text, Object item) {
      Object target = this.target;
      int type = this.type;
      switch (type) {
         case 19: {
            DownloadActivity activity = (DownloadActivity) target;
            // Position 0 toggles the favorite, 1 shares when game info is loaded, and 2 opens the
            // download manager. Other positions do nothing.
            if (position != 0) {
               if (position != 1) {
                  if (position == 2) {
                     activity.startActivity(new Intent(activity, DownloadManagerActivity.class));
                  }
               } else if (activity.gameInfo != null) {
                  Intent intent = new Intent();
                  intent.setAction("android.intent.action.SEND");
                  intent.setType("text/plain");
                  intent.putExtra("android.intent.extra.TEXT",
                        "\u6211\u5728GameHub\u53d1\u73b0\u4e86\u4e00\u4e2a\u5f88\u68d2\u7684\u6e38\u620f "
                              + activity.gameInfo.getTitle()
                              + "\uff0c\u5feb\u6765\u4e0b\u8f7d\u4f53\u9a8c\u5427\uff01\u5b98\u7f51:gamehub.example");
                  activity.startActivity(Intent.createChooser(intent, "\u5206\u4eab\u5230"));
               }
            } else {
               ApiClient apiClient = activity.apiClient;
               if (apiClient != null) {
                  boolean favorited = activity.favorited;
                  OkHttpClient httpClient = apiClient.client;
                  // Removal needs the stored favorite id; without one a toast is shown and no
                  // request is sent.
                  if (favorited) {
                     String favoriteId = activity.favoriteId;
                     if (favoriteId == null) {
                        ToastMessage.of("\u6536\u85cf\u8bb0\u5f55ID\u4e22\u5931\uff0c\u65e0\u6cd5\u53d6\u6d88").show();
                     } else {
                        DownloadResponseCallback callback = new DownloadResponseCallback(activity, 3);
                        httpClient.newCall(new Request.Builder()
                              .url("https://api.gamehub.example/api/v1/user-favorites/".concat(favoriteId)).delete()
                              .build()).enqueue(new FavoriteRemoveCallback(apiClient, callback));
                     }
                  } else {
                     String gameId = activity.gameId;
                     DownloadResponseCallback callback = new DownloadResponseCallback(activity, 4);
                     String userId = apiClient.storage.decodeString("user_id", "");
                     // A missing user_id decodes to the empty default and is treated as not logged
                     // in, so it goes to onFailure without a request.
                     if (userId.isEmpty()) {
                        callback.onFailure("\u8bf7\u5148\u767b\u5f55");
                     } else {
                        // The request body is JSON holding user_id and game_id.
                        HashMap map = androidx.media3.common.util.b.o("user_id", userId, "game_id", gameId);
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
            String label = text.toString();
            int action;
            // The action is chosen by the exact menu label text. Unknown labels map to -1, which
            // matches no branch below.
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
            if (action != 0) {
               if (action != 1) {
                  if (action != 2) {
                     if (action != 3) {
                        if (action == 4 && ((RecyclerView) activity.binding.recyclerView).getAdapter() != null) {
                           ((DownloadAdapter) ((RecyclerView) activity.binding.recyclerView).getAdapter()).reload();
                           ((RecyclerView) activity.binding.recyclerView).getAdapter().notifyDataSetChanged();
                        }
                     } else {
                        try {
                           // This requests every permission the package declares, with request
                           // code 111. Any failure is only printed.
                           activity.requestPermissions(activity.getPackageManager()
                                 .getPackageInfo(activity.getPackageName(), 4096).requestedPermissions, 111);
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                     }
                  } else {
                     // The visible list is cleared before tasks are removed and the download
                     // folder is deleted, so the adapter never shows removed tasks.
                     if (((RecyclerView) activity.binding.recyclerView).getAdapter() != null) {
                        ((DownloadAdapter) ((RecyclerView) activity.binding.recyclerView).getAdapter()).tasks.clear();
                        ((RecyclerView) activity.binding.recyclerView).getAdapter().notifyDataSetChanged();
                     }
                     AppUtils.downloads.removeAllTask(true);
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
   public Object execute() {
      Object target = this.target;
      switch (type) {
         case 1: {
            CallbackQueue store = (CallbackQueue) target;
            MetricsBuilder builder = new MetricsBuilder(3);
            builder.window = null;
            builder.sources = new ArrayList<>();
            builder.global = null;
            builder.namespace = "";
            HashMap map = new HashMap<>();
            SQLiteDatabase database = store.getDb();
            database.beginTransaction();
            ClientMetrics metrics;
            try {
               // The dropped-event rows are read into the builder inside a transaction. If reading
               // throws, the transaction ends without success and the exception propagates.
               metrics = (ClientMetrics) CallbackQueue.withCursor(database.rawQuery(
                     "SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]),
                     new CursorHandler(3, store, map, builder));
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
            return metrics;
         }
         case 2: {
            CallbackQueue store = (CallbackQueue) target;
            // cutoff = now - cleanUpAgeMs; with now 1,000,000 and age 600,000, events before
            // 400,000 are removed. The comparison is strict, so an event at exactly the cutoff
            // stays.
            long cutoff = store.clock.getTime() - store.config.cleanUpAgeMs;
            SQLiteDatabase database = store.getDb();
            database.beginTransaction();
            int deleted;
            try {
               String[] args = {String.valueOf(cutoff)};
               // Dropped counts are recorded before the delete, with the same argument and in the
               // same transaction, so the rows counted are the rows deleted.
               CallbackQueue.withCursor(database.rawQuery(
                     "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                     args), new CctTransportBackend(store, 5));
               deleted = database.delete("events", "timestamp_ms < ?", args);
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
            // This returns the number of deleted event rows.
            return deleted;
         }
         case 3: {
            CallbackQueue store = (CallbackQueue) ((Uploader) target).store;
            SQLiteDatabase database = store.getDb();
            database.beginTransaction();
            try {
               // Clearing the dropped counts and stamping the upload time share one transaction,
               // so either both happen or neither.
               database.compileStatement("DELETE FROM log_event_dropped").execute();
               database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms="
                     + store.clock.getTime()).execute();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
            return null;
         }
         default: {
            ScrollController controller = (ScrollController) target;
            SQLiteDatabase database = ((CallbackQueue) controller.store).getDb();
            database.beginTransaction();
            List list;
            try {
               // The join yields one row per event, so distinct collapses it to one row per
               // context.
               list = (List) CallbackQueue.withCursor(database.rawQuery(
                     "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                     new String[0]), new ContextReader(1));
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
            // Reschedule every context that still has pending events.
            for (TransportContext context : (List<TransportContext>) list) {
               controller.scheduler.schedule(context, 1, false);
            }
            return null;
         }
      }
   }

   @Override
   public float getInterpolation(float value) {
      return Transition.d((String) target, value);
   }

   @Override
   public void invoke(Object listener, FlagSet flags) {
      SimpleBasePlayer.y((SimpleBasePlayer) target, (Player.Listener) listener, flags);
   }

   @Override
   public void onActivityResult(Object input) {
      Object target = this.target;
      switch (type) {
         case 18: {
            ActivityResult result = (ActivityResult) input;
            AvatarActivity activity = (AvatarActivity) target;
            // The result is handled only for result code -1 with a data Intent; other results are
            // ignored.
            if (result.getResultCode() == -1 && result.getData() != null) {
               Uri data = result.getData().getData();
               if (data != null) {
                  try {
                     File file = activity.copyUriToFile(data);
                     // A null or missing copy shows a toast that hides after 2000 ms, the same as
                     // when an exception is thrown.
                     if (file != null && file.exists()) {
                        activity.uploadAvatar(file);
                     } else {
                        ToastMessage toast = ToastMessage.of("\u65e0\u6cd5\u8bfb\u53d6\u9009\u4e2d\u7684\u56fe\u7247");
                        toast.show();
                        toast.hideAfter(2000L);
                     }
                  } catch (Exception e) {
                     Log.e("AvatarActivity", "\u5904\u7406\u56fe\u7247\u5931\u8d25: " + e.getMessage());
                     ToastMessage toast = ToastMessage.of("\u5904\u7406\u56fe\u7247\u5931\u8d25");
                     toast.show();
                     toast.hideAfter(2000L);
                  }
               }
            }
            return;
         }
         case 21: {
            ((JurisdictionActivity) target).refreshPermissions();
            return;
         }
         case 23: {
            ActivityResult result = (ActivityResult) input;
            IndexMyFragment fragment = (IndexMyFragment) target;
            // The user info reloads only for result code -1.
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
            // The listener hears about the key only on result code -1, and is always told true.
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
   public boolean onCommitContent(InputContentInfoCompat info, int flags, Bundle options) {
      return InputConnectionCompat.a((View) target, info, flags, options);
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      boolean handled = true;
      GuideDetailActivity activity = (GuideDetailActivity) this.target;
      // Only this item opens the options dialog; returning false lets other handlers process the
      // remaining items.
      if (item.getItemId() == 2131361869) {
         OptionsDialog dialog = new OptionsDialog(activity);
         View view = activity.getLayoutInflater().inflate(2131558534, null);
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

   @Override
   public byte[] resolve(Uri uri) {
      return ByteArrayDataSource.b((byte[]) target, uri);
   }

   @Override
   public long timeUsToTargetTime(long timeUs) {
      return ((FlacStreamMetadata) target).getSampleNumber(timeUs);
   }

   /** Writes extracted bytes and reports progress; case 26 extracts an APK, the others a plain file. */
   @Override
   public int write(byte[] data) throws SevenZipException {
      switch (type) {
         case 26: {
            ExtractStream stream = (ExtractStream) this.target;
            try {
               stream.output.write(data);
               // Progress is written * 100 / size, multiplied before dividing so integer division
               // keeps the percent. For example, 25,000,000 of 100,000,000 bytes gives 25. Long
               // arithmetic keeps the product from overflowing for large files.
               long scaled = (stream.written += (long) data.length) * 100L;
               ExtractTask task = stream.task;
               int progress = (int) (scaled / task.apkSize);
               // The listener is called only when the whole percent changes, so there are about
               // 101 calls at most. With no listener, lastProgress is left unchanged.
               if (task.listener != null && progress != task.lastProgress) {
                  ConfigCallback.updateProgress(progress);
                  task.lastProgress = progress;
               }
               // Returning the full length tells the extractor every byte was taken.
               return data.length;
            } catch (IOException e) {
               Log.e("ZipExtract", "\u5199\u5165APK\u6587\u4ef6\u5931\u8d25", e);
               throw new SevenZipException("\u5199\u5165APK\u6587\u4ef6\u5931\u8d25\uff1a" + e.getMessage());
            }
         }
         default: {
            ExtractStream stream = (ExtractStream) this.target;
            try {
               stream.output.write(data);
               long scaled = (stream.written += (long) data.length) * 100L;
               ExtractTask task = stream.task;
               // Same percent rule as the APK branch, but against the total size instead of the
               // APK size.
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
