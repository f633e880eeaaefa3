/*
 * Each click calls SystemWebViewActivity.onCloseClicked with the page and the clicked view,
 * whatever value action holds.
 */
package listeners;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.webview.SystemWebViewActivity;

public final class ClickHandler implements View.OnClickListener {
    public final SystemWebViewActivity activity;
    public final int action;

    public ClickHandler(SystemWebViewActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        SystemWebViewActivity.onCloseClicked(activity, v);
    }
}
