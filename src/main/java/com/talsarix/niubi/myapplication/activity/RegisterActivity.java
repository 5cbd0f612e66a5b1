/*
 * Builds the registration screen: it inflates the view tree, checks that each required child view
 * exists, wraps them in RegisterBinding, then attaches the click listeners and input watchers.
 * Both kinds of listener are built with this activity and an integer that picks their behavior.
 * RegisterClickListener reads and changes the public fields here, such as agreedToTerms,
 * sendingCode, gson and the two OkHttp clients. The static helpers take the activity as their
 * first argument and turn register and send-code failures into toasts. updateRegisterButton and
 * setSubmitState keep the register button's enabled state and its card and text colors in step,
 * and onDestroy cancels any countdown timer that is still running.
 */
package com.talsarix.niubi.myapplication.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talsarix.niubi.myapplication.LoginModel.User;
import com.talsarix.niubi.myapplication.RegisterModel.RegisterResponse;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import compat.DeferredActionTask;

import databinding.RegisterBinding;

import dialog.ToastMessage;

import util.ToastHelper;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class RegisterActivity extends AppCompatActivity {

    /**
     * Set once in onCreate, after every required view has been found. Every listener and helper
     * dereferences it, so none of them may run before onCreate has finished.
     */
    public RegisterBinding binding;
    /**
     * Separate clients for the register request and the verification-code request. Both come from
     * HttpClientProvider.create() in onCreate.
     */
    public OkHttpClient registerClient;
    public OkHttpClient verificationClient;
    /**
     * Shared by the click listener, to build request bodies, and by the two error callbacks, to
     * parse error bodies.
     */
    public Gson gson;

    /**
     * False on every new instance, so the agreement icon starts in its unchecked image. The
     * listener's default branch toggles it, and the submit branch checks it before sending a
     * request.
     */
    public boolean agreedToTerms = false;
    /**
     * Null means there is nothing to cancel in onDestroy.
     */
    public CountDownTimer countDownTimer;
    /**
     * Used for both POST bodies built in RegisterClickListener.
     */
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Sent as the role of every RegisterRequest built by the click listener.
     */
    public final String role = "user";

    // 是否正在发送验证码
    public boolean sendingCode = false;

    /**
     * Looks up eleven child views in a fixed order and updates missingId before each lookup. The
     * binding is built, listeners attached and the method returns only when every lookup succeeds;
     * otherwise control falls through to the throw.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null parent and attachToRoot false, so the result is the bare root,
        // which becomes the content view below.
        View rootView = getLayoutInflater().inflate(2131558451, null, false);
        // 记录当前查找的视图 ID，缺失时用于报错
        int missingId = 2131362139;
        ImageView firstImageView = ViewBindings.findChildViewById(rootView, 2131362139);
        if (firstImageView != null) {
            missingId = 2131362150;
            ImageView secondImageView = ViewBindings.findChildViewById(rootView, 2131362150);
            if (secondImageView != null) {
                missingId = 2131362249;
                EditText firstEditText = ViewBindings.findChildViewById(rootView, 2131362249);
                if (firstEditText != null) {
                    missingId = 2131363409;
                    EditText secondEditText = ViewBindings.findChildViewById(rootView, 2131363409);
                    if (secondEditText != null) {
                        missingId = 2131363459;
                        TextView firstTextView = ViewBindings.findChildViewById(rootView, 2131363459);
                        if (firstTextView != null) {
                            missingId = 2131363460;
                            TextView secondTextView = ViewBindings.findChildViewById(rootView, 2131363460);
                            if (secondTextView != null) {
                                missingId = 2131363478;
                                // The Spinner here and the LinearLayout below are only checked for
                                // presence; neither is passed to RegisterBinding.
                                if (ViewBindings.<Spinner>findChildViewById(rootView, 2131363478) != null) {
                                    missingId = 2131363790;
                                    MaterialButton sendCodeButton = ViewBindings.findChildViewById(rootView, 2131363790);
                                    if (sendCodeButton != null) {
                                        missingId = 2131363907;
                                        if (ViewBindings.<LinearLayout>findChildViewById(rootView, 2131363907) != null) {
                                            missingId = 2131364057;
                                            EditText thirdEditText = ViewBindings.findChildViewById(rootView, 2131364057);
                                            if (thirdEditText != null) {
                                                missingId = 2131364058;
                                                EditText fourthEditText = ViewBindings.findChildViewById(rootView, 2131364058);
                                                if (fourthEditText != null) {
                                                    // The cast requires the inflated root to be a
                                                    // ConstraintLayout; any other root type throws
                                                    // ClassCastException here.
                                                    ConstraintLayout root = (ConstraintLayout) rootView;
                                                    // The arguments must follow the parameter order of
                                                    // RegisterBinding's constructor, because the named
                                                    // fields used below are taken from it.
                                                    binding = new RegisterBinding(root, firstImageView, secondImageView,
                                                            firstEditText, secondEditText, firstTextView, secondTextView,
                                                            sendCodeButton, thirdEditText, fourthEditText);
                                                    setContentView(root);

                                                    // init() applies the settings made just before it,
                                                    // so it has to stay last in this sequence.
                                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                                    immersionBar.transparentStatusBar();
                                                    immersionBar.statusBarColor(2131100752);
                                                    immersionBar.statusBarDarkFont(true);
                                                    immersionBar.init();

                                                    // The clients and Gson are created before any
                                                    // listener is attached, because the click handlers
                                                    // use them straight away.
                                                    registerClient = HttpClientProvider.create();
                                                    verificationClient = HttpClientProvider.create();
                                                    gson = new Gson();

                                                    ((ImageView) binding.backButton).setOnClickListener(new RegisterClickListener(this, 0));

                                                    ((TextView) binding.registerButton).setOnClickListener(new RegisterClickListener(this, 1));

                                                    ((TextView) binding.loginLink).setOnClickListener(new RegisterClickListener(this, 2));

                                                    ((MaterialButton) binding.sendCodeButton).setOnClickListener(new RegisterClickListener(this, 3));

                                                    // 添加协议选择的监听
                                                    ((ImageView) binding.agreeCheck).setOnClickListener(new RegisterClickListener(this, 4));

                                                    // 初始化协议勾选状态
                                                    if (agreedToTerms) {
                                                        ((ImageView) binding.agreeCheck).setImageResource(2131232427);
                                                    } else {
                                                        ((ImageView) binding.agreeCheck).setImageResource(2131231135);
                                                    }

                                                    // 添加输入监听
                                                    ((EditText) binding.usernameInput).addTextChangedListener(new RegisterInputWatcher(this, 0));
                                                    ((EditText) binding.passwordInput).addTextChangedListener(new RegisterInputWatcher(this, 1));
                                                    ((EditText) binding.emailInput).addTextChangedListener(new RegisterInputWatcher(this, 2));
                                                    ((EditText) binding.codeInput).addTextChangedListener(new RegisterInputWatcher(this, 3));
                                                    // Returning here skips the throw, which is reached
                                                    // only when one of the lookups returned null.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the ID whose lookup failed, so the message names exactly that
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // 注册成功提示
    public static void onRegisterSuccess(RegisterActivity activity, User user) {
        // A null user shows no toast and schedules nothing.
        if (user != null) {
            ToastMessage toast = ToastMessage.create("注册成功，欢迎 " + user.getUsername());
            toast.success();
            toast.show(2000L);
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one. The task fires 1500 ms later, while the 2000 ms toast is still
            // showing.
            new Handler().postDelayed(new DeferredActionTask(activity, 17), 1500);
        }
    }


    // 注册失败回调
    public static void onRegisterError(RegisterActivity activity, int code, String errorBody)
    {
        // Any exception in this block, including a Gson parse error, goes to the catch. The catch
        // maps the same status codes to fixed text without the server's message.
        try
        {
            // The TypeToken subclass keeps the full ErrorResponse type for Gson.
            Type errorType = new RegisterErrorTypeToken(activity).getType();

            // Gson returns null for a null or empty body, and the next line turns that into the
            // default text.
            RegisterResponse.ErrorResponse errorResponse = activity.gson.fromJson(errorBody, errorType);
            String errorMsg = errorResponse != null ? errorResponse.getMessage() : "注册失败";

            String text;
            // For example, 422 gets the verification-code prefix and 500 the server-error prefix,
            // while a status not listed here, such as 403, gets the generic failure prefix.
            switch (code)
            {
                case 409 :
                    text = "用户名或邮箱已存在: " + errorMsg;
                    break;
                case 400 :
                    text = "请求参数错误: " + errorMsg;
                    break;
                case 422 :
                    text = "验证码错误或已过期: " + errorMsg;
                    break;
                case 500 :
                    text = "服务器内部错误: " + errorMsg;
                    break;
                default :
                    text = "注册失败: " + errorMsg;
                    break;
            }

            ToastMessage toast = ToastMessage.create(text);
            toast.error();
            toast.show(2000L);
        }
        catch (Exception e)
        {
            // 如果解析失败，使用通用错误信息
            String defaultMsg;
            // The same code-to-text mapping as above, without the server's message.
            switch (code)
            {
                case 409 :
                    defaultMsg = "用户名或邮箱已存在";
                    break;
                case 400 :
                    defaultMsg = "请求参数错误";
                    break;
                case 422 :
                    defaultMsg = "验证码错误或已过期";
                    break;
                case 500 :
                    defaultMsg = "服务器内部错误";
                    break;
                default :
                    defaultMsg = "注册失败";
                    break;
            }

            ToastHelper.show(2000L, defaultMsg);
        }
    }

    /**
     * 更新注册按钮状态
     */
    public static void updateRegisterButton(RegisterActivity activity) {
        // Each input is read through b.j. The button is enabled only when all four strings are
        // non-empty; length and email-format rules are applied later by the click listener.
        String userName = androidx.media3.common.util.b.j((EditText) activity.binding.usernameInput);
        String password = androidx.media3.common.util.b.j((EditText) activity.binding.passwordInput);
        String email = androidx.media3.common.util.b.j((EditText) activity.binding.emailInput);
        String code = androidx.media3.common.util.b.j((EditText) activity.binding.codeInput);
        // The button's parent is cast to CardView, so registerButton must sit directly inside a
        // CardView or this throws ClassCastException.
        CardView cardView = (CardView) ((TextView) activity.binding.registerButton).getParent();
        if (!userName.isEmpty() && !password.isEmpty() && !email.isEmpty() && !code.isEmpty()) {
            ((TextView) activity.binding.registerButton).setEnabled(true);
            // The enabled and disabled states each use their own pair of card and text color
            // resources, the same pairs setSubmitState applies.
            cardView.setCardBackgroundColor(activity.getColor(2131100614));
            ((TextView) activity.binding.registerButton).setTextColor(activity.getColor(2131100616));
        } else {
            ((TextView) activity.binding.registerButton).setEnabled(false);
            cardView.setCardBackgroundColor(activity.getColor(2131100613));
            ((TextView) activity.binding.registerButton).setTextColor(activity.getColor(2131100615));
        }
    }

    // 发送验证码错误回调
    public static void onSendCodeError(RegisterActivity activity, int code, String errorBody)
    {
        // A parse failure anywhere in this block drops to the catch, which ignores the status
        // code.
        try
        {
            Type errorType = new SendCodeErrorTypeToken(activity).getType();

            RegisterResponse.ErrorResponse errorResponse = activity.gson.fromJson(errorBody, errorType);
            String errorMsg = errorResponse != null ? errorResponse.getMessage() : "验证码发送失败";

            String text;
            // Unlike onRegisterError, this maps 401 and does not map 409 or 422, so those two get
            // the default prefix.
            switch (code)
            {
                case 400 :
                    text = "请求参数错误: " + errorMsg;
                    break;
                case 401 :
                    text = "认证失败: " + errorMsg;
                    break;
                case 500 :
                    text = "服务器内部错误: " + errorMsg;
                    break;
                default :
                    text = "验证码发送失败: " + errorMsg;
                    break;
            }

            ToastMessage toast = ToastMessage.create(text);
            toast.error();
            toast.show(2000L);
        }
        catch (Exception e)
        {
            // One fixed text for every status code once parsing has failed.
            ToastHelper.show(2000L, "验证码发送失败");
        }
    }

    // 设置发送验证码按钮状态
    public final void setSendCodeState(String text, boolean enabled)
    {
        ((MaterialButton) binding.sendCodeButton).setText(text);
        ((MaterialButton) binding.sendCodeButton).setEnabled(enabled);
    }

    // 设置提交按钮状态
    public final void setSubmitState(String text, boolean enabled)
    {
        ((TextView) binding.registerButton).setText(text);
        ((TextView) binding.registerButton).setEnabled(enabled);

        // The same CardView parent cast as in updateRegisterButton.
        CardView cardView = (CardView) ((TextView) binding.registerButton).getParent();
        if (enabled)
        {
            // The same color resources as updateRegisterButton, so both paths draw the button the
            // same way.
            cardView.setCardBackgroundColor(getResources().getColor(2131100614));
            ((TextView) binding.registerButton).setTextColor(getResources().getColor(2131100616));
        }
        else
        {
            cardView.setCardBackgroundColor(getResources().getColor(2131100613));
            ((TextView) binding.registerButton).setTextColor(getResources().getColor(2131100615));
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        // 清理倒计时
        if (countDownTimer != null)
        {
            // Cancelling stops any further ticks once the activity is gone.
            countDownTimer.cancel();
        }
    }
}
