// Stand-in for the permission-explanation popup the app takes from another code base: a
// BasePopupWindow showing a list (listView) of why each permission is asked for (adapter).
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
        setContentView(listView);
    }
}
