/*
 * Routes the outcome of asynchronous requests to screens, dialogs, views and view models, choosing
 * the handling branch from an integer kind fixed when the dispatcher is built. The same kind is
 * switched on again in onSuccess, in fail and in the three handle methods that onSuccess delegates
 * to: book info goes to handleBookInfo, user info to handleUserInfo, and plain strings to
 * handleString. The untyped target and payload fields are cast per kind, so the caller must pair
 * each kind with the right object types. Any throwable raised while handling, including checked
 * JSON errors, is rethrown unwrapped through rethrow.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.activity.main.MainActivity;
import com.cylatia.gongduhaoshu.activity.player.LandscapeVideoPlayerActivity;
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity;
import com.cylatia.gongduhaoshu.bean.BookBean;
import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.cylatia.gongduhaoshu.bean.CollectItemBean;
import com.cylatia.gongduhaoshu.bean.CustomerServiceBean;
import com.cylatia.gongduhaoshu.bean.GoodsInfoDataBean;
import com.cylatia.gongduhaoshu.bean.LocalCoinProgressBean;
import com.cylatia.gongduhaoshu.bean.NewUserBenefitDataBean;
import com.cylatia.gongduhaoshu.bean.ReadBookBenefitDataBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.TaskData;
import com.cylatia.gongduhaoshu.bean.TaskListItemBean;
import com.cylatia.gongduhaoshu.bean.TaskListSubItemBean;
import com.cylatia.gongduhaoshu.bean.UserInfoBean;
import com.cylatia.gongduhaoshu.bean.UserInfoWindowBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.bean.VipInviteListBean;
import com.cylatia.gongduhaoshu.view.CoinReceiveView;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import app.adapter2.VideoChapterAdapter;
import app.ad2.CommonApi;
import app.ad2.LiveRoomViewModel;
import app.ad2.VipViewModel;
import app.ad2.WebRepository;
import app.benefit2.IncomeViewModel;
import app.binding.AudioPlayerBinding;
import app.checks.AppUtils;
import app.collections.CollectionUtils2;
import app.config.url.AppContextHolder;
import app.core.AppLog;
import app.core.LocationHelper;
import app.core.PreferenceStore;
import app.core.ReadStateCallback;
import app.core.TaskCoinCache;
import app.dialog.EpisodeItemClickListener;
import app.dialog.NewUserGuideDialog;
import app.dialog.PopupDialog;
import app.dialog.RewardDialog;
import app.dialog.ScrollOrExposeTask;
import app.dialog.VideoDialog;
import app.util.JsonBuilder;
import logging.LogBuilder;
import app.network2.ResultCallback;
import app.player2.VideoPlayerLauncher;
import app.text.NumberParser;
import app.text.StringUtils;
import app.text.StringUtils2;
import app.ui.MathUtils;
import ui.ToastUtils;
import app.tuple.KeyValuePair;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance serves one request and carries its context in target and payload; handing a kind
 * objects of other types only fails, with a ClassCastException, when the callback fires.
 */
public final class CallbackDispatcher implements ResultCallback {
    /**
     * Kinds 0 to 12 have their own success and failure branches; any other value takes the default
     * branches, which treat target as a SuperShortVideoView.
     */
    public final int kind;
    /**
     * Second context object, cast per kind: for example a goods id string for kind 3, an Activity
     * for kind 7, a LocationHelper for kind 9, and an optional chained callback or Function0 for
     * kinds 1 and 8.
     */
    public final Object payload;
    /**
     * First context object, cast per kind: for example a VipViewModel for kind 3, a
     * CoinReceiveView for kind 12, a Function1 for kind 0, and the properties JSONObject for kind
     * 9.
     */
    public final Object target;


    /**
     * Stores the three values unchecked; note that target comes before payload here, while the
     * location constructor below takes payload first.
     */
    public CallbackDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onSuccess(Object result) {
        // Any throwable, including JSONException from JSONObject.put or a bad cast, reaches the
        // catch below and is rethrown as is, not wrapped.
        try {
            switch (this.kind) {
                // Kind 0 decides whether the main screen shows a popup; handled in handleUserInfo.
                case 0: {
                    handleUserInfo((UserInfoBean) result);
                    return;
                } case 1: {
                    // Kind 1 tags the bean with the source string held in target, publishes it on
                    // the shared WebRepository.changes LiveData, then passes the same bean on to
                    // the optional chained callback.
                    CustomerServiceBean customerServiceBean = (CustomerServiceBean) result;
                    AppUtils.checkNotNullParameter(customerServiceBean, "clazz");
                    customerServiceBean.setFrom((String) this.target);
                    // postValue may be called from any thread and delivers on the main thread, so
                    // observers see the bean after this callback returns.
                    WebRepository.changes.postValue(customerServiceBean);
                    ResultCallback resultCallback = (ResultCallback) this.payload;
                    if (resultCallback != null) {
                        resultCallback.onSuccess(customerServiceBean);
                    }
                    return;
                } case 2: {
                    handleString((String) result);
                    return;
                } case 3: {
                    GoodsInfoDataBean goodsInfoDataBean = (GoodsInfoDataBean) result;
                    AppUtils.checkNotNullParameter(goodsInfoDataBean, "clazz");
                    // Kind 3 hands the goods info to the VIP screen's order result; payload holds
                    // the requested goods id, used only for logging.
                    VipViewModel vipViewModel = (VipViewModel) this.target;
                    String goods_id = (String) this.payload;
                    // setValue delivers synchronously and, per LiveData rules, must run on the
                    // main thread, unlike the postValue calls in the other branches.
                    vipViewModel.orderResult.setValue(goodsInfoDataBean);
                    // The log dereferences getGoods_info(), so a response without goods info
                    // throws here, after orderResult has already been set.
                    CommonApi.sendLog("PayFlow", "goods_info_success", "INFO", "/api/v1/Goods/GoodsInfo", new JSONObject().put("goods_id", goods_id), new JSONObject().put("goods_title", goodsInfoDataBean.getGoods_info().getTitle()));
                    return;
                } case 4: {
                    // Kinds 4, 5 and 6 each have a dedicated branch in handleBookInfo; the cast is
                    // the only shared step.
                    handleBookInfo((BookInfoBean) result);
                    return;
                } case 5: {
                    handleBookInfo((BookInfoBean) result);
                    return;
                } case 6: {
                    handleBookInfo((BookInfoBean) result);
                    return;
                } case 7: {
                    // Kind 7 picks the red-packet task to offer in the new-user guide dialog and
                    // opens a reward dialog for it.
                    NewUserBenefitDataBean newUserBenefitDataBean = (NewUserBenefitDataBean) result;
                    AppUtils.checkNotNullParameter(newUserBenefitDataBean, "clazz");
                    Object obj;
                    // First pass: the first task with action 2, a non-empty id other than "0", and
                    // award type 1.
                    Iterator<TaskListItemBean> it = newUserBenefitDataBean.getTask_list().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            obj = it.next();
                            TaskListItemBean taskListItemBean2 = (TaskListItemBean) obj;
                            if (taskListItemBean2.getTask_action() == 2 && taskListItemBean2.getTask_id().length() > 0 && !AppUtils.objectsEqual(taskListItemBean2.getTask_id(), "0") && taskListItemBean2.getAward_type() == 1) {
                                break;
                            }
                        } else {
                            obj = null;
                            break;
                        }
                    }

                    TaskListItemBean taskListItemBean3 = (TaskListItemBean) obj;
                    // Second pass, used only when the first finds nothing: the same filter but
                    // with any award type other than 1. For tasks [A type 3, B type 1], B wins
                    // even though A comes first.
                    if (taskListItemBean3 == null) {
                        Object obj2;
                        Iterator<TaskListItemBean> it2 = newUserBenefitDataBean.getTask_list().iterator();
                        while (true) {
                            if (it2.hasNext()) {
                                obj2 = it2.next();
                                TaskListItemBean taskListItemBean4 = (TaskListItemBean) obj2;
                                if (taskListItemBean4.getTask_action() == 2 && taskListItemBean4.getTask_id().length() > 0 && !AppUtils.objectsEqual(taskListItemBean4.getTask_id(), "0") && taskListItemBean4.getAward_type() != 1) {
                                    break;
                                }
                            } else {
                                obj2 = null;
                                break;
                            }
                        }

                        taskListItemBean3 = (TaskListItemBean) obj2;
                    }

                    NewUserGuideDialog newUserGuideDialog = (NewUserGuideDialog) this.target;
                    TaskListItemBean item = taskListItemBean3;
                    // With no matching task only a toast is shown; the guide dialog stays open and
                    // no preferences change.
                    if (item == null) {
                        ToastUtils.show("暂无可领取红包");
                    } else {
                        String awardText = item.getAward_text();
                        String awardValue;
                        // A null or all-blank award text ends up as "" and so gives an amount of
                        // 0.
                        if (awardText != null) {
                            awardValue = StringUtils.trim(awardText).toString();
                        } else {
                            awardValue = null;
                        }
                        if (awardValue == null) {
                            awardValue = "";
                        }
                        // Award text such as "x.yy元" is converted to an amount in cents
                        int amountInCents;
                        if (awardValue.length() == 0) {
                            amountInCents = 0;
                        } else {
                            // The currency suffix is removed before splitting on the dot. Example:
                            // "8元" becomes "8", giving one part, yuan 8, no fraction, so
                            // amountInCents is 800.
                            String amountText = StringUtils.trim(StringUtils.replace(awardValue, "元", "")).toString();
                            amountInCents = 0;
                            try {
                                List parts = StringUtils.split(amountText, new String[]{"."}, 0, 6);
                                String yuanPart = (String) CollectionUtils2.getOrNull(0, parts);
                                Integer yuanValue;
                                int yuan;
                                if (yuanPart != null && (yuanValue = NumberParser.toIntOrNull(yuanPart)) != null) {
                                    yuan = yuanValue;
                                } else {
                                    yuan = 0;
                                }
                                // Only the first two characters of the normalized fraction are
                                // parsed, so digits past the cents are dropped, not rounded; a
                                // missing or unparsable fraction counts as 0 cents.
                                String centPart = (String) CollectionUtils2.getOrNull(1, parts);
                                String centDigits;
                                Integer centValue;
                                int cents;
                                if (centPart != null && (centDigits = StringUtils.normalizeFraction(centPart)) != null
                                        && (centValue = NumberParser.toIntOrNull(StringUtils2.take(2, centDigits))) != null) {
                                    cents = centValue;
                                } else {
                                    cents = 0;
                                }
                                // The assignment is the last step in the try, so any exception
                                // raised above leaves amountInCents at 0.
                                amountInCents = yuan * 100 + cents;
                            } catch (Exception e) {
                            }
                        }
                        // A non-empty stored button text overrides the task's own subtitle.
                        String stringValue = PreferenceStore.getStringValue("red_pkg_btn_text");
                        String buttonText = StringUtils.isNullOrEmpty(stringValue) ? item.getSub_title() : stringValue;
                        TaskData taskData = new TaskData(item.getTask_id(), amountInCents, false, buttonText, null, null);
                        // payload is the Activity that hosts the reward dialog; the dialog is
                        // shown before it is bound to the packet data.
                        RewardDialog rewardDialog = new RewardDialog((Activity) this.payload);
                        rewardDialog.show();
                        rewardDialog.bindRedPacket(taskData, "novice_red_pkg", "");
                        // The guide flags are written and the guide dialog is dismissed only after
                        // the reward dialog is up, so a failure while showing leaves both
                        // untouched.
                        PreferenceStore.putBoolean("is_show_red_package", false);
                        PreferenceStore.putBoolean("has_clicked_guide_red_pkg", true);
                        newUserGuideDialog.dismiss();
                    }
                    return;
                } case 8: {
                    // Kind 8 posts the VIP invite list to the income view model's banner LiveData.
                    VipInviteListBean clazz = (VipInviteListBean) result;
                    AppUtils.checkNotNullParameter(clazz, "clazz");
                    ((IncomeViewModel) this.target).vipBannerList.postValue(clazz);
                    return;
                } case 9: {
                    // Kind 9 carries the raw location response string; parsed in handleString.
                    handleString((String) result);
                    return;
                } case 10: {
                    // Kind 10 checks the result only for null; the task id and coin come from the
                    // LocalCoinProgressBean in target.
                    AppUtils.checkNotNullParameter((ResultBean) result, "clazz");
                    LocalCoinProgressBean bean = (LocalCoinProgressBean) this.target;
                    // When this check returns true, the pending amount is left as is and only the
                    // task info is refreshed.
                    if (TaskCoinCache.checkTaskBizDay(bean.getTaskId(), "finishCurrentStageSuccess")) {
                        TaskCoinCache.requestTaskInfo((ReadStateCallback) this.payload);
                    } else {
                        String taskId = bean.getTaskId();
                        int coin = bean.getCoin();
                        AppUtils.checkNotNullParameter(taskId, "taskId");
                        // Only multi-stage tasks with a positive coin add to the stored pending
                        // amount. Example: pending 30 and coin 20 are saved as 50; a coin of 0
                        // saves nothing.
                        if (TaskCoinCache.isMultiStageTask(taskId) && coin > 0) {
                            // The result of this check is not used in this branch.
                            TaskCoinCache.checkTaskBizDay(taskId, "addPendingRewardCoin");
                            int oldPending = TaskCoinCache.getPendingCoin(taskId);
                            int newPending = oldPending + coin;
                            TaskCoinCache.savePending(newPending, taskId);
                            StringBuilder builder = LogBuilder.start("Task14Sync 待领取累加 taskId=", taskId, " uid=");
                            AppLog.log(builder.append(PreferenceStore.getStringValue("id")).append(" 原待领取=").append(oldPending)
                                    .append(" 本次新增=").append(coin).append(" 新待领取=").append(newPending).toString());
                        }
                        // Both branches end by refreshing the task info through the
                        // ReadStateCallback in payload, so it hears the outcome only through that
                        // request.
                        TaskCoinCache.requestTaskInfo((ReadStateCallback) this.payload);
                    }
                    return;
                } case 11: {
                    // Kind 11 opens the VIP purchase page; handled in the default branch of
                    // handleUserInfo.
                    handleUserInfo((UserInfoBean) result);
                    return;
                } case 12: {
                    // Kind 12 reconciles the read-book benefit entry view with the server's task
                    // info, logging the state before, the response itself and the state after.
                    ReadBookBenefitDataBean benefitData = (ReadBookBenefitDataBean) result;
                    AppUtils.checkNotNullParameter(benefitData, "clazz");
                    CoinReceiveView coinReceiveView = (CoinReceiveView) this.target;
                    // The in-flight flag is cleared before any other step, so it is reset even if
                    // later processing throws.
                    coinReceiveView.benefitDataRequested = false;
                    // Snapshot of every stage in the response, attached to the second reconcile
                    // log.
                    JSONObject taskLog = JsonBuilder.create("scene", "task_info_response");
                    taskLog.put("taskId", benefitData.getTask_info().getTask_id());
                    taskLog.put("itemSize", benefitData.getTask_info().getItem().size());
                    JSONArray jSONArray = new JSONArray();
                    for (TaskListSubItemBean taskItem : benefitData.getTask_info().getItem()) {
                        JSONObject item3 = new JSONObject();
                        item3.put("sort", taskItem.getSort());
                        item3.put("status", taskItem.getStatus());
                        item3.put("day", taskItem.getDay());
                        item3.put("title", taskItem.getTitle());
                        item3.put("turns", taskItem.getTurns());
                        item3.put("one_turns_award", taskItem.getOne_turns_award());
                        item3.put("one_turns_second", taskItem.getOne_turns_second());
                        jSONArray.put(item3);
                    }
                    taskLog.put("items", jSONArray);
                    // This log reads the view's fields before any of them is changed, so it
                    // records the pre-response state; the JSON in payload is attached as its extra
                    // data.
                    CoinReceiveView.logInfo("read_book_benefit_taskinfo_reconcile", "看书福利TaskInfo校对（请求前）：入口可见=" + (coinReceiveView.getVisibility() == 0) + "，当前taskId=" + coinReceiveView.taskId + "，当前已得金币=" + App.coinsGot + "，待领取金币=" + coinReceiveView.pendingRewardCoin, (JSONObject) this.payload);
                    CoinReceiveView.logInfo("read_book_benefit_taskinfo_reconcile", "看书福利TaskInfo校对（回包）：服务端taskId=" + benefitData.getTask_info().getTask_id() + "，阶段数=" + benefitData.getTask_info().getItem().size(), taskLog);
                    // An empty stage list hides the entry and clears the pending coins, as handled
                    // at the end of this branch.
                    if (!benefitData.getTask_info().getItem().isEmpty()) {
                        coinReceiveView.taskId = benefitData.getTask_info().getTask_id();
                        // Task "14" is hidden for non-VIP users before the multi-stage path is
                        // tried.
                        if (AppUtils.objectsEqual(benefitData.getTask_info().getTask_id(), "14") && !AppContextHolder.isVip()) {
                            coinReceiveView.setVisibility(8);
                            coinReceiveView.pendingRewardCoin = 0;
                        } else if (TaskCoinCache.isMultiStageTask(coinReceiveView.taskId)) {
                            // Multi-stage tasks take their whole view state from
                            // TaskCoinCache.buildState.
                            CoinReceiveView.applyState(coinReceiveView, TaskCoinCache.buildState(benefitData));
                        } else {
                            // Single-stage path: the first stage with status 2 or 1 becomes the
                            // active stage; with neither present, no progress is kept and the
                            // entry is hidden.
                            coinReceiveView.pendingRewardCoin = 0;
                            Iterator<TaskListSubItemBean> iterator4 = benefitData.getTask_info().getItem().iterator();
                            TaskListSubItemBean taskListSubItemBean;
                            while (true) {
                                if (!iterator4.hasNext()) {
                                    taskListSubItemBean = null;
                                    break;
                                }
                                taskListSubItemBean = iterator4.next();
                                if (taskListSubItemBean.getStatus() == 2 || taskListSubItemBean.getStatus() == 1) {
                                    break;
                                }
                            }
                            LocalCoinProgressBean savedProgress = PreferenceStore.getCoinProgress("coin_progress");
                            LocalCoinProgressBean coinProgress;
                            if (taskListSubItemBean != null) {
                                // Saved progress is reused only when it belongs to the same task,
                                // its type equals the stage's sort, the stage has status 1 and the
                                // saved coins obtained are still below the target; in every other
                                // case it is discarded.
                                if (savedProgress != null && AppUtils.objectsEqual(savedProgress.getTaskId(), benefitData.getTask_info().getTask_id()) && AppUtils.objectsEqual(taskListSubItemBean.getSort(), savedProgress.getType()) && taskListSubItemBean.getStatus() == 1 && savedProgress.getGetCoin() < savedProgress.getCoin()) {
                                    coinProgress = savedProgress;
                                } else {
                                    PreferenceStore.removeKey("coin_progress");
                                    // Fresh progress parses the stage's day and title with
                                    // Integer.parseInt, so non-numeric values throw
                                    // NumberFormatException; the title is also passed as the
                                    // second amount when the status is 2, otherwise 0 is passed
                                    // there.
                                    coinProgress = new LocalCoinProgressBean(0, Integer.parseInt(taskListSubItemBean.getDay()), taskListSubItemBean.getStatus() == 2 ? Integer.parseInt(taskListSubItemBean.getTitle()) : 0, Integer.parseInt(taskListSubItemBean.getTitle()), taskListSubItemBean.getSort(), benefitData.getTask_info().getTask_id(), taskListSubItemBean.getTurns(), taskListSubItemBean.getOne_turns_award(), taskListSubItemBean.getOne_turns_second(), 0L);
                                }
                            } else {
                                coinProgress = null;
                            }
                            // App.coinProgress and App.coinsGot are global and shared with other
                            // code that reads the reading-coin progress.
                            App.coinProgress = coinProgress;
                            if (coinProgress == null) {
                                coinReceiveView.setVisibility(8);
                            } else {
                                coinReceiveView.setVisibility(0);
                                LocalCoinProgressBean progress13 = App.coinProgress;
                                AppUtils.checkNotNull(progress13);
                                // Fully earned progress shows the pending-reward state; otherwise
                                // the progress is persisted again, the coin view is redrawn and
                                // stateApplied is set.
                                if (progress13.getCoin() == progress13.getGetCoin()) {
                                    App.coinsGot = progress13.getCoin();
                                    coinReceiveView.showPendingReward();
                                } else {
                                    LocalCoinProgressBean progress14 = App.coinProgress;
                                    AppUtils.checkNotNull(progress14);
                                    App.coinsGot = progress14.getGetCoin();
                                    PreferenceStore.saveCoinProgress(progress14.getLastTime(), progress14.getTime(), progress14.getGetCoin(), progress14.getCoin(), progress14.getType(), progress14.getTaskId(), progress14.getTurns(), progress14.getOneTurnsAward(), progress14.getOneTurnsSecond(), 512);
                                    coinReceiveView.refreshCoinView();
                                    coinReceiveView.stateApplied = true;
                                }
                            }
                        }
                    } else {
                        coinReceiveView.setVisibility(8);
                        coinReceiveView.pendingRewardCoin = 0;
                    }
                    // Final snapshot of the state after the response was applied, so the logs
                    // before and after can be compared.
                    JSONObject taskLog3 = JsonBuilder.create("scene", "after_task_info");
                    taskLog3.put("visible", coinReceiveView.getVisibility() == 0);
                    taskLog3.put("taskId", coinReceiveView.taskId);
                    taskLog3.put("videoType", coinReceiveView.videoType);
                    taskLog3.put("isVip", AppContextHolder.isVip());
                    taskLog3.put("pendingRewardCoin", coinReceiveView.pendingRewardCoin);
                    taskLog3.put("currentGetCoin", App.coinsGot);
                    taskLog3.put("localProgress", CoinReceiveView.progressToJson(App.coinProgress));
                    CoinReceiveView.logInfo("read_book_benefit_taskinfo_reconcile", "看书福利TaskInfo校对（应用后）：入口可见=" + (coinReceiveView.getVisibility() == 0) + "，最终taskId=" + coinReceiveView.taskId + "，最终已得金币=" + App.coinsGot + "，待领取金币=" + coinReceiveView.pendingRewardCoin, taskLog3);
                    return;
                } default: {
                    // Kinds without a branch above are treated as a SuperShortVideoView requesting
                    // its next episode.
                    handleBookInfo((BookInfoBean) result);
                    return;
                }
            }
        } catch (Throwable throwable) {
            // rethrow never returns; its return type only lets this line compile as a throw.
            throw rethrow(throwable);
        }
    }

    /**
     * Called only from onSuccess; switches on kind again, so its branches line up with kinds 4, 5
     * and 6 there, and any other kind reaching it takes the default.
     */
    public void handleBookInfo(BookInfoBean bookInfoBean) {
        switch (this.kind) {
            // Kind 4: the landscape player stores the book info, fills its episode list and picks
            // the episode matching the video in payload.
            case 4: {
                AppUtils.checkNotNullParameter(bookInfoBean, "clazz");
                LandscapeVideoPlayerActivity landscapeVideoPlayerActivity = (LandscapeVideoPlayerActivity) this.target;
                // The request key is cleared first, as fail also does, so another episode-list
                // request can be made.
                landscapeVideoPlayerActivity.episodeListRequestKey = null;
                VideoBean videoBean4 = (VideoBean) this.payload;
                String chapter_id2 = videoBean4.getChapter_id();
                String oss_video_id2 = videoBean4.getOss_video_id();
                landscapeVideoPlayerActivity.bookInfoBean = bookInfoBean;
                List<VideoBean> video_list2 = bookInfoBean.getVideo_list();
                int i7 = -1;
                // The chapter id is matched first; the oss video id is tried only when there is no
                // chapter match.
                if (!StringUtils.isNullOrEmpty(chapter_id2)) {
                    Iterator<VideoBean> it3 = video_list2.iterator();
                    int i8 = 0;
                    while (true) {
                        if (it3.hasNext()) {
                            if (AppUtils.objectsEqual(it3.next().getChapter_id(), chapter_id2)) {
                                i7 = i8;
                                break;
                            }
                            i8++;
                        } else {
                            break;
                        }
                    }
                }
                if (i7 < 0 && !StringUtils.isNullOrEmpty(oss_video_id2)) {
                    Iterator<VideoBean> it4 = video_list2.iterator();
                    int i9 = 0;
                    while (true) {
                        if (it4.hasNext()) {
                            if (AppUtils.objectsEqual(it4.next().getOss_video_id(), oss_video_id2)) {
                                i7 = i9;
                                break;
                            }
                            i9++;
                        } else {
                            break;
                        }
                    }
                }
                // With no match the first episode is used. Clamping keeps an empty list at index
                // 0; getOrNull then yields null and the chapter selection below falls back to the
                // server's play chapter.
                int i10 = i7 < 0 ? 0 : i7;
                int lastIndex = video_list2.size() - 1;
                landscapeVideoPlayerActivity.currentPosition = MathUtils.clamp(i10, 0, lastIndex < 0 ? 0 : lastIndex);
                VideoChapterAdapter videoChapterAdapter = landscapeVideoPlayerActivity.episodeAdapter;
                if (videoChapterAdapter != null) {
                    videoChapterAdapter.submitList(video_list2);
                }
                VideoBean orNull = (VideoBean) CollectionUtils2.getOrNull(landscapeVideoPlayerActivity.currentPosition, video_list2);
                String chapter_id3 = orNull != null ? orNull.getChapter_id() : null;
                String trim3 = chapter_id3 != null ? StringUtils.trim(chapter_id3).toString() : null;
                if (trim3 == null) {
                    trim3 = "";
                }
                // A trimmed, non-empty chapter id at the chosen position is selected; otherwise
                // the book's play chapter id is used, if it has one.
                if (!StringUtils.isNullOrEmpty(trim3)) {
                    VideoChapterAdapter videoChapterAdapter2 = landscapeVideoPlayerActivity.episodeAdapter;
                    if (videoChapterAdapter2 != null) {
                        videoChapterAdapter2.selectChapter(trim3);
                    }
                } else if (!StringUtils.isNullOrEmpty(bookInfoBean.getPlay_chapter_id())) {
                    VideoChapterAdapter videoChapterAdapter3 = landscapeVideoPlayerActivity.episodeAdapter;
                    if (videoChapterAdapter3 != null) {
                        videoChapterAdapter3.selectChapter(bookInfoBean.getPlay_chapter_id());
                    }
                }
                // The header is bound after the list and selection are updated, so it sees the
                // final currentPosition.
                landscapeVideoPlayerActivity.bindEpisodeHeader();
                return;
            } case 5: {
                AppUtils.checkNotNullParameter(bookInfoBean, "clazz");
                // Kind 5 logs -1 as the size when the server sends no video list.
                List<VideoBean> video_list3 = bookInfoBean.getVideo_list();
                int size = video_list3 != null ? video_list3.size() : -1;
                BookBean book_info2 = bookInfoBean.getBook_info();
                String book_id = book_info2 != null ? book_info2.getBook_id() : null;
                JsonBuilder.log("PlayTrace bookVideoList2Succ listSize=", size, " serverBookId=", book_id);
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                AudioPlayerBinding audioPlayerBinding = videoPlayerActivity.getMBinding();
                int i11 = 0;
                // A position is looked for only when the player view exists and both the play
                // chapter id and the video list are present; otherwise playback starts at 0.
                if (audioPlayerBinding != null && audioPlayerBinding.superVideoView != null && !TextUtils.isEmpty(bookInfoBean.getPlay_chapter_id()) && bookInfoBean.getVideo_list() != null && !bookInfoBean.getVideo_list().isEmpty()) {
                    int count = bookInfoBean.getVideo_list().size();
                    int i12 = 0;
                    // The loop does not stop at the first hit, so the last matching index wins.
                    // Example: chapters [a, b, a] with play chapter a give position 2; no match
                    // gives 0.
                    for (int i2 = 0; i2 < count; i2++) {
                        if (AppUtils.objectsEqual(bookInfoBean.getVideo_list().get(i2).getChapter_id(), bookInfoBean.getPlay_chapter_id())) {
                            i12 = i2;
                        }
                    }
                    i11 = i12;
                }

                AppLog.log("PlayTrace bookVideoList2Pos position=" + i11);
                AudioPlayerBinding audioPlayerBinding2 = videoPlayerActivity.getMBinding();
                if (audioPlayerBinding2 != null) {
                    SuperShortVideoView superShortVideoView2 = audioPlayerBinding2.superVideoView;
                    if (superShortVideoView2 != null) {
                        // The extra numeric arguments are passed as given to this helper.
                        SuperShortVideoView.setVideoData$default(superShortVideoView2, bookInfoBean, i11, 0, false, 12);
                    }
                }
                // The overlay is refreshed even when the binding or player view is missing.
                videoPlayerActivity.updateAudioOverlay(bookInfoBean);
                return;
            } case 6: {
                AppUtils.checkNotNullParameter(bookInfoBean, "clazz");
                // Kind 6: the episode dialog updates its shop view, list, selection and click
                // handling from the fetched book info.
                VideoDialog videoDialog = (VideoDialog) this.target;
                VideoBean videoBean = (VideoBean) this.payload;
                List<VideoBean> video_list = bookInfoBean.getVideo_list();
                videoDialog.updateShopView(videoBean, VideoDialog.findShopInfo(videoBean, video_list));
                VideoChapterAdapter controller = videoDialog.controller;
                if (controller != null) {
                    // The list is submitted before the chapter is selected, so the selection
                    // applies to the new items.
                    controller.submitList(bookInfoBean.getVideo_list());
                }
                VideoChapterAdapter controller2 = videoDialog.controller;
                if (controller2 != null) {controller2.selectChapter(bookInfoBean.getPlay_chapter_id());}
                List<VideoBean> a_list = bookInfoBean.getVideo_list();
                String chapter_id_play = bookInfoBean.getPlay_chapter_id();
                // The dialog scrolls only when the list and play chapter id are non-empty and the
                // layout manager is linear; the first matching index is used, and with no match
                // nothing scrolls.
                if (!(a_list == null || a_list.isEmpty())) {
                    if (!(chapter_id_play == null || chapter_id_play.length() == 0)) {
                        RecyclerView recyclerView = videoDialog.recyclerView;
                        if (recyclerView != null) {
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                            if (linearLayoutManager != null) {
                                int num_2 = -1;
                                Iterator<VideoBean> it5 = a_list.iterator();
                                int i14 = 0;
                                while (true) {
                                    if (it5.hasNext()) {
                                        if (AppUtils.objectsEqual(it5.next().getChapter_id(), chapter_id_play)) {
                                            num_2 = i14;
                                            break;
                                        }
                                        i14++;
                                    } else {
                                        break;
                                    }
                                }
                                if (num_2 >= 0) {
                                    // Posted to the RecyclerView so it runs after the pending
                                    // layout of the new list.
                                    recyclerView.post(new ScrollOrExposeTask(videoDialog, recyclerView, linearLayoutManager, num_2));
                                }
                            }
                        }
                    }
                }
                VideoChapterAdapter controller3 = videoDialog.controller;
                if (controller3 != null) {
                    // A new listener is set on every response, bound to this book info, so clicks
                    // act on the latest episode list.
                    controller3.clickListener = new EpisodeItemClickListener(bookInfoBean, videoDialog, controller3);
                }
                return;
            } default: {
                // Default kind: the short-video view fetched the book to open the episode after
                // the one in payload.
                AppUtils.checkNotNullParameter(bookInfoBean, "clazz");
                SuperShortVideoView superShortVideoView = (SuperShortVideoView) this.target;
                // Cleared on success here and in fail, so the same video can be requested again.
                superShortVideoView.lastVideoId = null;
                List<VideoBean> video_list = bookInfoBean.getVideo_list();
                VideoBean videoBean3 = (VideoBean) this.payload;
                String chapter_id = videoBean3.getChapter_id();
                String oss_video = videoBean3.getOss_video_id();
                int i3 = -1;
                // The chapter id is matched first, then the oss video id, each taking the first
                // hit.
                if (chapter_id != null && chapter_id.length() != 0) {
                    int size = video_list.size();
                    for (int i = 0; i < size; i++) {
                        if (AppUtils.objectsEqual(video_list.get(i).getChapter_id(), chapter_id)) {
                            i3 = i;
                            break;
                        }
                    }
                }
                if (i3 < 0 && oss_video != null && oss_video.length() != 0) {
                    int size = video_list.size();
                    for (int i = 0; i < size; i++) {
                        if (AppUtils.objectsEqual(video_list.get(i).getOss_video_id(), oss_video)) {
                            i3 = i;
                            break;
                        }
                    }
                }
                // Start from the episode after the current one
                int i6 = 0;
                // Examples with 4 episodes: current index 1 opens 2; current index 3, the last,
                // opens 0; no match opens 1. An empty list or a single unmatched episode opens 0.
                if (!video_list.isEmpty()) {
                    if (i3 >= 0) {
                        if (i3 < video_list.size() - 1) {
                            i6 = i3 + 1;
                        }
                    } else if (video_list.size() > 1) {
                        i6 = 1;
                    }
                }
                Context context = superShortVideoView.getContext();
                AppUtils.checkNotNullExpressionValue(context, "getContext(...)");
                // The player is started with the view's own context.
                VideoPlayerLauncher.start(context, bookInfoBean, i6);
                return;
            }
        }
    }

    /**
     * Called from onSuccess for kinds 0 and 11; any kind other than 0 takes the default branch.
     */
    public void handleUserInfo(UserInfoBean userInfoBean) {
        switch (this.kind) {
            case 0: {
                AppUtils.checkNotNullParameter(userInfoBean, "clazz");
                // Kind 0: the window type and title are trimmed, with missing values as "".
                UserInfoWindowBean window = userInfoBean.getWindow();
                String type;
                String trim;
                if (window != null && (type = window.getType()) != null) {
                    trim = StringUtils.trim(type).toString();
                } else {
                    trim = null;
                }
                if (trim == null) {
                    trim = "";
                }
                String trim2 = null;
                if (window != null) {
                    String title = window.getTitle();
                    if (title != null) {
                        trim2 = StringUtils.trim(title).toString();
                    }
                }
                if (trim2 == null) {
                    trim2 = "";
                }
                // A popup is shown only for window type "vip" or "book" with a non-empty title;
                // the Function1 in target receives FALSE on every path that does not show it.
                if (window != null && (AppUtils.objectsEqual(trim, "vip") || AppUtils.objectsEqual(trim, "book")) && trim2.length() != 0) {
                    try {
                        // A finishing MainActivity gets no dialog, so the popup is never attached
                        // to a closing screen.
                        if (((MainActivity) this.payload).isFinishing()) {
                            ((Function1) this.target).invoke(Boolean.FALSE);
                        } else {
                            new PopupDialog((MainActivity) this.payload, window).show();
                            ((Function1) this.target).invoke(Boolean.TRUE);
                        }
                    } catch (Throwable th) {
                        ((Function1) this.target).invoke(Boolean.FALSE);
                    }
                } else {
                    ((Function1) this.target).invoke(Boolean.FALSE);
                }
                return;
            }
            // Kind 11: the user info is only null-checked; the page opened is the VIP URL stored
            // in preferences, trimmed, with payload as the source page.
            default: {
                AppUtils.checkNotNullParameter(userInfoBean, "clazz");
                Context context = (Context) this.target;
                String fromPage = (String) this.payload;
                String vipUrl = StringUtils.trim(PreferenceStore.getStringValue("buy_vip_url")).toString();
                // An empty stored URL shows the same failure toast that fail uses for this kind.
                if (vipUrl.length() > 0) {
                    MyWebViewActivity.Companion.openUrl(context, vipUrl, fromPage);
                } else {
                    ToastUtils.show("获取会员链接失败，请稍后重试");
                }
                return;
            }
        }
    }

    /**
     * Called from onSuccess for kinds 2 and 9; any kind other than 2 is handled as a location
     * response.
     */
    public void handleString(String str) {
        switch (this.kind) {
            case 2: {
                AppUtils.checkNotNullParameter(str, "clazz");
                // Kind 2 posts the pair (payload key, response string) to liveId; failures go to
                // userSig instead.
                MutableLiveData liveId = ((LiveRoomViewModel) this.target).liveId;
                String key = (String) this.payload;
                liveId.postValue(new KeyValuePair(key, str));
                return;
            }
            default: {
                // Location response: province, city and district names and the district code are
                // written into the properties JSONObject held in target, so the caller's object is
                // changed in place.
                AppLog.log("location:" + str);
                LocationHelper location = (LocationHelper) this.payload;
                JSONObject properties = (JSONObject) this.target;
                try {
                    JSONObject info = new JSONObject(str).optJSONObject("info");
                    // With no "info" object, finish gets a new empty object, not the partly filled
                    // properties.
                    if (info == null) {
                        location.finish(new JSONObject());
                    } else {
                        JSONObject province = info.optJSONObject("province");
                        // Each missing sub-object is stored as ""; optString also gives "" when
                        // "name" or "code" is absent.
                        properties.put("province", province != null ? province.optString("name") : "");
                        JSONObject city = info.optJSONObject("city");
                        properties.put("city", city != null ? city.optString("name") : "");
                        JSONObject area = info.optJSONObject("district");
                        properties.put("subLocality", area != null ? area.optString("name") : "");
                        properties.put("districtCode", area != null ? area.optString("code") : "");
                        location.finish(properties);
                    }
                } catch (JSONException e) {
                    CommonApi.sendLog("Location", String.valueOf(e.getMessage()), "ERR", "", null, null);
                    location.finish(new JSONObject());
                }
                return;
            }
        }
    }

    /**
     * Mirrors the success branches by kind: each one undoes in-flight flags, reports the error or
     * ends the waiting flow, so callers are not left waiting.
     */
    @Override
    public void fail(int code, String msg) {
        try {
            switch (this.kind) {
                case 0: {
                    AppUtils.checkNotNullParameter(msg, "msg");
                    ((Function1) this.target).invoke(Boolean.FALSE);
                    return;
                } case 1: {
                    AppUtils.checkNotNullParameter(msg, "msg");
                    // Kind 1 shows the message and passes code and message on to the optional
                    // chained callback.
                    ToastUtils.show(msg);
                    ResultCallback resultCallback = (ResultCallback) this.payload;
                    if (resultCallback != null) {
                        resultCallback.fail(code, msg);
                    }
                    return;
                } case 2: {
                    AppUtils.checkNotNullParameter(msg, "msg");
                    // Kind 2 posts (payload text, (code, message)) to userSig, a different
                    // LiveData than the one used on success.
                    MutableLiveData userSig = ((LiveRoomViewModel) this.target).userSig;
                    String text = (String) this.payload;
                    Integer code2 = Integer.valueOf(code);
                    KeyValuePair pair = new KeyValuePair(code2, msg);
                    userSig.postValue(new KeyValuePair(text, pair));
                    return;
                } case 3: {
                    AppUtils.checkNotNullParameter(msg, "msg");
                    ToastUtils.show(msg);
                    // Kind 3 shows the message and sends an error log with the goods id and the
                    // server's code and message.
                    String logMessage = androidx.core.app.StringHashSteps.labelNumberLabelText("goods_info_fail code:", code, " msg:", msg);
                    CommonApi.sendLog("PayFlow", logMessage, "ERR", "/api/v1/Goods/GoodsInfo", new JSONObject().put("goods_id", (String) this.payload), new JSONObject().put("code", code).put("msg", msg));
                    return;
                } case 4: {
                    AppUtils.checkNotNullParameter(msg, "msg");
                    ((LandscapeVideoPlayerActivity) this.target).episodeListRequestKey = null;
                    return;
                } case 5: {
                    AppUtils.checkNotNullParameter(msg, "msg");
                    // Kind 5 expects a CollectItemBean in payload, used only to log which
                    // collection and chapter failed.
                    CollectItemBean collectItemBean = (CollectItemBean) this.payload;
                    AppLog.log("PlayTrace bookVideoList2Fail code=" + code + " msg=" + msg + " business_type=" + collectItemBean.getBusiness_type() + " business_id=" + collectItemBean.getBusiness_id() + " collection_id(book_id)=" + collectItemBean.getBook_id() + " chapter_id=" + collectItemBean.getChapter_id());
                    return;
                } case 6: {
                    AppUtils.checkNotNullParameter(msg, "msg");
                    JsonBuilder.log("getBookVideoList code:", code, " msg：", msg);
                    return;
                } case 7: {
                    AppUtils.checkNotNullParameter(msg, "msg");
                    ToastUtils.show(msg);
                    return;
                } case 8: {
                    AppUtils.checkNotNullParameter(msg, "msg");
                    JsonBuilder.log("getVipInviteList fail code:", code, " msg:", msg);
                    // Kind 8 runs the optional Function0 in payload after logging.
                    Function0 function0 = (Function0) this.payload;
                    if (function0 != null) {
                        function0.invoke();
                    }
                    return;
                } case 9: {
                    // Kind 9 is the only branch that skips the null check on msg; it logs the code
                    // and ends the location flow with an empty object.
                    WebRepository.api.logError("Location", "code", androidx.core.app.StringHashSteps.numberThenText(code, ""), "msg", msg);
                    ((LocationHelper) this.payload).finish(new JSONObject());
                    return;
                } case 10: {
                    AppUtils.checkNotNullParameter(msg, "msg");
                    ((ReadStateCallback) this.payload).onFail(msg);
                    return;
                } case 11: {
                    AppUtils.checkNotNullParameter(msg, "msg");
                    ToastUtils.show("获取会员链接失败，请稍后重试");
                    return;
                } case 12: {
                    AppUtils.checkNotNullParameter(msg, "msg");
                    CoinReceiveView coinReceiveView = (CoinReceiveView) this.target;
                    // Kind 12 clears the in-flight flag, hides the entry and logs the failure with
                    // the current task id and video type.
                    coinReceiveView.benefitDataRequested = false;
                    coinReceiveView.setVisibility(8);
                    AppLog.log("getReadBookBenefitData code:" + code + " -msg:" + msg);
                    JSONObject taskLog = new JSONObject().put("scene", "task_info_fail").put("code", code).put("msg", msg).put("taskId", coinReceiveView.taskId).put("videoType", coinReceiveView.videoType);
                    CoinReceiveView.logInfo("read_book_benefit_taskinfo_reconcile", "看书福利TaskInfo校对（请求失败）：code=" + code + "，msg=" + msg, taskLog);
                    return;
                } default: {
                    AppUtils.checkNotNullParameter(msg, "msg");
                    SuperShortVideoView superShortVideoView = (SuperShortVideoView) this.target;
                    // Default kind: both flags are cleared so the view can request the next
                    // episode again.
                    superShortVideoView.lastVideoId = null;
                    superShortVideoView.loadingNext = false;
                    return;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Location lookup: always kind 9, with the LocationHelper to finish as payload and the
     * properties object to fill as target.
     */
    public CallbackDispatcher(LocationHelper payload, JSONObject target) {
        this.kind = 9;
        this.payload = payload;
        this.target = target;
    }

    // Rethrows checked exceptions such as JSONException without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable propagates
        // unchanged and the method never returns normally.
        throw (T) thrown;
    }
}
