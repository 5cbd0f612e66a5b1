package rating;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.talsarix.niubi.myapplication.fragment.CommentFragment;
import com.talsarix.niubi.myapplication.fragment.SubmitCallback;

import java.io.IOException;

import compat.DeferredActionTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Result of submitting a star rating. Success clears the fragment's submitting flag (deferred action
 * 19); a network error or an error status clears it and tells the user (deferred action 20).
 */
public final class RatingCallback extends SubmitCallback implements Callback {
    public final int rating;

    public RatingCallback(CommentFragment fragment, int rating) {
        super(fragment);
        this.rating = rating;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Log.e("AppcommentFragment", "评分提交失败: " + e.getMessage());
        new Handler(Looper.getMainLooper()).post(new DeferredActionTask(this, 20));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        boolean ok = response.isSuccessful();
        response.close();
        Log.d("AppcommentFragment", "评分提交结果: " + response.code() + ", 评分: " + rating);
        new Handler(Looper.getMainLooper()).post(new DeferredActionTask(this, ok ? 19 : 20));
    }
}
