/*
 * A clickable link span used in the privacy dialog, where each tap opens an article page in the
 * in-app web view. The action value chosen at construction picks the page: 0 opens article_type=1
 * and any other value opens article_type=2. Both kinds of link are drawn with the same styling.
 */
package app.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.checks.AppUtils;
import app.webview.WebViewOnlyLauncher;

public final class AgreementLinkSpan extends ClickableSpan {

    /**
     * Only 0 is handled on its own, so every other value behaves like the second link.
     */
    public final int action;
    public final PrivacyDialog owner;

    public AgreementLinkSpan(PrivacyDialog privacyDialog, int i) {
        super();
        this.action = i;
        this.owner = privacyDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AppUtils.checkNotNullParameter(view, "widget");
                FragmentActivity activity = this.owner.getActivity();
                // The owning fragment may be detached when the tap arrives; getActivity then
                // returns null and the tap does nothing.
                if (activity != null) {
                    WebViewOnlyLauncher.openUrl(activity, "/article?article_type=1");
                }
                return;
            default:
                AppUtils.checkNotNullParameter(view, "widget");
                FragmentActivity activity2 = this.owner.getActivity();
                if (activity2 != null) {
                    WebViewOnlyLauncher.openUrl(activity2, "/article?article_type=2");
                }
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.action) {
            case 0:
                AppUtils.checkNotNullParameter(textPaint, "ds");
                super.updateDrawState(textPaint);
                // Both branches paint the text in the same fixed colour. They also turn off the
                // underline that ClickableSpan's default drawing adds, so only the colour sets the
                // link apart.
                textPaint.setColor(-16776961);
                textPaint.setUnderlineText(false);
                return;
            default:
                AppUtils.checkNotNullParameter(textPaint, "ds");
                super.updateDrawState(textPaint);
                textPaint.setColor(-16776961);
                textPaint.setUnderlineText(false);
                return;
        }
    }
}
