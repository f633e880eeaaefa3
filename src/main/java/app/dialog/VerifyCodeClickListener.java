/*
 * Click handler for the three actions of a BindMobileDialog, chosen by kind. Kind 0 delegates to
 * the dialog's close handling, 1 requests a verification code, and any other kind submits the
 * phone number and code. Both the request and the submit first require owner.validatePhone() to
 * pass and do nothing otherwise.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.analytics.PopupTracker;
import app.binding.BindPhonePopupBinding;
import app.callbacks.TaggedValue;
import app.checks.AppUtils;
import collections.MapUtils;
import app.core.YuanPriceUtils;
import app.network2.ApiClient;
import app.callback2.ResponseCallback;
import app.tuple.KeyValuePair;

import com.cylatia.gongduhaoshu.bean.ResultBean;

import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class VerifyCodeClickListener implements View.OnClickListener {

    public final int kind;
    public final BindMobileDialog owner;

    public VerifyCodeClickListener(BindMobileDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BindMobileDialog.onCloseClicked(owner);
                return;
            case 1:
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                if (owner.validatePhone()) {
                    BindPhonePopupBinding bindPhonePopupBinding = owner.binding;
                    if (bindPhonePopupBinding == null) {
                        AppUtils.throwUninitialized("binding");
                        throw null;
                    }
                    // A code is requested only while the button shows its fixed idle label; with
                    // any other text the click is ignored. The request goes through a
                    // CaptchaDialog for the typed phone number, whose bodyText is set to a
                    // TaggedValue tied to this dialog with tag 2 before it is shown.
                    if (AppUtils.areEqual(bindPhonePopupBinding.getCodeButton.getText(), "获取验证码")) {
                        String phone = bindPhonePopupBinding.phoneInput.getText().toString();
                        Context context = owner.getContext();
                        AppUtils.requireNotNull(context, "getContext(...)");
                        CaptchaDialog captchaDialog = new CaptchaDialog(phone, context);
                        captchaDialog.bodyText = new TaggedValue(owner, 2);
                        captchaDialog.show();
                        return;
                    }
                    return;
                }
                return;
            default:
                AppUtils.checkNotNullParameter(owner, "this$0");
                if (owner.validatePhone()) {
                    BindPhonePopupBinding bindPhonePopupBinding2 = owner.binding;
                    if (bindPhonePopupBinding2 == null) {
                        AppUtils.throwUninitialized("binding");
                        throw null;
                    }
                    EditText editText = bindPhonePopupBinding2.codeInput;
                    // An empty code stops the submit with a toast, so no event is tracked and no
                    // request is sent.
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        app.ui.AppUtils.showToast("请输入验证码");
                        return;
                    }
                    ConcurrentHashMap concurrentHashMap = PopupTracker.shownPopups;
                    // The click is tracked before the request is sent, so it is recorded whatever
                    // the server answers.
                    PopupTracker.trackPopupClickEvent(owner.pageName, "bind_mobile", "agree_btn", null, null, 56);
                    KeyValuePair[] pairs = new KeyValuePair[2];
                    String strValueOf = bindPhonePopupBinding2.phoneInput.getText().toString();
                    pairs[0] = new KeyValuePair("mobile", strValueOf);
                    String strValueOf2 = editText.getText().toString();
                    pairs[1] = new KeyValuePair("sms_code", strValueOf2);
                    // The POST body carries mobile and sms_code as the raw input texts; the
                    // response is parsed as ResultBean and handed to a ResponseCallback for this
                    // dialog with tag 12.
                    LinkedHashMap params = MapUtils.linkedMapOf(pairs);
                    ApiClient.instance.post("/api/v1/User/BindMobile", params, ResultBean.class, new ResponseCallback(owner, 12));
                    return;
                }
                return;
        }
    }
}
