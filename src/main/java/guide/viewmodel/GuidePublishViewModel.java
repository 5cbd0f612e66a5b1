/*
 * Copies a user-chosen content Uri into the app cache and uploads that copy as a multipart form to
 * the guides upload endpoint. getFileName builds the cache file's name from the Uri's display
 * name, path or MIME type, then prefixes and sanitizes it. uploadFile copies the file on the
 * calling thread, picks a MIME type from the copy's extension and enqueues the POST. The result is
 * reported by a type-0 PublishResultCallback, which writes into uploading, message and
 * uploadedFileName and deletes the copy.
 */
package guide.viewmodel;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.talsarix.niubi.myapplication.guide.data.repository.FileUploadResponseCallback;
import com.talsarix.niubi.myapplication.guide.data.repository.GuideRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 发布界面的 ViewModel
 * 负责管理发布相关的状态
 *
 */
public final class GuidePublishViewModel extends AndroidViewModel {
    /**
     * Starts false and is set true while a copy and upload is in flight; every callback outcome
     * sets it back to false.
     */
    public final MutableLiveData uploading = new MutableLiveData(false);
    public final MutableLiveData message = new MutableLiveData<>();
    /**
     * Set to the String payload of a successful upload.
     */
    public final MutableLiveData uploadedFileName = new MutableLiveData<>();
    /**
     * Set true only by callback types other than 0 (update or publish), never by the upload path.
     */
    public final MutableLiveData published = new MutableLiveData<>();
    public final GuideRepository repository = new GuideRepository();

    public GuidePublishViewModel(@NonNull Application application) {
        super(application);
    }

    // Helper method to get file name
    public final String getFileName(Uri uri) {
        // Name sources are tried in order: the content resolver's DISPLAY_NAME, then the last path
        // segment, then a MIME-derived extension; for example display name "my pic" with type
        // image/png becomes "my pic.png", then "upload_<millis>_my_pic.png".
        String result = null;
        // Only content-scheme Uris are queried; any exception from the query is logged, and the
        // result stays null so the path fallback runs.
        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = getApplication().getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    // getColumnIndex returns -1 when the provider has no display-name column.
                    if (nameIndex >= 0) {
                        result = cursor.getString(nameIndex);
                    }
                }
            } catch (Exception e) {
                Log.e("GuidePublishViewModel", "Error getting file name", e);
            }
        }
        
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        
        // If no extension in the file name, try to get from MIME type
        if (!result.contains(".")) {
            String mimeType = getApplication().getContentResolver().getType(uri);
            if (mimeType != null) {
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                if (extension != null) {
                    result += "." + extension;
                }
            }
        }
        
        // Add timestamp prefix and sanitize file name
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Every character outside ASCII letters, digits, '.', '_' and '-' becomes '_', so "攻略
        // 1.png" becomes "___1.png".
        String sanitizedName = result.replaceAll("[^a-zA-Z0-9._-]", "_");
        // The millisecond prefix keeps names from different calls apart in the shared cache
        // directory; this name is also sent as the multipart filename.
        return "upload_" + timestamp + "_" + sanitizedName;
    }

    /**
     * 上传文件
     * @param fileUri 文件的 Uri
     */
    public final void uploadFile(Uri fileUri) {
        // The copy below runs synchronously on the calling thread before any network work starts.
        uploading.setValue(true);
        File file = null;

        try {
            String fileName = getFileName(fileUri);
            File tempFile = new File(getApplication().getCacheDir(), fileName);
            // file is assigned only after the whole stream has been copied; if openInputStream
            // returns null or anything throws, it stays null.
            try (InputStream inputStream = getApplication().getContentResolver().openInputStream(fileUri)) {
                if (inputStream != null) {
                    try (OutputStream outputStream = new FileOutputStream(tempFile)) {
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                    }
                    file = tempFile;
                }
            }
        } catch (Exception e) {
            Log.e("GuidePublishViewModel", "Error converting Uri to File", e);
        }

        // On a failed copy, uploading is reset and no request is sent.
        if (file == null) {
            uploading.setValue(false);
            message.setValue("文件处理失败");
            return;
        }

        // Type 0 selects the upload branch, whose handlers delete callback.file, so the file must
        // be assigned before the request is enqueued.
        PublishResultCallback callback = new PublishResultCallback(this, 0);
        callback.file = file;
        GuideRepository repository = this.repository;
        String name = file.getName();
        int dotIndex = name.lastIndexOf('.');
        String extension;
        // The generated name always starts with "upload_", so a dot is never at index 0;
        // "upload_1_A.JPG" yields "jpg" and then image/jpeg.
        if (dotIndex > 0) {
            extension = name.substring(dotIndex + 1).toLowerCase();
        } else {
            extension = "";
        }
        // 根据扩展名确定上传的 MIME 类型
        String mimeType;
        // The type comes only from the extension of the generated name, not from the resolver's
        // MIME type; unlisted extensions, including none, are sent as application/octet-stream.
        switch (extension) {
            case "avi":
                mimeType = "video/x-msvideo";
                break;
            case "bmp":
                mimeType = "image/bmp";
                break;
            case "gif":
                mimeType = "image/gif";
                break;
            case "ico":
                mimeType = "image/x-icon";
                break;
            case "jpg":
            case "jpeg":
                mimeType = "image/jpeg";
                break;
            case "mkv":
                mimeType = "video/x-matroska";
                break;
            case "mp4":
                mimeType = "video/mp4";
                break;
            case "mov":
                mimeType = "video/quicktime";
                break;
            case "png":
                mimeType = "image/png";
                break;
            case "svg":
                mimeType = "image/svg+xml";
                break;
            case "tiff":
                mimeType = "image/tiff";
                break;
            case "webp":
                mimeType = "image/webp";
                break;
            default:
                mimeType = "application/octet-stream";
                break;
        }
        // The server receives the bytes in the form field "file", with the generated name as the
        // filename.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(file, MediaType.parse(mimeType))).build();
        Request request = new Request.Builder().url("https://api.guides.example/api/v1/upload/file").post(body).build();
        // The response is handled asynchronously, through FileUploadResponseCallback and then the
        // PublishResultCallback above.
        repository.client.newCall(request).enqueue(new FileUploadResponseCallback(repository, callback));
    }


}
