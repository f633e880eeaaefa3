/*
 * Wraps another ClickableSpan: clicks go to the wrapped span, and the text is drawn in a color
 * looked up from a resource id, with no underline.
 */
package app.core;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.checks.AppUtils;
import app.config.url.AppContextHolder;

public final class ColorClickableSpan extends ClickableSpan {
    public final ClickableSpan span;
    public final int colorRes;

    public ColorClickableSpan(ClickableSpan span, int colorRes) {
        this.span = span;
        this.colorRes = colorRes;
    }

    @Override
    public final void onClick(View p0) {
        AppUtils.checkNotNullParameter(p0, "p0");
        this.span.onClick(p0);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        AppUtils.checkNotNullParameter(ds, "ds");
        // The base call runs first, so the color and underline settings below override what it
        // applied.
        super.updateDrawState(ds);
        ds.setColor(AppContextHolder.getContext().getResources().getColor(this.colorRes));
        ds.setUnderlineText(false);
    }
}
