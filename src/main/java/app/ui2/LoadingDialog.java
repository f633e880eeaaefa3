/*
 * Sets up everything in the constructor: layout, loading label and spinner animation, so a new
 * instance is ready to show.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cc.youshu.gongdu.R;

/** The spinning "loading" dialog that a DialogHolder shows. */
public final class LoadingDialog extends Dialog {
    public final DialogHolder holder;

    public LoadingDialog(DialogHolder holder, Activity activity) {
        super(activity, R.style.a4q);
        this.holder = holder;
        setContentView(R.layout.cm);
        // A touch outside the dialog does not dismiss it.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.content_tv)).setText("加载中...");
        ((ImageView) findViewById(R.id.loading_iv)).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bv));
    }
}
