/*
 * Shows how many days remain on a membership, colouring the count by how few days are left.
 * onShowCallback runs each time the dialog is shown. The close and renew views get
 * DialogClickListener actions 0 and 1, and views missing from the layout are skipped rather than
 * causing a failure.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import cc.youshu.gongdu.R;

import app.api.EmptyCallback;
import app.checks.AppUtils;

import kotlin.jvm.functions.Function0;

public final class VipExpireDialog extends Dialog {
    public final int daysLeft;
    public final Function0 onShowCallback;

    public TextView vipExpireTitle;
    public ImageView closeIcon;
    public TextView renewButton;

    public VipExpireDialog(Context context, int daysLeft) {
        super(context, R.style.a4q);
        // Through this constructor the show callback is always EmptyCallback.instance.
        EmptyCallback callback = EmptyCallback.instance;
        AppUtils.checkNotNullParameter(context, "context");
        this.daysLeft = daysLeft;
        this.onShowCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.d8);
        this.setCanceledOnTouchOutside(false);
        this.vipExpireTitle = (TextView) this.findViewById(R.id.vipExpireTitleTxt);
        this.closeIcon = (ImageView) this.findViewById(R.id.vipExpireCloseIcon);
        this.renewButton = (TextView) this.findViewById(R.id.vipExpireRenewBtn);
        TextView titleView = this.vipExpireTitle;
        if (titleView != null) {
            // Negative counts are shown as 0; for example, daysLeft -3 displays "0" in the
            // zero-day colour.
            int days = daysLeft < 0 ? 0 : daysLeft;
            String daysText = String.valueOf(days);
            SpannableStringBuilder builder = new SpannableStringBuilder("会员还有 ").append(daysText).append(" 天到期");
            // The day count starts right after the 5-character prefix
            int end = 5 + daysText.length();
            int color;
            // 0 and 1 days share one colour, 2 days gets a second, and 3 or more the third.
            if (days != 0 && days != 1) {
                if (days == 2) {
                    color = Color.parseColor("#FF8A6A");
                } else {
                    color = Color.parseColor("#28AE68");
                }
            } else {
                color = Color.parseColor("#FF2442");
            }

            // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the count is not
            // coloured.
            builder.setSpan(new ForegroundColorSpan(color), 5, end, 33);
            titleView.setText(builder);
        }

        ImageView closeView = this.closeIcon;
        if (closeView != null) {
            closeView.setOnClickListener(new DialogClickListener(this, 0));
        }

        TextView renewView = this.renewButton;
        if (renewView != null) {
            renewView.setOnClickListener(new DialogClickListener(this, 1));
        }

    }

    @Override
    public void show() {
        // The callback runs after super.show() on every call, not only the first.
        super.show();
        Function0 callback = this.onShowCallback;
        if (callback != null) {
            callback.invoke();
        }

    }
}
