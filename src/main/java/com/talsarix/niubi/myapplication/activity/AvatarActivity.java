/*
 * Manages the user's avatar in two requests that follow each other. A picked image is copied into
 * a cache file and sent as a multipart form to the upload endpoint. The resulting address is then
 * PUT to the user's avatar endpoint. The replies are handled in separate callback classes. The
 * static handlers onAvatarUpdated and handleErrorResponse take the activity as a parameter. The
 * token, the user id and the current avatar address all come from the default MMKV store, and
 * onAvatarUpdated writes the new address back there.
 */
package com.talsarix.niubi.myapplication.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.talsarix.niubi.myapplication.UserModel.UserResponse;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import app.transport.cct.CctTransportBackend;
import callback.ActivityHolder;
import callbacks.UserInfoReceiver;
import dialog.LoadingDialog;
import dialog.ToastMessage;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Avatar screen: shows the current avatar, picks a new image, uploads it and makes it the user's
 * avatar, and saves the avatar to the gallery.
 */
public class AvatarActivity extends AppCompatActivity {
    /**
     * JSON body type for the avatar PUT; the upload itself is multipart with an image/jpeg part.
     */
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final String UPLOAD_URL = "https://api.service.example/api/v1/upload/file";
    public static final String USERS_URL = "https://api.service.example/api/v1/users/";

    public Gson gson;
    public OkHttpClient httpClient;
    public MMKV storage;
    public ImageView avatarImage;
    public ActivityResultLauncher<Intent> pickLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar);
        gson = new Gson();
        httpClient = HttpClientProvider.getClient();
        storage = MMKV.defaultMMKV();
        avatarImage = findViewById(R.id.avatar_image);
        // The picked image comes back through CctTransportBackend type 18.
        pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CctTransportBackend(this, 18));

        findViewById(R.id.avatar_back).setOnClickListener(v -> finish());
        findViewById(R.id.avatar_pick_button).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            pickLauncher.launch(intent);
        });
        findViewById(R.id.avatar_save_button).setOnClickListener(v -> saveAvatar());
        // Shows the stored address at start; with nothing stored, showAvatar skips loading and the
        // layout's image remains.
        showAvatar(storage.decodeString("avatar_url", ""));
    }

    public final void showAvatar(String url) {
        // Null or empty addresses load nothing; otherwise the default avatar covers both loading
        // and a failed load.
        if (url != null && !url.isEmpty()) {
            Glide.with(this).load(url).placeholder(R.drawable.my_avatar_default)
                    .error(R.drawable.my_avatar_default).into(avatarImage);
        }
    }

    /** Copies the picked image into the cache so it can be uploaded as a file. */
    public final File copyUriToFile(Uri uri) throws IOException {
        // The name uses the current time in milliseconds; the .jpg name and the image/jpeg upload
        // type stay the same whatever format was picked.
        File file = new File(getCacheDir(), "avatar_upload_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null, which is turned into an IOException so the caller
            // handles one failure type.
            if (in == null) {
                throw new IOException("无法打开图片: " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1, writing only the n bytes read each
            // time.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /** Uploads the image; the reply goes to AvatarUploadCallback, which deletes the file. */
    public final void uploadAvatar(File file) {
        LoadingDialog.show("上传中...");
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("image/jpeg")))
                .build();
        // The token stored at login authorises the upload as a Bearer header.
        Request request = new Request.Builder().url(UPLOAD_URL).post(body)
                .addHeader("Authorization", "Bearer " + storage.decodeString("token", "")).build();
        httpClient.newCall(request).enqueue(new AvatarUploadCallback(this, file));
    }

    /** Makes the uploaded image the user's avatar; the reply goes to preload.b case 2. */
    public final void updateAvatar(String avatarUrl) {
        LoadingDialog.show("更新头像中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("avatar_url", avatarUrl);
        // The user id stored at login forms the path, e.g. id 42 gives .../users/42/avatar.
        Request request = new Request.Builder()
                .url(USERS_URL + storage.decodeString("user_id", "") + "/avatar")
                .put(RequestBody.create(gson.toJson(params), MEDIA_TYPE))
                .addHeader("Authorization", "Bearer " + storage.decodeString("token", "")).build();
        // The new address is handed to ActivityHolder kind 2 together with this activity.
        httpClient.newCall(request).enqueue(new ActivityHolder(2, this, false, avatarUrl));
    }

    /** The server took the new avatar: store and show it, and tell the profile tab. */
    public static void onAvatarUpdated(AvatarActivity activity, String avatarUrl) {
        // Order: close the loading dialog, persist and show the address, toast, set RESULT_OK for
        // the caller, then send UserInfoReceiver.ACTION as a local broadcast.
        LoadingDialog.dismiss();
        // Writing the address here means saveAvatar and the next onCreate use the new avatar.
        activity.storage.encode("avatar_url", avatarUrl);
        activity.showAvatar(avatarUrl);
        ToastMessage toast = ToastMessage.create("头像更新成功");
        toast.success();
        toast.show(2000L);
        activity.setResult(RESULT_OK);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(UserInfoReceiver.ACTION));
    }

    /** An upload or update the server refused: shows its message, or the status for a bad body. */
    public static void handleErrorResponse(AvatarActivity activity, int code, String body) {
        String message = null;
        // The body may be empty or not JSON; any exception leaves message null, and so does JSON
        // without a message field.
        try {
            UserResponse response = activity.gson.fromJson(body, UserResponse.class);
            message = response != null ? response.getMessage() : null;
        } catch (Exception ignored) {
            // Not JSON: the status code alone tells what went wrong.
        }
        String text;
        // 401 and 413 get fixed texts that ignore the server message; any other code shows status
        // and message, e.g. 500 with message "busy" gives "请求失败 (500): busy".
        if (code == 401) {
            text = "登录已过期，请重新登录";
        } else if (code == 413) {
            text = "图片太大，请选择较小的图片";
        } else {
            text = "请求失败 (" + code + ")" + (message != null ? ": " + message : "");
        }
        ToastMessage toast = ToastMessage.create(text);
        toast.error();
        toast.show(2000L);
    }

    /** Loads the current avatar as a bitmap; SaveAvatarTarget writes it to the gallery. */
    public final void saveAvatar() {
        // Saves the stored address, not whatever the ImageView is showing.
        String url = storage.decodeString("avatar_url", "");
        if (url == null || url.isEmpty()) {
            ToastMessage toast = ToastMessage.create("还没有头像可以保存");
            toast.warning();
            toast.show(2000L);
            return;
        }
        LoadingDialog.show("保存中...");
        // asBitmap makes Glide hand SaveAvatarTarget a decoded Bitmap rather than a Drawable.
        Glide.with(this).asBitmap().load(url).into(new SaveAvatarTarget(this));
    }
}
