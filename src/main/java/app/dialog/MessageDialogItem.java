/*
 * Dialog fragment with a title, a message and two buttons, whose views come from the binding the
 * base class fills using CommonDialogInflater. initData copies the constructor's texts into that
 * binding and gives the left and right buttons DialogClickListener2 handlers with kinds 0 and 1;
 * the other two hooks do nothing.
 */
package app.dialog;

import android.widget.TextView;

import app.binding.TwoButtonDialogBinding;
import app.listener.DialogCallback;
import app.viewmodel.BaseComponent;
import app.viewmodel.BaseDialogFragment;

public final class MessageDialogItem extends BaseDialogFragment {
    public final String buttonText;
    public final DialogCallback callback;
    public final String message;
    public final String title;

    public MessageDialogItem(String title, String message, String str, DialogCallback dialogCallback) {
        super(CommonDialogInflater.instance, BaseComponent.class);
        this.title = title;
        this.message = message;
        this.buttonText = str;
        this.callback = dialogCallback;
    }

    @Override
    public final void initData() {
        TwoButtonDialogBinding twoButtonDialogBinding = (TwoButtonDialogBinding) this.binding;
        // With no binding yet the method sets nothing, so no text or click handler is installed.
        if (twoButtonDialogBinding != null) {
            twoButtonDialogBinding.titleText.setText(this.title);
            twoButtonDialogBinding.contentText.setText(this.message);
            String str = this.buttonText;
            // A null button text falls back to a fixed default label; an empty string is kept as
            // given.
            if (str == null) {
                str = "确认";
            }
            TextView textView = twoButtonDialogBinding.rightButton;
            textView.setText(str);
            twoButtonDialogBinding.leftButton.setOnClickListener(new DialogClickListener2(this, 0));
            textView.setOnClickListener(new DialogClickListener2(this, 1));
        }
    }

    @Override
    public final void initListeners() {
    }

    @Override
    public final void initViews() {
    }
}
