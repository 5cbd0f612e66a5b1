/*
 * Runs one of several response follow-ups on a Runnable, chosen by the kind value q. These cover
 * an avatar update, a password reset, password and email changes, a reply submission and two
 * web-bridge calls. The four Object fields are untyped slots. Each branch casts them to the types
 * it expects, so the constructor arguments must match the kind.
 */
package androidx.media3.exoplayer.source.preload;

import ui.Action;
import ui.ActionCallback;
import ui.ActionTask;
import dialog.LoadingDialog;
import dialog.ToastMessage;

import executor.UiExecutor;

import android.util.Log;
import android.webkit.WebView;


import util.ToastHelper;

import handler.ReplyHandler;

import com.talsarix.niubi.myapplication.LoginModel.LoginResponse;
import com.talsarix.niubi.myapplication.UserModel.UserResponse;
import com.talsarix.niubi.myapplication.activity.AvatarActivity;
import com.talsarix.niubi.myapplication.activity.LoginActivity;
import com.talsarix.niubi.myapplication.activity.SecurityActivity;
import com.talsarix.niubi.myapplication.activity.SecurityHandler;

import com.belrenor.web.WebViewBridge;


import request.PendingRequestStore;
import request.RequestCallback;

import okhttp3.Response;

import callback.ActivityHolder;

public final class b implements Runnable {
    /**
     * Holds the response body or first string in most branches. Case 3 keeps its Action here, and
     * case 6 keeps the reply id here.
     */
    public final Object s;
    /**
     * Holds the third argument: avatar text, reset body, an ActionCallback, a RequestCallback, or
     * the second web string.
     */
    public final Object t;
    public final Object u;
    public final int q;
    public final Object r;

    /**
     * Argument order differs from field order: receiver goes to r, first to u, second to s, third
     * to t.
     */
    public b(Object receiver, Object first, Object second, Object third, int kind) {
        this.q = kind;
        this.r = receiver;
        this.u = first;
        this.s = second;
        this.t = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.q) {
            case 2:
                Response avatarResponse = (Response) this.u;
                String avatar = (String) this.t;
                ActivityHolder avatarHolder = (ActivityHolder) this.r;
                // Dereferencing the holder here means a null holder throws outside the try, so it
                // is not turned into a parse-error toast.
                avatarHolder.getClass();
                try {
                    boolean isSuccessful = avatarResponse.isSuccessful();
                    String avatarBody = (String) this.s;
                    AvatarActivity avatarActivity = (AvatarActivity) avatarHolder.owner;
                    // Three outcomes. An HTTP success with body code 0 updates the avatar. An HTTP
                    // success with any other code, or a null parse, shows the server message or an
                    // unknown-error fallback. A non-success response goes to the activity's error
                    // handler with its status code.
                    if (isSuccessful) {
                        UserResponse userResponse = (UserResponse) avatarActivity.gson.fromJson(avatarBody, UserResponse.class);
                        if (userResponse != null && userResponse.getCode() == 0) {
                            AvatarActivity.onAvatarUpdated(avatarActivity, avatar);
                            return;
                        }
                        LoadingDialog.dismiss();
                        StringBuilder updateMessage = new StringBuilder("更新失败: ");
                        updateMessage.append(userResponse != null ? userResponse.getMessage() : "未知错误");
                        ToastMessage updateToast = ToastMessage.create(updateMessage.toString());
                        updateToast.error();
                        updateToast.show(2000L);
                        return;
                    }
                    LoadingDialog.dismiss();
                    AvatarActivity.handleErrorResponse(avatarActivity, avatarResponse.code(), avatarBody);
                    return;
                } catch (Exception e) {
                    LoadingDialog.dismiss();
                    Log.e("AvatarActivity", "解析响应失败: " + e.getMessage());
                    ToastMessage parseToast = ToastMessage.create("数据解析失败");
                    parseToast.error();
                    parseToast.show(2000L);
                    return;
                }
            case 3:
                Response resetResponse = (Response) this.u;
                Action action = (Action) this.s;
                String resetBody = (String) this.t;
                ActivityHolder loginHolder = (ActivityHolder) this.r;
                loginHolder.getClass();
                try {
                    if (resetResponse.isSuccessful()) {
                        ToastMessage sentToast = ToastMessage.create("新密码已发送到您的邮箱，请查收");
                        sentToast.success();
                        sentToast.show(3000L);
                        action.getClass();
                        // On success the Action is run through the UI executor as ActionTask kind
                        // 1, after the three-second confirmation toast.
                        UiExecutor.execute(new ActionTask(action, 1));
                        return;
                    }
                    // Default text used when the error body can't be parsed or carries no message.
                    // The inner catch only logs, so a bad body still ends in a toast.
                    String errorMessage = "未知错误";
                    try {
                        LoginResponse loginResponse = (LoginResponse) ((LoginActivity) loginHolder.owner).gson.fromJson(resetBody, LoginResponse.class);
                        if (loginResponse != null && loginResponse.getMessage() != null) {
                            errorMessage = loginResponse.getMessage();
                        }
                    } catch (Exception parseError) {
                        Log.e("LoginActivity", "解析错误响应失败", parseError);
                    }
                    StringBuilder failMessage = new StringBuilder("操作失败: ");
                    // A 404 status always shows the email-not-registered text, whatever message
                    // the body holds. For example, a 404 with message "x" still shows the
                    // unregistered wording.
                    failMessage.append(resetResponse.code() == 404 ? "邮箱未注册" : errorMessage);
                    ToastMessage failToast = ToastMessage.create(failMessage.toString());
                    failToast.error();
                    failToast.show(3000L);
                    return;
                } catch (Exception handleError) {
                    Log.e("LoginActivity", "处理重置密码响应时出错", handleError);
                    ToastMessage errorToast = ToastMessage.create("处理响应时出错");
                    errorToast.error();
                    errorToast.show(2000L);
                    return;
                }
            case 4:
                SecurityHandler passwordHandler = (SecurityHandler) this.r;
                passwordHandler.getClass();
                // Cases 4 and 5 differ only in the label passed to handleResponse, which names the
                // field being changed.
                LoadingDialog.dismiss();
                SecurityActivity.handleResponse(passwordHandler.activity, ((Response) this.u).code(), (String) this.s, (ActionCallback) this.t, "密码");
                return;
            case 5:
                SecurityHandler emailHandler = (SecurityHandler) this.r;
                emailHandler.getClass();
                LoadingDialog.dismiss();
                SecurityActivity.handleResponse(emailHandler.activity, ((Response) this.u).code(), (String) this.s, (ActionCallback) this.t, "邮箱");
                return;
            case 6:
                ReplyHandler replyHandler = (ReplyHandler) this.r;
                replyHandler.getClass();
                if (((Response) this.u).isSuccessful()) {
                    ToastMessage replyToast = ToastMessage.create("回复成功");
                    replyToast.success();
                    replyToast.show(2000L);
                    PendingRequestStore pendingRequestStore = (PendingRequestStore) replyHandler.target;
                    String replyId = (String) this.s;
                    // The reply id is moved from the pending map into the replied map before
                    // refresh is called with the callback. Refresh therefore runs after the id is
                    // already marked as replied.
                    pendingRequestStore.pending.remove(replyId);
                    pendingRequestStore.replied.put(replyId, Boolean.TRUE);
                    pendingRequestStore.refresh(replyId, (RequestCallback) this.t);
                    return;
                }
                // Any non-success status gets one generic retry message; the response body is not
                // read.
                ToastHelper.show(2000L, "回复失败，请稍后重试");
                return;
            case 7:
                String firstText = (String) this.s;
                String secondText = (String) this.t;
                // Passes u uncast, unlike the default branch, which requires a WebView.
                WebViewBridge.callTarget((WebViewBridge) this.r, this.u, firstText, secondText);
                return;
            // Any kind not listed above, including 0 and 1, lands here and casts u to WebView.
            default:
                String webFirstText = (String) this.s;
                String webSecondText = (String) this.t;
                WebViewBridge.callWebView((WebViewBridge) this.r, (WebView) this.u, webFirstText, webSecondText);
                return;
        }
    }
}
