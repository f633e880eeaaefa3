/*
 * Shows a privacy consent popup that cannot be cancelled. onCreate reads the page name from the
 * arguments, initViews builds the agreement text with two tappable links, and initData reports the
 * popup and wires the cancel and confirm buttons. initData reports the page name that onCreate
 * sets, so onCreate has to run first for the right page to be recorded.
 */
package app.dialog;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.analytics.PopupTracker;
import app.binding.UserAgreementPopupBinding;
import app.viewmodel.BaseComponent;
import app.viewmodel.BaseDialogFragment;

import java.util.concurrent.ConcurrentHashMap;

public final class PrivacyPolicyDialog extends BaseDialogFragment<UserAgreementPopupBinding, BaseComponent> {
    public static final int STATIC_INIT = 0;
    public SimpleCallback listener;
    /**
     * This default is used when no argument is given, and onCreate also falls back to it when the
     * argument is empty.
     */
    public String pageName = "userLoginPage";

    public PrivacyPolicyDialog() {
        super(UserAgreementBindingInflater.INSTANCE, BaseComponent.class);
    }

    @Override
    public final void initListeners() {
    }

    @Override
    public final void initViews() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("已同意并阅读");
        SpannableString spannableString = new SpannableString("《服务协议》");
        // Each link is its own SpannableString with a span over its whole text, so the entire
        // bracketed title is tappable. Type 0 opens the first agreement and type 1 the second.
        spannableString.setSpan(new AgreementSpan(this, 0), 0, spannableString.length(), 33);
        spannableStringBuilder.append((CharSequence) spannableString);
        spannableStringBuilder.append("和");
        SpannableString spannableString2 = new SpannableString("《隐私协议》");
        spannableString2.setSpan(new AgreementSpan(this, 1), 0, spannableString.length(), 33);
        spannableStringBuilder.append((CharSequence) spannableString2);
        UserAgreementPopupBinding userAgreementPopupBinding = (UserAgreementPopupBinding) this.binding;
        TextView textView = userAgreementPopupBinding != null ? userAgreementPopupBinding.contentTxt : null;
        if (textView != null) {
            // LinkMovementMethod routes taps on the text to the spans' onClick; without it the
            // links would render but not respond.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        UserAgreementPopupBinding userAgreementPopupBinding2 = (UserAgreementPopupBinding) this.binding;
        TextView textView2 = userAgreementPopupBinding2 != null ? userAgreementPopupBinding2.contentTxt : null;
        if (textView2 == null) {
            return;
        }
        textView2.setText(spannableStringBuilder);
    }

    @Override
    public final void initData() {
        // Because the dialog is not cancelable, the user cannot dismiss it with back or an outside
        // tap.
        setCancelable(false);
        ConcurrentHashMap concurrentHashMap = PopupTracker.shownPopups;
        PopupTracker.trackPopupShow(this.pageName, "privacy_policy", null, null, 28);
        UserAgreementPopupBinding userAgreementPopupBinding = (UserAgreementPopupBinding) this.binding;
        View cancelView = userAgreementPopupBinding != null ? userAgreementPopupBinding.cancelBtn : null;
        if (cancelView != null) {
            cancelView.setOnClickListener(new PrivacyPolicyClickListener(this, 0));
        }
        UserAgreementPopupBinding userAgreementPopupBinding2 = (UserAgreementPopupBinding) this.binding;
        View confirmView = userAgreementPopupBinding2 != null ? userAgreementPopupBinding2.confirmBtn : null;
        if (confirmView != null) {
            confirmView.setOnClickListener(new PrivacyPolicyClickListener(this, 1));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String str;
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            str = arguments.getString("pageName");
        } else {
            str = null;
        }
        if (str == null) {
            str = "";
        }
        // A missing and an empty "pageName" argument both fall back to "userLoginPage". For
        // example, "" becomes "userLoginPage", while "settingsPage" stays as is.
        this.pageName = str.length() == 0 ? "userLoginPage" : str;
    }

    public static final int DEFAULT_KIND = 0;

    public static final int DEFAULT_MODE = 0;
}
