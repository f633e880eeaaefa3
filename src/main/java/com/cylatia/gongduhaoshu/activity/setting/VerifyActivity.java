/*
 * Confirms the user's identity with an SMS code before the account is cancelled. initView reads
 * the reason extra passed in and shows the stored user's mobile text. initObserve attaches the
 * click handlers: the get-code label opens a CaptchaDialog, and next posts the typed code to the
 * verify-code endpoint with a VerifyResultCallback. startCounter resets counter and launches
 * VerifyCodeCountdown on the main-dispatcher coroutineScope, which onDestroy cancels.
 */
package com.cylatia.gongduhaoshu.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.UserBean;

import app.binding.PhoneCodeBinding;
import app.binding.TopBarBinding;
import app.callbacks.TaggedValue;
import app.checks.AppUtils;
import app.checks.StatUtils;
import collections.MapUtils;
import app.core.PreferenceStore;
import app.dialog.CaptchaDialog;
import app.dialog.PopupDialog;
import listener.ClickListener;
import activity.listener.VerifyBindingInflater;
import activity.listener.VerifyCodeCountdown;
import activity.listener.VerifyResultCallback;
import app.network2.ApiClient;
import kotlinx.coroutines.CoroutineScope;
import app.tuple.KeyValuePair;
import app.ui.MathUtils;
import ui.ToastUtils;
import app.benefit2.UserViewModel;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class VerifyActivity extends BaseMVVMActivity<PhoneCodeBinding, UserViewModel> {

    /**
     * Bound to the main dispatcher and cancelled in onDestroy, so launched work does not outlive
     * the activity.
     */
    private final CoroutineScope coroutineScope;

    /**
     * Countdown seconds. The value starts at 60 and startCounter resets it to 60 before each
     * launch; the AtomicInteger lets the coroutine read and change it.
     */
    public final AtomicInteger counter;
    public String reasonText;

    public VerifyActivity() {
        super(VerifyBindingInflater.INSTANCE, UserViewModel.class);

        this.coroutineScope = MathUtils.createScope(MainDispatcherLoader.dispatcher);

        counter = new AtomicInteger(60);
        reasonText = "";
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        // A missing bundle or a missing extra falls back to an empty reason.
        String value = (extras != null) ? extras.getString("reason") : null;
        if (!(value != null)) {
            value = "";
        }
        this.reasonText = value;

        PhoneCodeBinding mBinding = getMBinding();
        // Each lookup tolerates a null binding by skipping the update.
        TopBarBinding titleBar = mBinding == null? null : mBinding.titleBar;
        TextView titleTv = titleBar == null? null : titleBar.titleTv;
        if (titleTv != null) {
            titleTv.setText("验证身份");
        }

        PhoneCodeBinding mBinding1 = getMBinding();
        TextView phoneTv = mBinding1==null?null:mBinding1.phoneTv;
        if (phoneTv != null){
            UserBean user = PreferenceStore.getUser();
            String mobileText = null;
            if (user != null) {
                mobileText = user.getMobile_text();
            }
            phoneTv.setText(mobileText);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initObserve() {
        PhoneCodeBinding mBinding = getMBinding();
        if (mBinding != null){
            // The click handlers are attached here rather than in initView, and all of them are
            // skipped when the binding is null.
            mBinding.titleBar.backIv.setOnClickListener((View value)->{
                finish();
            });
            mBinding.getCodeTv.setOnClickListener(value->{
                // Only request a new code while the countdown is not running
                if (AppUtils.objectsEqual(mBinding.getCodeTv.getText(), "获取验证码")) {
                    // Uses the same sms type, "user_destroy", as the verify request in
                    // submitVerifyCode.
                    CaptchaDialog captchaDialog = new CaptchaDialog(this, "", "user_destroy");
                    captchaDialog.bodyText = new TaggedValue(this, 1);
                    captchaDialog.show();
                }
            });
            mBinding.nextTv.setOnClickListener(value->{
                submitVerifyCode();
            });
        }
    }

    private void submitVerifyCode() {
        EditText codeEt;
        PhoneCodeBinding mBinding = getMBinding();
        // A null binding, a null field or empty text all count as empty, and each stops with a
        // toast before any request is sent.
        CharSequence text = (mBinding == null || (codeEt = mBinding.codeEt) == null) ? null : codeEt.getText();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToastText("请输入验证码！");
            return;
        }
        VerifyActivity verifyActivity = this;
        // The binding is non-null at this point, because a null one made text null and returned
        // above.
        PhoneCodeBinding binding = verifyActivity.getMBinding();
        EditText editText = binding.codeEt;
        String verifyCode = editText.getText().toString();
        VerifyResultCallback verifyResultCallback = new VerifyResultCallback(verifyActivity, 0);
        // The request body keeps insertion order: sms type, an empty mobile, the stored user id
        // and the typed code. For example, typing 1234 sends sms_code=1234.
        KeyValuePair[] keyValuePairArr = new KeyValuePair[4];
        keyValuePairArr[0] = new KeyValuePair("sms_type", "user_destroy");
        keyValuePairArr[1] = new KeyValuePair("mobile", "");
        keyValuePairArr[2] = new KeyValuePair("user_id", PreferenceStore.getStringValue("id"));
        keyValuePairArr[3] = new KeyValuePair("sms_code", verifyCode);
        LinkedHashMap valueMap;
        valueMap = MapUtils.toLinkedMap(keyValuePairArr);
        // The response is parsed as a ResultBean and handed to a VerifyResultCallback built with
        // the int 0.
        ApiClient.instance.post("/api/v1/Common/VerifySmsCode", valueMap, ResultBean.class, verifyResultCallback);
    }

    public final void showUnRegisterDialog() {
        PopupDialog dialog = new PopupDialog(this);
        dialog.show();
        // Replaces the dialog's binding with a ClickListener built with the int 1, where
        // UnRegisterActivity uses 0.
        dialog.binding = new ClickListener(dialog, this, 1);
    }

    public final void startCounter() {
        // Resetting to 60 first makes every launch restart the count from the top.
        counter.set(60);
        StatUtils.launchCoroutine(coroutineScope, null, new VerifyCodeCountdown(this, null), 3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the scope stops any running countdown once the activity is gone.
        MathUtils.cancelScope(this.coroutineScope);
    }

    public static void requestVerifyCode(PhoneCodeBinding binding, VerifyActivity activity, View view) {
        // Static form of the get-code handler in initObserve, with the binding and the activity
        // passed in as arguments.
        if (AppUtils.objectsEqual(binding.getCodeTv.getText(), "获取验证码")) {
            CaptchaDialog captchaDialog = new CaptchaDialog(activity, "", "user_destroy");
            captchaDialog.bodyText = new TaggedValue(activity, 1);
            captchaDialog.show();
        }
    }
}
