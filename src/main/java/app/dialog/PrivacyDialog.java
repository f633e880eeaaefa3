/*
 * Shows a consent dialog at launch that explains what personal data is collected and offers cancel
 * and confirm buttons. initData records the popup show and wires both buttons to one listener
 * class, told apart by an index. initListeners builds the body text with two tappable agreement
 * titles and puts it into the content view. Every binding access is null-checked, so nothing is
 * wired or filled when the binding is absent.
 */
package app.dialog;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.binding.LaunchPagePopupBinding;
import app.analytics.PopupTracker;
import app.callback2.SplashHolder;
import app.viewmodel.BaseComponent;
import app.viewmodel.BaseDialogFragment;

public final class PrivacyDialog extends BaseDialogFragment<LaunchPagePopupBinding, BaseComponent> {
    public static final int DEFAULT_MODE = 0;
    public SplashHolder splashHolder;

    public PrivacyDialog() {
        super(UserNoticeBindingInflater.INSTANCE, BaseComponent.class);
    }

    @Override
    public final void initData() {
        // Back presses and outside taps cannot dismiss the dialog, so the user has to leave
        // through one of the two buttons.
        setCancelable(false);
        PopupTracker.trackPopupShow("launchPage", "privacy_policy", null, null, 28);
        LaunchPagePopupBinding launchPagePopupBinding = (LaunchPagePopupBinding) this.binding;
        if (launchPagePopupBinding != null) {
            View view = launchPagePopupBinding.launchPagePopupBtnCancel;
            if (view != null) {
                // Index 0 marks the cancel button and index 1 the confirm button below; the shared
                // listener acts on that index.
                view.setOnClickListener(new PrivacyPolicyClickListener2(this, 0));
            }
        }
        LaunchPagePopupBinding launchPagePopupBinding2 = (LaunchPagePopupBinding) this.binding;
        if (launchPagePopupBinding2 != null) {
            View view2 = launchPagePopupBinding2.launchPagePopupBtnConfirm;
            if (view2 != null) {
                view2.setOnClickListener(new PrivacyPolicyClickListener2(this, 1));
            }
        }
    }

    @Override
    public final void initListeners() {
        SpannableStringBuilder append = new SpannableStringBuilder("请您务必审慎阅读、充分理解“服务协议”和“隐私协议”各条款，包括但不限于：为了向您提供即时通讯、内容分享等服务，我们需要收集您的定位信息、设备信息等个人信息。您可以在“设置”中查看、变更，删除个人信息并管理您的授权。\n您可阅读");
        SpannableString spannableString = new SpannableString("《服务协议》");
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended right after the title does not
        // join the link; index 0 marks the service agreement and 1 the privacy agreement.
        spannableString.setSpan(new AgreementLinkSpan(this, 0), 0, spannableString.length(), 33);
        append.append((CharSequence) spannableString);
        append.append((CharSequence) "和");
        SpannableString spannableString2 = new SpannableString("《隐私协议》");
        // The span ends at the first title's length, which is six characters, the same as this
        // title's, so it covers the whole second title.
        spannableString2.setSpan(new AgreementLinkSpan(this, 1), 0, spannableString.length(), 33);
        append.append((CharSequence) spannableString2);
        append.append((CharSequence) "了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");
        LaunchPagePopupBinding launchPagePopupBinding = (LaunchPagePopupBinding) this.binding;
        TextView textView = launchPagePopupBinding != null ? launchPagePopupBinding.launchPagePopupTxtContent : null;
        if (textView != null) {
            // Without LinkMovementMethod the TextView would not pass taps to the clickable spans,
            // and the agreement titles would not respond.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        LaunchPagePopupBinding launchPagePopupBinding2 = (LaunchPagePopupBinding) this.binding;
        TextView textView2 = launchPagePopupBinding2 != null ? launchPagePopupBinding2.launchPagePopupTxtContent : null;
        if (textView2 != null) {
            textView2.setText(append);
        }
    }

    @Override
    public final void initViews() {
    }
}
