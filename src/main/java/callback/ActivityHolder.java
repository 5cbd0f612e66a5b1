package callback;

import android.app.Activity;
import android.util.Log;

import androidx.media3.exoplayer.source.preload.b;

import com.talsarix.niubi.myapplication.activity.ErrorToastTask;

import java.io.IOException;

import dialog.LoadingDialog;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback that hands a reply to its owner activity's UI thread; the kind picks the job.
 * Account kinds: 2 = avatar update (extra = the new avatar URL), 3 = reset password (extra = the
 * dialog's ui.Action); both replies are handled by preload.b of the same kind.
 */
public final class ActivityHolder implements Callback {
    public final int kind;
    public final Object owner;
    public final boolean flag;
    public final Object extra;

    public ActivityHolder(int kind, Object owner, boolean flag, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Activity activity = (Activity) owner;
        switch (kind) {
            case 2:
                Log.e("AvatarActivity", "更新头像请求失败: " + e.getMessage());
                LoadingDialog.dismiss();
                activity.runOnUiThread(new ErrorToastTask(e, 3));
                return;
            case 3:
                activity.runOnUiThread(new ErrorToastTask(e, 2));
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Activity activity = (Activity) owner;
        String body = response.body() != null ? response.body().string() : "";
        switch (kind) {
            case 2:
                activity.runOnUiThread(new b(this, response, body, extra, 2));
                return;
            case 3:
                activity.runOnUiThread(new b(this, response, extra, body, 3));
                return;
        }
    }
}
