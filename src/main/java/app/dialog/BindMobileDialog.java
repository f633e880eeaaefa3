/*
 * Bottom-sheet dialog for entering a phone number and requesting a code, reporting its show and
 * close-button events to PopupTracker under the popup key bind_mobile and the page name given at
 * construction. The constructor inflates the layout, sizes the window and sends the close,
 * get-code and confirm buttons to VerifyCodeClickListener with indices 0, 1 and 2 on this same
 * dialog. validatePhone and showError are public helpers, and countdown and scope are public
 * fields, so code outside this class can use them.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cc.youshu.gongdu.R;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.analytics.PopupTracker;
import app.binding.BindPhonePopupBinding;
import app.ui.AppUtils;
import app.ui.MathUtils;

public final class BindMobileDialog extends Dialog {
    public final BindPhonePopupBinding binding;
    /**
     * Starts at 60 in the constructor; this class only creates it and never reads or changes it.
     */
    public final AtomicInteger countdown;
    /**
     * Never assigned in this class, so it stays null until outside code sets it.
     */
    public ValueCallback2 listener;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final String pageName;

    public BindMobileDialog(Context context, String str) {
        super(context, R.style.a4q);
        app.checks.AppUtils.checkNotNullParameter(context, "context");
        app.checks.AppUtils.checkNotNullParameter(str, "pageName");
        // Each dialog instance gets its own scope on the main dispatcher.
        this.scope = MathUtils.createScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher);
        this.countdown = new AtomicInteger(60);
        this.pageName = str;
        BindPhonePopupBinding bindPhonePopupBindingInflate = BindPhonePopupBinding.inflate(LayoutInflater.from(context));
        app.checks.AppUtils.checkNotNullExpressionValue(bindPhonePopupBindingInflate, "inflate(...)");
        this.binding = bindPhonePopupBindingInflate;
        // The content is set in the constructor rather than in onCreate, so the binding's views
        // exist before show is called.
        setContentView(bindPhonePopupBindingInflate.rootView);
        Window window = getWindow();
        if (window != null) {
            // full-width sheet anchored to the bottom of the screen
            window.setWindowAnimations(R.style.a4i);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = context.getResources().getDisplayMetrics().widthPixels;
            // -2 is WindowManager.LayoutParams.WRAP_CONTENT, so the height follows the layout
            // content.
            attributes.height = -2;
            attributes.gravity = 80;
            window.setAttributes(attributes);
        }
        // The three listeners share this dialog and differ only by index, which decides the button
        // action each one runs.
        bindPhonePopupBindingInflate.closeButton.setOnClickListener(new VerifyCodeClickListener(this, 0));
        bindPhonePopupBindingInflate.getCodeButton.setOnClickListener(new VerifyCodeClickListener(this, 1));
        bindPhonePopupBindingInflate.confirmButton.setOnClickListener(new VerifyCodeClickListener(this, 2));
    }

    /**
     * The click is tracked under close_btn before dismiss, so the event is sent even though the
     * dialog then closes.
     */
    public static void onCloseClicked(BindMobileDialog bindMobileDialog) {
        app.checks.AppUtils.checkNotNullParameter(bindMobileDialog, "this$0");
        ConcurrentHashMap concurrentHashMap = PopupTracker.shownPopups;
        PopupTracker.trackPopupClick(bindMobileDialog.pageName, "bind_mobile", "close_btn", null, null, 56);
        bindMobileDialog.dismiss();
    }

    /**
     * Returns false with a toast for an empty field, true when AppUtils.isPhoneNumber accepts the
     * text, and false with a different toast otherwise.
     */
    public final boolean validatePhone() {
        BindPhonePopupBinding bindPhonePopupBinding = this.binding;
        if (bindPhonePopupBinding == null) {
            app.checks.AppUtils.throwUninitialized("binding");
            throw null;
        }
        EditText editText = bindPhonePopupBinding.phoneInput;
        if (TextUtils.isEmpty(editText.getText().toString())) {
            AppUtils.showToastText("请输入手机号码");
            return false;
        }
        if (AppUtils.isPhoneNumber(editText.getText().toString())) {
            return true;
        }
        AppUtils.showToastText("输入的手机号码有误");
        return false;
    }

    /**
     * Always makes descText visible; an empty string keeps whatever text the view already had, so
     * showError("") reveals the layout's default text.
     */
    public final void showError(String str) {
        app.checks.AppUtils.checkNotNullParameter(str, "text");
        BindPhonePopupBinding bindPhonePopupBinding = this.binding;
        if (bindPhonePopupBinding == null) {
            app.checks.AppUtils.throwUninitialized("binding");
            throw null;
        }
        TextView textView = bindPhonePopupBinding.descText;
        textView.setVisibility(0);
        if (!TextUtils.isEmpty(str)) {
            textView.setText(str);
        }
    }

    @Override
    public final void dismiss() {
        // Only forwards to Dialog.dismiss; unlike show, nothing is tracked here.
        super.dismiss();
    }

    @Override
    public final void show() {
        super.show();
        ConcurrentHashMap concurrentHashMap = PopupTracker.shownPopups;
        // Tracking runs after super.show, so a show that throws is never recorded.
        PopupTracker.trackPopupShow(this.pageName, "bind_mobile", null, null, 28);
    }
}
