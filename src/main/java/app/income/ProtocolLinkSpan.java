/*
 * Clickable span that asks CommonApi for article 4 when tapped. It passes no callback and ignores
 * taps that isRapidRepeat(1000) reports as repeats.
 */
package app.income;

import android.text.style.ClickableSpan;
import android.view.View;

import app.ad2.CommonApi;
import app.checks.AppUtils;

public final class ProtocolLinkSpan extends ClickableSpan {
    public final int kind;

    public ProtocolLinkSpan(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
          // Both kinds behave the same; kind changes nothing in what a tap does.
          switch (kind) {
            case 0: {
                AppUtils.checkNotNullParameter(view, "p0");
                if (!app.ui.AppUtils.isRapidRepeat(1000)) {
                    CommonApi.getArticleInfo(4, null);
                }
                return;
            }
            default: {
                AppUtils.checkNotNullParameter(view, "p0");
                if (!app.ui.AppUtils.isRapidRepeat(1000)) {
                    CommonApi.getArticleInfo(4, null);
                }
            }
        }
    }
}
