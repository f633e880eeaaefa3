/*
 * Click listener for YouzanShopActivity's buttons. Mode 0 forwards the clicked view to the
 * activity's back-button handler, and any other mode forwards it to the close-button handler.
 */
package app.webview;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.webview.YouzanShopActivity;

public final class YouzanClickListener implements View.OnClickListener {

    public final int mode;
    public final YouzanShopActivity activity;

    public YouzanClickListener(YouzanShopActivity youzanShopActivity, int i) {
        this.mode = i;
        this.activity = youzanShopActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is tested, so modes 1 and 5 both close.
        switch (this.mode) {
            case 0:
                YouzanShopActivity.onBackButtonClick(this.activity, view);
                break;
            default:
                YouzanShopActivity.onCloseButtonClick(this.activity, view);
                break;
        }
    }
}
