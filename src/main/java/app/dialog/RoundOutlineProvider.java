/*
 * Supplies a view outline: a rounded rectangle from the top-left corner to the view's current
 * width and height. Its corner radius is 12 dp converted to pixels, so the view can be clipped or
 * shadowed with round corners.
 */
package app.dialog;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Toast;

import app.checks.AppUtils;
import app.core.YuanPriceUtils;

public final class RoundOutlineProvider extends ViewOutlineProvider {
    @Override
    public final void getOutline(View view, Outline outline) {
        AppUtils.checkNotNullParameter(view, "view");
        AppUtils.checkNotNullParameter(outline, "outline");
        int width = view.getWidth();
        int height = view.getHeight();
        Toast toast = YuanPriceUtils.currentToast;
        outline.setRoundRect(0, 0, width, height, app.ui.AppUtils.dpToPx(12.0f));
    }
}
