/*
 * Hosts a RecyclerView of task items backed by TaskListAdapter. submitBenefitList gives the
 * adapter its callback and a new list. setShowGuide sets the guide flag on items whose task id
 * matches and clears it on the rest. Only the positions whose flag changed are redrawn.
 */
package com.cylatia.gongduhaoshu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.TaskListItemBean;

import app.checks.AppUtils;
import kotlin.collections.CollectionsKt;

import app.adapter.BaseListAdapter;

import app.feed.TaskListAdapter;

import benefit.BenefitCallback;

import java.util.ArrayList;

public final class CommonBenefitView extends FrameLayout {
    public final RecyclerView recyclerView;
    /**
     * Created in the constructor and used by every method, so it is set before any call.
     */
    public final TaskListAdapter commonBenefitAdapter;


    public CommonBenefitView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflated with attachToRoot true; the RecyclerView is then found inside the layout.
        View inflate = LayoutInflater.from(context).inflate(R.layout.ku, this, true);
        View findViewById = inflate.findViewById(R.id.recyclerView);
        AppUtils.requireNotNull(findViewById, "findViewById(...)");
        recyclerView = (RecyclerView) findViewById;
        // The list takes no part in nested scrolling with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, the notifyItemChanged calls in setShowGuide redraw rows without a
        // change animation.
        recyclerView.setItemAnimator(null);
        commonBenefitAdapter = new TaskListAdapter();
        recyclerView.setAdapter(commonBenefitAdapter);
    }


    public final void submitBenefitList(ArrayList bean, BenefitCallback callback) {
        AppUtils.checkNotNullParameter(bean, "bean");
        TaskListAdapter taskListAdapter = this.commonBenefitAdapter;
        if (taskListAdapter == null) {
            AppUtils.throwUninitialized("commonBenefitAdapter");
            throw null;
        }
        // The callback is stored before submitList so that it is already set when the new items
        // bind.
        taskListAdapter.dialogHelper = callback;
        TaskListAdapter taskListAdapter2 = this.commonBenefitAdapter;
        if (taskListAdapter2 == null) {
            AppUtils.throwUninitialized("commonBenefitAdapter");
            throw null;
        }
        taskListAdapter2.submitList(bean);
    }

    public final void setShowGuide(String taskId) {
        AppUtils.checkNotNullParameter(taskId, "taskId");
        ArrayList<Integer> callbacks = new ArrayList<>();
        int i = 0;
        BaseListAdapter baseListAdapter = this.commonBenefitAdapter;
        if (baseListAdapter == null) {
            AppUtils.throwUninitialized("commonBenefitAdapter");
            throw null;
        }
        for (Object obj : baseListAdapter.getItems()) {
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            TaskListItemBean taskListItemBean = (TaskListItemBean) obj;
            // An item with a null task id never matches.
            boolean equals = taskId.equals(taskListItemBean.getTask_id());
            // Only changed items are recorded. If the guide was on item 2 and taskId matches item
            // 4, positions 2 and 4 are redrawn.
            if (taskListItemBean.isShowGuide() != equals) {
                taskListItemBean.setShowGuide(equals);
                callbacks.add(Integer.valueOf(i));
            }
            i++;
        }
        // Notifies only after every flag is updated, so each redrawn row sees its final state.
        for (Integer num : callbacks) {
            RecyclerView.Adapter adapter = this.commonBenefitAdapter;
            if (adapter == null) {
                AppUtils.throwUninitialized("commonBenefitAdapter");
                throw null;
            }
            adapter.notifyItemChanged(num.intValue());
        }
    }
}
