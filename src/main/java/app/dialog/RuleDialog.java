/*
 * Dialog that shows a title and a block of rule text, rendered either as HTML or as plain text
 * with paragraph and line-break tags turned into newlines. The two-argument constructor fixes the
 * title to 提现规则 and picks plain-text mode, while the four-argument one takes text, title and mode.
 * The constructors only store these values; onCreate builds the binding and fills the views, so
 * they exist only once the dialog is first shown.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Window;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;

import app.binding.KnowDialogBinding;
import app.text.StringUtils;
import app.ui.AppUtils;

public final class RuleDialog extends Dialog {
    /**
     * Null until onCreate runs; each later read checks it again.
     */
    public KnowDialogBinding binding;
    public final String text;
    public final String title;
    public final boolean useHtml;

    public RuleDialog(String str, BaseMVVMActivity baseMVVMActivity) {
        // The arguments come in the opposite order here: text first, then the activity.
        this(baseMVVMActivity, str, "提现规则", false);
    }

    public RuleDialog(BaseMVVMActivity baseMVVMActivity, String str, String str2, boolean z) {
        super(baseMVVMActivity, R.style.a4q);
        app.checks.AppUtils.checkNotNullParameter(str, "text");
        app.checks.AppUtils.checkNotNullParameter(baseMVVMActivity, "context");
        app.checks.AppUtils.checkNotNullParameter(str2, "title");
        this.text = str;
        this.title = str2;
        this.useHtml = z;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The dialog can be closed with the back button and by tapping outside it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        KnowDialogBinding inflate = KnowDialogBinding.inflate(LayoutInflater.from(getContext()));
        app.checks.AppUtils.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        setContentView(inflate.rootLayout);
        Window window = getWindow();
        if (window != null) {
            AppUtils.applyDialogWindow(getContext(), window, 400);
        }
        KnowDialogBinding knowDialogBinding = this.binding;
        if (knowDialogBinding == null) {
            app.checks.AppUtils.throwUninitialized("binding");
            throw null;
        }
        knowDialogBinding.titleText.setText(this.title);
        KnowDialogBinding knowDialogBinding2 = this.binding;
        if (knowDialogBinding2 == null) {
            app.checks.AppUtils.throwUninitialized("binding");
            throw null;
        }
        // The know text and the close icon both get a DismissClickListener3 on this dialog, told
        // apart by index 0 and 1.
        DismissClickListener3 dismissClickListener3 = new DismissClickListener3(this, 0);
        knowDialogBinding2.knowText.setOnClickListener(dismissClickListener3);
        KnowDialogBinding knowDialogBinding3 = this.binding;
        if (knowDialogBinding3 == null) {
            app.checks.AppUtils.throwUninitialized("binding");
            throw null;
        }
        DismissClickListener3 dismissClickListener32 = new DismissClickListener3(this, 1);
        knowDialogBinding3.closeIcon.setOnClickListener(dismissClickListener32);
        boolean z = this.useHtml;
        String str = this.text;
        if (z) {
            KnowDialogBinding knowDialogBinding4 = this.binding;
            if (knowDialogBinding4 == null) {
                app.checks.AppUtils.throwUninitialized("binding");
                throw null;
            }
            // In HTML mode, tags such as <b> become styling, while in plain mode any tag other
            // than the four replaced ones shows as literal text.
            Spanned fromHtml = Html.fromHtml(str);
            knowDialogBinding4.descText.setText(fromHtml);
            return;
        }
        // plain-text mode: turn the simple HTML paragraph and line tags into newlines
        String replace = StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(str, "<p>", ""), "</p>", "\n"), "<br>", "\n"), "<br />", "\n");
        KnowDialogBinding knowDialogBinding5 = this.binding;
        if (knowDialogBinding5 == null) {
            app.checks.AppUtils.throwUninitialized("binding");
            throw null;
        }
        // Example: <p>A</p><p>B<br>C</p> becomes A, then B, then C on separate lines with a
        // trailing newline, because </p> and <br> each become a newline and <p> is removed.
        knowDialogBinding5.descText.setText(replace);
    }
}
