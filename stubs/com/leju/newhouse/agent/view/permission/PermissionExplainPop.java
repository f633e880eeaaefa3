// Stand-in for the permission-explanation popup the app takes from another code base: a
// BasePopupWindow showing a list (listView) of why each permission is asked for (adapter), on a
// white card.
package com.leju.newhouse.agent.view.permission;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import razerdp.basepopup.BasePopupWindow;

public class PermissionExplainPop extends BasePopupWindow {
    public BaseAdapter adapter;
    public ListView listView;

    public PermissionExplainPop(Context context) {
        super(context);
        listView = new ListView(context);
        // a plain card (the app's placeholder panel), so the lines read on their own over the page
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        listView.setBackgroundResource(cc.youshu.gongdu.R.drawable.ph_panel);
        listView.setPadding(pad, pad / 2, pad, pad / 2);
        setContentView(listView);
    }
}
