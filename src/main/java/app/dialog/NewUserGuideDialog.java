/*
 * Serves two layouts from one dialog class, chosen by mode. Mode 0 shows the guide layout, whose
 * claim and close views are wired to NewUserGuideClickListener. Any other mode shows a
 * wrap-content layout centered on screen with its own window animation. The mode picks the theme
 * in the constructor and is read again in onCreate to pick the layout.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.checks.AppUtils;

import cc.youshu.gongdu.R;

public final class NewUserGuideDialog extends Dialog {
    public static final int DEFAULT_MODE = 0;
    public final int mode;

    public NewUserGuideDialog(Context context, int mode) {
        // Theme 0 is the default theme, as used by Dialog(Context)
        super(context, mode == 1 ? R.style.i4 : 0);
        this.mode = mode;
        // Mode 1 can be cancelled, for example with back, but not by touching outside. The context
        // null check runs only for other modes, after super has already received the context.
        if (mode == 1) {
            setCancelable(true);
            setCanceledOnTouchOutside(false);
            return;
        }
        AppUtils.checkNotNullParameter(context, "context");
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        switch (this.mode) {
            case 0:
                super.onCreate(bundle);
                Window window = getWindow();
                if (window != null) {
                    // A color resource is set as the window background before the content view is
                    // added.
                    window.setBackgroundDrawable(getContext().getResources().getDrawable(R.color.rj, null));
                }
                setContentView(R.layout.cu);
                setCanceledOnTouchOutside(false);
                ((FrameLayout) findViewById(R.id.newUserRedPkgGuidePopBtnClaim)).setOnClickListener(new NewUserGuideClickListener(this, 0));
                ((ImageView) findViewById(R.id.newUserRedPkgGuidePopBtnClose)).setOnClickListener(new NewUserGuideClickListener(this, 1));
                break;
            default:
                super.onCreate(bundle);
                setContentView(R.layout.nc);
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                // -2 is WRAP_CONTENT for both sizes and 17 is Gravity.CENTER, so the window sizes
                // to its content in the middle of the screen. The edited attributes take effect
                // once they are set back on the window below.
                attributes.width = -2;
                attributes.height = -2;
                attributes.gravity = 17;
                getWindow().setWindowAnimations(R.style.i9);
                getWindow().setAttributes(attributes);
                break;
        }
    }
}
