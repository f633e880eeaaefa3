/*
 * Lets one object serve MineIncomeActivity as its list-item click handler, its BindWxEvent
 * consumer and its activity-result callback. Each entry point passes the held activity and the
 * arguments to the matching static handler on MineIncomeActivity.
 */
package app.income;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity;

import app.adapter.BaseListAdapter;
import app.adapter.ItemClickCallback;
import app.event.Callback2;
import app.ui.BindWxEvent;

public final class MineIncomeCallback implements ItemClickCallback, Callback2, ActivityResultCallback {
    public final MineIncomeActivity activity;

    public MineIncomeCallback(MineIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onItemClick(BaseListAdapter adapter, View view, int i) {
        MineIncomeActivity.handleItemClick(this.activity, adapter, view, i);
	}

    @Override
	public final void accept(Object obj) {
        // The event is cast without a check, so this consumer must be registered only for
        // BindWxEvent values.
        MineIncomeActivity.handleBindWxEvent(this.activity, (BindWxEvent) obj);
	}

    @Override
	public final void onActivityResult(Object obj) {
        // The result is cast to ActivityResult, matching a launcher that returns plain activity
        // results.
        MineIncomeActivity.handleActivityResult(this.activity, (ActivityResult) obj);
	}
}
