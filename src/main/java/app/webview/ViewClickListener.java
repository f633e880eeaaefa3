/*
 * One click-listener class serves two buttons of MyWebViewActivity. Type 0 calls onBackClicked and
 * any other type calls onCloseClicked, each with the activity and the clicked view.
 */
package app.webview;

import android.view.View;

import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity;

public final class ViewClickListener implements View.OnClickListener {

    public final int type;
    public final MyWebViewActivity activity;

    public ViewClickListener(MyWebViewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                MyWebViewActivity.onBackClicked(activity, v);
                break;
            default:
                MyWebViewActivity.onCloseClicked(activity, v);
                break;
        }
    }
}
