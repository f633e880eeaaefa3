/*
 * Click handler for an item in an ActivityBlockListView. It captures the list view, the clicked
 * item and a position, and on click opens that item through the list view.
 */
package app.shortvideo;

import android.view.View;

import app.checks.AppUtils;

import com.cylatia.gongduhaoshu.bean.ActivityBlockItemBean;
import com.cylatia.gongduhaoshu.view.ActivityBlockListView;

public final class ActivityBlockClickListener implements View.OnClickListener {

    public final int position;
    public final ActivityBlockListView listView;
    public final ActivityBlockItemBean item;

    public ActivityBlockClickListener(ActivityBlockListView activityBlockListView, ActivityBlockItemBean activityBlockItemBean, int position) {
        this.position = position;
        this.listView = activityBlockListView;
        this.item = activityBlockItemBean;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        ActivityBlockListView activityBlockListView = this.listView;
        ActivityBlockItemBean activityBlockItemBean = this.item;
        // Both branches null-check the captured view and item and then call openItem with the same
        // item, so the position value does not change the outcome. For example, position 0 and
        // position 3 both open the captured item.
        switch (position) {
            case 0:
                int index = ActivityBlockListView.DEFAULT_INDEX;
                AppUtils.checkNotNullParameter(activityBlockListView, "this$0");
                AppUtils.checkNotNullParameter(activityBlockItemBean, "$item");
                activityBlockListView.openItem(activityBlockItemBean);
                return;
            default:
                int otherIndex = ActivityBlockListView.DEFAULT_INDEX;
                AppUtils.checkNotNullParameter(activityBlockListView, "this$0");
                AppUtils.checkNotNullParameter(activityBlockItemBean, "$item");
                activityBlockListView.openItem(activityBlockItemBean);
                return;
        }
    }
}
