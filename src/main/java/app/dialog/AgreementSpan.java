/*
 * Makes a clickable text span for the agreement links in the privacy dialog. The link type picks
 * which article page opens on a click, and both types draw the text in the same color with no
 * underline.
 */
package app.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cylatia.gongduhaoshu.activity.webview.WebViewOnlyShowActivity;

import app.webview.WebViewOnlyLauncher;
import app.checks.AppUtils;

public final class AgreementSpan extends ClickableSpan {
    /**
     * 0 selects the first article type; any other value falls through to the default branch and
     * selects the second.
     */
    public final int linkType;
    public final PrivacyPolicyDialog dialog;

    public AgreementSpan(PrivacyPolicyDialog privacyPolicyDialog, int i) {
        this.linkType = i;
        this.dialog = privacyPolicyDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.linkType;
        PrivacyPolicyDialog privacyPolicyDialog = this.dialog;
        switch (i) {
            case 0:
                AppUtils.checkNotNullParameter(view, "widget");
                // getActivity returns null when the fragment is no longer attached, and then the
                // click does nothing.
                FragmentActivity activity = privacyPolicyDialog.getActivity();
                if (activity != null) {
                    WebViewOnlyShowActivity.Companion.getClass();
                    WebViewOnlyLauncher.openUrl(activity, "/article?article_type=1");
                    return;
                }
                return;
            default:
                AppUtils.checkNotNullParameter(view, "widget");
                FragmentActivity activity2 = privacyPolicyDialog.getActivity();
                if (activity2 != null) {
                    WebViewOnlyShowActivity.Companion.getClass();
                    // Same flow as case 0, but with article_type=2 in the path.
                    WebViewOnlyLauncher.openUrl(activity2, "/article?article_type=2");
                    return;
                }
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.linkType) {
            case 0:
                AppUtils.checkNotNullParameter(textPaint, "ds");
                // The parent runs first so the span gets its default link styling, and then the
                // color is replaced and the underline is turned off.
                super.updateDrawState(textPaint);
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
