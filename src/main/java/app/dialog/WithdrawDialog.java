/*
 * Dialog telling the user that an amount is waiting to be withdrawn, with the amount shown in a
 * highlight colour. The constructor stores amount and account and inflates the layout. onCreate
 * sets the content, builds the highlighted text and wires the close and receive images to
 * DialogClickListener3 with indices 0 and 1 on this dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;

import cc.youshu.gongdu.R;

import app.binding.ReceiveDialogBinding;
import logging.LogBuilder;
import app.ui.listener.OwnerRef;
import app.ui.AppUtils;

public final class WithdrawDialog extends Dialog {
    /**
     * The raw value given to the constructor; onCreate formats it through AppUtils.formatCents.
     */
    public final int amount;
    public final OwnerRef account;
    public final ReceiveDialogBinding binding;

    public WithdrawDialog(Context context, int amount, OwnerRef account) {
        super(context, R.style.a4q);
        this.amount = amount;
        this.account = account;
        ReceiveDialogBinding inflate = ReceiveDialogBinding.inflate(LayoutInflater.from(context));
        app.checks.AppUtils.checkNotNullExpressionValue(inflate, "inflate(...)");
        // The layout is inflated in the constructor, but it only becomes the dialog's content in
        // onCreate.
        this.binding = inflate;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ReceiveDialogBinding receiveDialogBinding = this.binding;
        setContentView(receiveDialogBinding.rootView);
        String amountText = AppUtils.formatCents(this.amount);
        // If formatCents returns X, the body reads 您有X元待提现 and the highlight covers X元, drawn in
        // the opaque colour #FFFF2442.
        SpannableString highlightedText = AppUtils.highlightText(LogBuilder.join("您有", amountText, "元待提现"), amountText.concat("元"), Color.parseColor("#FFFF2442"), null, 24);
        receiveDialogBinding.bodyTv.setText(highlightedText);
        receiveDialogBinding.closeIv.setOnClickListener(new DialogClickListener3(this, 0));
        receiveDialogBinding.receiveIv.setOnClickListener(new DialogClickListener3(this, 1));
    }
}
