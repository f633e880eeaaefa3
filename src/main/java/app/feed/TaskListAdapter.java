/*
 * Binds benefit-task rows. Each TaskListItemBean sets a title, an award icon, a status-driven
 * action button and one of three body layouts: a three-slot day card, a plain subtitle, or a row
 * of reading-time cards. Action-5 tasks with a lock time get a CountDownTimer stored as the item
 * view's tag under R.id.guide_view. bindItem cancels any such timer before rebinding and
 * onViewRecycled cancels it when the row leaves, so a countdown never outlives its binding. A
 * guide hand is decided at the end of binding, with later checks overriding earlier ones.
 */
package app.feed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.TaskListItemBean;
import com.cylatia.gongduhaoshu.bean.TaskListSubItemBean;
import com.cylatia.gongduhaoshu.ui.BenefitFragment;
import com.cylatia.gongduhaoshu.view.GuideHandView;

import app.binding.BodyDescBinding;
import app.binding.VipReadGuideBinding;
import benefit.BenefitCallback;
import app.checks.AppUtils;
import app.checks.FileUtils;
import app.core.AppLog;
import app.core.PreferenceStore;
import app.dialog.ItemClickListener;
import app.income.ClickDispatcher;
import logging.LogBuilder;
import app.viewmodel.BindingAdapter;
import app.viewmodel.BindingViewHolder;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TaskListAdapter extends BindingAdapter {

    public BenefitCallback dialogHelper;

    public TaskListAdapter() {
        // bindItem casts every holder's binding to VipReadGuideBinding, so this inflater must
        // produce that binding type.
        super(CommonBenefitInflater.INSTANCE);
    }

    /**
     * Showing delegates to the view's own show(). Hiding sets GONE (8) and clears any running
     * animation so a hidden hand stops animating.
     */
    public static void setGuideVisible(GuideHandView guideHandView, boolean z) {
        if (z) {
            guideHandView.show();
            return;
        }
        guideHandView.setVisibility(8);
        guideHandView.clearAnimation();
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, int position, Object data) {
        BindingViewHolder bindingHolder = (BindingViewHolder) viewHolder;
        TaskListItemBean bean = (TaskListItemBean) data;
        AppUtils.checkNotNullParameter(bindingHolder, "holder");
        // A null bean leaves the row as it was last bound, including any running timer.
        if (bean != null) {
            Object tag = bindingHolder.itemView.getTag(R.id.guide_view);
            CountDownTimer timer = tag instanceof CountDownTimer ? (CountDownTimer) tag : null;
            // Cancelling first stops a countdown started for a previous bean from still writing
            // into this reused row.
            if (timer != null) {
                timer.cancel();
            }
            bindingHolder.itemView.setTag(R.id.guide_view, null);
            // The item view's default tag and the button's tag both carry the task id.
            bindingHolder.itemView.setTag(bean.getTask_id());
            VipReadGuideBinding viewBinding = (VipReadGuideBinding) bindingHolder.binding;
            TextView btn = viewBinding.btn;
            btn.setTag(bean.getTask_id());
            viewBinding.titleTv.setText(bean.getTask_title());
            // The icon is hidden when the award text is empty, but the award-type check just below
            // then sets its final visibility.
            viewBinding.redPackageIv.setVisibility(TextUtils.isEmpty(bean.getAward_text()) ? 8 : 0);
            viewBinding.numDescTv.setText(bean.getAward_text());
            // Task action 14 gets a "[广告]" marker appended and highlighted in red; other actions
            // show the subtitle unchanged.
            viewBinding.subTitleTv.setText(bean.getTask_action() == 14 ? app.ui.AppUtils.highlightText(bean.getSub_title() + "[广告]", "[广告]", Color.parseColor("#FFFF2442"), null, 24) : bean.getSub_title());
            // Award type 3 hides the icon. Type 1 uses mipmap dy and any other type uses cc.
            if (bean.getAward_type() == 3) {
                viewBinding.redPackageIv.setVisibility(8);
            } else {
                viewBinding.redPackageIv.setVisibility(0);
                viewBinding.redPackageIv.setImageDrawable(getContext().getResources().getDrawable(bean.getAward_type() == 1 ? R.mipmap.dy : R.mipmap.cc));
            }
            // Status 1 and 2 attach different click handlers, and status 3 greys the button and
            // removes its listener. Any other status leaves the button as the previous binding
            // left it.
            switch (bean.getUser_status()) {
                case 1:
                    // In status 1, actions 2, 3, 5 and 14 get the ae background with white text;
                    // all other actions get the r background with orange-red text.
                    btn.setBackground(getContext().getResources().getDrawable((bean.getTask_action() == 2 || bean.getTask_action() == 3 || bean.getTask_action() == 5 || bean.getTask_action() == 14) ? R.mipmap.ae : R.mipmap.r, null));
                    btn.setTextColor(Color.parseColor((bean.getTask_action() == 2 || bean.getTask_action() == 3 || bean.getTask_action() == 5 || bean.getTask_action() == 14) ? "#ffffff" : "#FFFF4922"));
                    // The countdown runs only for action 5 with a non-zero lock time. A negative
                    // lock time is reset to 0 on the bean and shows the normal button text.
                    if (bean.getTask_action() != 5 || bean.getLock_second() == 0) {
                        btn.setText(bean.getBtn_text());
                    } else {
                        String taskId = bean.getTask_id();
                        int lockSecond = bean.getLock_second();
                        if (lockSecond <= 0) {
                            bean.setLock_second(0);
                            btn.setText(bean.getBtn_text());
                        } else {
                            // Example: 125 seconds gives 2 minutes and 5 seconds, shown as "2:05",
                            // and the timer runs for 125000 ms.
                            int minutes = lockSecond / 60;
                            minutes = minutes < 0 ? 0 : minutes;
                            int seconds = lockSecond % 60;
                            seconds = seconds < 0 ? 0 : seconds;
                            btn.setText(String.format("%d:%02d", minutes, seconds));
                            CountDownTimer countDownTimer = new TaskCountDownTimer(bindingHolder, taskId, bean, 1000L * lockSecond).start();
                            // Storing the timer on the tag lets the next bind or recycle cancel
                            // it.
                            bindingHolder.itemView.setTag(R.id.guide_view, countDownTimer);
                        }
                    }
                    btn.setOnClickListener(new ItemClickListener(6, bean, viewBinding, this));
                    break;
                case 2:
                    btn.setBackground(getContext().getResources().getDrawable(R.mipmap.ae, null));
                    btn.setTextColor(Color.parseColor("#ffffff"));
                    btn.setText(bean.getBtn_text());
                    btn.setOnClickListener(new ClickDispatcher(24, bean, this));
                    break;
                case 3:
                    btn.setBackground(getContext().getResources().getDrawable(R.mipmap.t, null));
                    btn.setTextColor(Color.parseColor("#FF999999"));
                    btn.setText(bean.getBtn_text());
                    btn.setOnClickListener(null);
                    break;
            }
            // Task "4" with sub-items hides the divider and reading row and fills the three-slot
            // card. Sub-item i goes to slot i, so the three-view lists bound how many sub-items
            // can be shown.
            if (AppUtils.objectsEqual(bean.getTask_id(), "4") && !bean.getItem().isEmpty()) {
                viewBinding.line.setVisibility(8);
                viewBinding.vipReadLl.setVisibility(8);
                viewBinding.itemOne.cvContainer.setVisibility(0);
                List lists = FileUtils.listOf(new TextView[]{viewBinding.itemOne.firstTv, viewBinding.itemOne.secondTv, viewBinding.itemOne.thirdTv});
                List lists2 = FileUtils.listOf(new TextView[]{viewBinding.itemOne.firstDay, viewBinding.itemOne.secondDay, viewBinding.itemOne.thirdDay});
                Iterator<TaskListSubItemBean> it = bean.getItem().iterator();
                int index = 0;
                while (it.hasNext()) {
                    int nextIndex = index + 1;
                    TaskListSubItemBean subItemBean = it.next();
                    ((TextView) lists.get(index)).setTextColor(Color.parseColor(subItemBean.getStatus() == 1 ? "#ffdaa175" : "#ffff3f30"));
                    ((TextView) lists.get(index)).setText(subItemBean.getTitle());
                    ((TextView) lists2.get(index)).setText(subItemBean.getDay());
                    index = nextIndex;
                }
            } else if (!AppUtils.objectsEqual(bean.getTask_id(), "14") || bean.getItem().isEmpty()) {
                // The last row hides its divider but keeps its space (INVISIBLE, 4).
                if (position == getItems().size() - 1) {
                    viewBinding.line.setVisibility(4);
                } else {
                    viewBinding.line.setVisibility(0);
                }
                viewBinding.subTitleTv.setVisibility(0);
                viewBinding.vipReadLl.setVisibility(8);
                viewBinding.itemOne.cvContainer.setVisibility(8);
            } else {
                // Task "14" with sub-items rebuilds its reading cards from scratch on every bind.
                viewBinding.line.setVisibility(4);
                viewBinding.subTitleTv.setVisibility(8);
                viewBinding.itemOne.cvContainer.setVisibility(8);
                viewBinding.vipReadLl.setVisibility(0);
                List<TaskListSubItemBean> itemList = bean.getItem();
                ViewGroup vipReadItemLl = viewBinding.vipReadItemLl;
                AppUtils.requireNotNull(vipReadItemLl, "vipReadItemLl");
                // Clearing first stops cards from an earlier binding of this reused row from
                // piling up.
                vipReadItemLl.removeAllViews();
                // The available width is the screen width minus 72 dp. The context must be an
                // Activity for this cast.
                int space = app.ui.AppUtils.getScreenWidth((Activity) getContext()) - app.ui.AppUtils.dpToPx(72.0f);
                // Example: on a 1080 px screen where dpToPx scales by 3, space is 1080 − 216 = 864
                // and the gap is 30. With four items each card is (864 − 90) / 4 = 193 px. This
                // branch only runs with a non-empty list, so the divisor is at least 1.
                int n = app.ui.AppUtils.dpToPx(10.0f);
                // Items share the available width evenly, with a fixed gap between them
                int itemWidth = (space - ((itemList.size() - 1) * n)) / itemList.size();
                Iterator<TaskListSubItemBean> it2 = itemList.iterator();
                int index2 = 0;
                while (it2.hasNext()) {
                    int nextIndex = index2 + 1;
                    TaskListSubItemBean item = it2.next();
                    BodyDescBinding bodyDescItemBinding = BodyDescBinding.inflate(LayoutInflater.from(getContext()));
                    AppUtils.requireNotNull(bodyDescItemBinding, "inflate(...)");
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    // The first card has no left margin and the others get 10 dp, matching the gap
                    // subtracted in the width formula.
                    if (index2 > 0) {
                        layoutParams.leftMargin = app.ui.AppUtils.dpToPx(10.0f);
                    } else {
                        layoutParams.leftMargin = 0;
                    }
                    layoutParams.width = itemWidth;
                    // Gravity 17 is CENTER; both dimensions start as WRAP_CONTENT (-2) before the
                    // width is fixed.
                    layoutParams.gravity = 17;
                    int status = item.getStatus();
                    TextView descTv = bodyDescItemBinding.descTv;
                    Drawable drawable;
                    int textColor;
                    int iconRes;
                    // Status 2 and the default branch treat day as seconds and show whole minutes,
                    // so "1800" becomes "30分钟"; non-numeric text there throws
                    // NumberFormatException. Status 3 shows the day text unchanged.
                    if (status == 2) {
                        drawable = getContext().getResources().getDrawable(R.mipmap.ay, null);
                        AppUtils.requireNotNull(drawable, "getDrawable(...)");
                        textColor = Color.parseColor("#FFFFFFFF");
                        descTv.setText(Integer.parseInt(item.getDay()) / 60 + "分钟");
                        iconRes = R.mipmap.cc;
                    } else if (status == 3) {
                        drawable = getContext().getResources().getDrawable(R.mipmap.b7, null);
                        AppUtils.requireNotNull(drawable, "getDrawable(...)");
                        textColor = Color.parseColor("#99FFFFFF");
                        descTv.setText(item.getDay());
                        iconRes = R.mipmap.f3;
                    } else {
                        drawable = getContext().getResources().getDrawable(R.mipmap.ax, null);
                        AppUtils.requireNotNull(drawable, "getDrawable(...)");
                        textColor = Color.parseColor("#FFFF9052");
                        descTv.setText(Integer.parseInt(item.getDay()) / 60 + "分钟");
                        iconRes = R.mipmap.cd;
                    }
                    bodyDescItemBinding.bodyFl.setBackground(drawable);
                    TextView bodyTv = bodyDescItemBinding.bodyTv;
                    bodyTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconRes, 0, 0);
                    bodyTv.setTextColor(textColor);
                    bodyTv.setText(item.getTitle());
                    View root = bodyDescItemBinding.rootView;
                    // The inflated card has no parent, so these params fully define its size and
                    // margin in the row.
                    root.setLayoutParams(layoutParams);
                    vipReadItemLl.addView(root);
                    index2 = nextIndex;
                }
            }
            GuideHandView guideView = viewBinding.guideView;
            AppUtils.requireNotNull(guideView, "guideView");
            // This first decision from the bean's flag can be overridden by the two checks below.
            setGuideVisible(guideView, bean.isShowGuide());
            if (bean.getUser_status() == 2) {
                // This applies only to status-2 tasks whose own guide has been neither shown nor
                // clicked.
                if (!PreferenceStore.isGuided(bean.getTask_action()) && !PreferenceStore.isClicked(bean.getTask_action())) {
                    // Show the guide only if no earlier pending task still waits for its guide or click
                    Iterator it3 = BenefitFragment.taskStatusMap.entrySet().iterator();
                    // z2 ends true only if the map has at least one entry and no lower-keyed
                    // status-2 task is both unguided and unclicked; an empty map leaves it false
                    // and hides the guide. Example: action 7 with map {3:2, 7:2}, where key 3 is
                    // neither guided nor clicked, gives false.
                    boolean z2 = false;
                    while (it3.hasNext()) {
                        Map.Entry entry = (Map.Entry) it3.next();
                        int key = ((Number) entry.getKey()).intValue();
                        int value = ((Number) entry.getValue()).intValue();
                        if (key < bean.getTask_action() && value == 2) {
                            StringBuilder builder = LogBuilder.builder("taskAction:", key, " --- isGuide:");
                            AppLog.logError(builder.append(PreferenceStore.isGuided(key)).append(" -- isClick:").append(PreferenceStore.isClicked(key)).toString());
                            if (!PreferenceStore.isGuided(key) && !PreferenceStore.isClicked(key)) {
                                z2 = false;
                                break;
                            }
                        }
                        z2 = true;
                    }
                    setGuideVisible(guideView, z2);
                }
            }
            // Task "5" is decided last, so this wins. The guide shows only when the status is not
            // 3 and no lock time remains.
            if (AppUtils.objectsEqual(bean.getTask_id(), "5")) {
                setGuideVisible(guideView, (bean.getUser_status() == 3 || bean.getLock_second() != 0) ? false : true);
            }
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Recycling cancels the row's timer and clears both tags, so the view carries no stale
        // countdown or task id to its next position.
        AppUtils.checkNotNullParameter(viewHolder, "holder");
        super.onViewRecycled(viewHolder);
        Object tag = viewHolder.itemView.getTag(R.id.guide_view);
        CountDownTimer timer = tag instanceof CountDownTimer ? (CountDownTimer) tag : null;
        if (timer != null) {
            timer.cancel();
        }
        viewHolder.itemView.setTag(R.id.guide_view, null);
        viewHolder.itemView.setTag(null);
    }
}
