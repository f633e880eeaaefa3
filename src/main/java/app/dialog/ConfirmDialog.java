/*
 * Implements three dialogs selected by mode, each built by its own constructor and storing views
 * and callbacks in the shared Object fields. Mode 0 takes an activity, keeps an article observer
 * in binding, and wires a body layout with buy and close buttons in onCreate. Mode 1 builds an
 * overlay-permission prompt in show(), sized in dp and centred over a dimmed background. Mode 2
 * inflates a confirm binding at construction and fills its title, message and button text in
 * onCreate. The casts in each branch hold only for that mode's constructor.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cc.youshu.gongdu.R;

import app.binding.DialogConfirmBinding;
import app.binding.OverlayPermissionDialogBinding;
import app.checks.AppUtils;
import app.income.IncomeTaskRunner;

import kotlin.jvm.functions.Function0;

public final class ConfirmDialog extends Dialog {
    public static final int $stable = 0;
    // Selects the layout built in onCreate/show; the fields below are reused per mode
    public int mode;
    /**
     * Mode 0: the hosting activity; modes 1 and 2: the title text.
     */
    public final Object title;
    public Object message;
    public Object confirmText;
    public Object onConfirm;
    /**
     * Mode 0: an ArticleObserver; mode 1: the overlay binding, null until the first show(); mode
     * 2: the confirm binding inflated in the constructor.
     */
    public Object binding;

    /**
     * Mode 1 constructor; any text left null keeps the layout's own text when show() builds the
     * view.
     */
    public ConfirmDialog(Context context, CharSequence title, CharSequence message, CharSequence confirmText, Function0 onConfirm) {
        super(context, R.style.a4q);
        this.mode = 1;
        AppUtils.checkNotNullParameter(context, "context");
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.onConfirm = onConfirm;
    }

    // Bits set in defaultMask make the matching argument fall back to null
    public ConfirmDialog(Context context, String title, String message, Function0 onConfirm, int defaultMask) {
        // Example: a mask of 6 sets bits 2 and 4, so title and message become null while onConfirm
        // is kept; confirmText is always null through this constructor.
        this(context, (defaultMask & 2) != 0 ? null : title, (defaultMask & 4) != 0 ? null : message, (CharSequence) null, (defaultMask & 16) != 0 ? null : onConfirm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (mode) {
            case 0: {
                super.onCreate(savedInstanceState);
                Window window = this.getWindow();
                if (window != null) {
                    // Mode 0 keeps the activity in title, and its resources supply the window
                    // background.
                    window.setBackgroundDrawable(((Activity) this.title).getResources().getDrawable(R.color.rj, null));
                }

                this.setContentView(R.layout.co);
                this.setCanceledOnTouchOutside(false);
                View bodyView = this.findViewById(R.id.body_view);
                AppUtils.checkNotNullExpressionValue(bodyView, "findViewById(...)");
                // From here on, message, confirmText and onConfirm hold views instead of the
                // constructor values.
                this.message = (LinearLayout) bodyView;
                View titleView = this.findViewById(R.id.title_tv);
                AppUtils.checkNotNullExpressionValue(titleView, "findViewById(...)");
                this.confirmText = (TextView) titleView;
                View bodyText = this.findViewById(R.id.body_tv);
                AppUtils.checkNotNullExpressionValue(bodyText, "findViewById(...)");
                this.onConfirm = (TextView) bodyText;
                ((ImageView) this.findViewById(R.id.buy_bt)).setOnClickListener(new DismissClickListener2(this, 0));
                ((ImageView) this.findViewById(R.id.close_iv)).setOnClickListener(new DismissClickListener2(this, 1));
                return;
            }
            // Mode 2's binding was inflated in the constructor, so only the texts and listeners
            // remain to set.
            case 2:
                super.onCreate(savedInstanceState);
                this.setContentView(((DialogConfirmBinding) this.binding).getRoot());
                this.setCanceledOnTouchOutside(true);
                ((DialogConfirmBinding) this.binding).titleTv.setText((String) this.title);
                ((DialogConfirmBinding) this.binding).messageTv.setText((String) this.message);
                ((DialogConfirmBinding) this.binding).confirmTv.setText((String) this.confirmText);
                ((DialogConfirmBinding) this.binding).confirmFl.setOnClickListener(new ConfirmDismissListener(this, 0));
                ((DialogConfirmBinding) this.binding).closeIv.setOnClickListener(new ConfirmDismissListener(this, 1));
                return;
            // Mode 1 sets its content view in show() before super.show() runs onCreate, so nothing
            // more is done here.
            default:
                super.onCreate(savedInstanceState);
                return;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        switch (mode) {
            case 1:
                // The view is built only on the first show(); later calls reuse the binding and
                // just show again.
                if ((OverlayPermissionDialogBinding) this.binding == null) {
                    OverlayPermissionDialogBinding inflated = OverlayPermissionDialogBinding.inflate(LayoutInflater.from(this.getContext()));
                    AppUtils.checkNotNullExpressionValue(inflated, "inflate(...)");
                    this.binding = inflated;
                    this.setContentView(inflated.getRoot());
                    this.setCancelable(true);
                    this.setCanceledOnTouchOutside(true);
                    Window window = this.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams params = window.getAttributes();
                        float density = this.getContext().getResources().getDisplayMetrics().density;
                        // 287 x 180 dp, rounded to the nearest pixel. At density 2.75, 287 * 2.75
                        // + 0.5 = 789.75 gives 789 px wide, and 180 * 2.75 + 0.5 = 495.5 gives 495
                        // px high.
                        params.width = (int) (287.0F * density + 0.5F);
                        params.height = (int) (180.0F * density + 0.5F);
                        // 17 is Gravity.CENTER.
                        params.gravity = 17;
                        window.setAttributes(params);
                        window.setWindowAnimations(0);
                        // 2 is FLAG_DIM_BEHIND; with a dim amount of 0.5, the screen behind is
                        // darkened by half.
                        window.clearFlags(2);
                        window.addFlags(2);
                        window.setDimAmount(0.5F);
                    }

                    OverlayPermissionDialogBinding overlayBinding = (OverlayPermissionDialogBinding) this.binding;
                    if (overlayBinding == null) {
                        AppUtils.throwUninitialized("binding");
                    }

                    overlayBinding.cancelButton.setOnClickListener(new DismissThenCallbackClickListener(this, 0));
                    overlayBinding = (OverlayPermissionDialogBinding) this.binding;
                    if (overlayBinding == null) {
                        AppUtils.throwUninitialized("binding");
                    }

                    overlayBinding.openButton.setOnClickListener(new DismissThenCallbackClickListener(this, 1));

                    CharSequence titleText = (CharSequence) this.title;
                    // Each text below replaces the layout's default only when it was passed as
                    // non-null.
                    if (titleText != null) {
                        OverlayPermissionDialogBinding current = (OverlayPermissionDialogBinding) this.binding;
                        if (current == null) {
                            AppUtils.throwUninitialized("binding");
                        }

                        current.messageText.setText(titleText);
                    }

                    CharSequence messageText = (CharSequence) this.message;
                    if (messageText != null) {
                        OverlayPermissionDialogBinding current = (OverlayPermissionDialogBinding) this.binding;
                        if (current == null) {
                            AppUtils.throwUninitialized("binding");
                        }

                        current.openButton.setText(messageText);
                    }

                    CharSequence confirmLabel = (CharSequence) this.confirmText;
                    if (confirmLabel != null) {
                        OverlayPermissionDialogBinding current = (OverlayPermissionDialogBinding) this.binding;
                        if (current == null) {
                            AppUtils.throwUninitialized("binding");
                        }

                        current.cancelButton.setText(confirmLabel);
                    }
                }

                super.show();
                return;
            default:
                super.show();
                return;
        }
    }

    public ConfirmDialog(Context context, String message,
                         IncomeTaskRunner onConfirm) {
        super(context, R.style.a4q);
        this.mode = 2;
        AppUtils.checkNotNullParameter(context, "context");
        // Mode 2 fixes the title and the button text; only the message and the callback come from
        // the caller.
        title = "提示";
        this.message = message;
        confirmText = "重新认证并签约";
        this.onConfirm = onConfirm;
        // Inflated here so that onCreate can set its root as the content view directly.
        DialogConfirmBinding confirmBinding = DialogConfirmBinding.inflate(LayoutInflater.from(context));
        AppUtils.checkNotNullExpressionValue(confirmBinding, "inflate(...)");
        binding = confirmBinding;
    }

    public ConfirmDialog(FragmentActivity activity) {
        super(activity);
        this.mode = 0;
        this.title = activity;
        // In this mode binding holds an ArticleObserver, not a view binding.
        binding = new ArticleObserver(this, 0);
    }

    /** Mode 1 with the cancel button keeping its layout text: title fills the message line, message labels the open button. */
    public ConfirmDialog(Context context, CharSequence title, CharSequence message, Function0 onConfirm) {
        this(context, title, message, (CharSequence) null, onConfirm);
    }

    public static final int DEFAULT_MODE = 0;
}
