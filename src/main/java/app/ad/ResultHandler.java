/*
 * Routes network results for four screens through one callback class: mode picks how onSuccess and
 * fail cast target and obj, and flag carries a per-request choice. Mode 0 settles an ad reward for
 * AdActivity, mode 1 caches user info for MineFragment2, mode 2 reports a list operation to
 * BookListInfoViewModel, and any other mode stores a video STS token on SuperShortVideoView. The
 * runtime type of target must match the mode, or the cast throws ClassCastException. In mode 0,
 * both the success and failure paths first clear the reward-in-progress flag and start time on
 * AdLoadingDialog under its instance lock.
 */
package app.ad;

import android.content.SharedPreferences;
import android.widget.Toast;

import app.benefit2.BookListInfoViewModel;
import app.checks.AppUtils;
import collections.MapUtils;
import core.EventDispatcher;
import app.core.PreferenceStore;
import app.core.YuanPriceUtils;
import app.network2.ResultCallback;
import app.tuple.KeyValuePair;
import app.ui.AdProcessEvent;
import ui.ToastUtils;
import app.ui.listener.MineFragment2;
import com.cylatia.gongduhaoshu.ad.AdActivity;
import com.cylatia.gongduhaoshu.bean.AdRewardBean;
import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.cylatia.gongduhaoshu.bean.EmptyBean;
import com.cylatia.gongduhaoshu.bean.UserBean;
import com.cylatia.gongduhaoshu.bean.UserInfoBean;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;
import com.google.gson.Gson;

public final class ResultHandler implements ResultCallback {
    public final int mode;
    public final Object target;
    /**
     * Meaning depends on mode: in 0 whether to show the next-reward dialog, in 1 whether to
     * refresh the fragment, in 2 the value posted as the operation result, otherwise whether to
     * resume scroll playback.
     */
    public final boolean flag;

    public ResultHandler(Object target, int mode, boolean b) {
        this.mode = mode;
        this.target = target;
        this.flag = b;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                AdRewardBean adRewardBean = (AdRewardBean) obj;
                boolean showNext = this.flag;
                AppUtils.checkNotNullParameter(adRewardBean, "clazz");
                // The reset comes before any view work, so the processing state is cleared even
                // when the activity is no longer alive and the method returns without further
                // action.
                synchronized (AdLoadingDialog.instance) {
                    AdLoadingDialog.rewardProcessing = false;
                    AdLoadingDialog.lastRewardStartTime = 0L;
                }
                AdActivity adActivity = (AdActivity) this.target;
                AdRewardController controller = adActivity.settlementCoordinator;
                controller.getClass();
                // The reward is kept in controller state before the branches below, so it is
                // stored on every path, including the one that calls showPendingRewardDialog.
                controller.state.pendingReward = adRewardBean;
                // controller.host is assumed to be an AdViewPresenter; any other AdViewContract
                // implementation would throw here.
                AdViewPresenter presenter = (AdViewPresenter) controller.host;
                presenter.activity.hiddenLoading();
                AppUtils.xlogWithStage(controller.host, "reward_api_success", "INFO", null, null, MapUtils.mapOf(new KeyValuePair("award_type", adRewardBean.getAward_type()), new KeyValuePair("gold_type", adRewardBean.getGold_type()), new KeyValuePair("gold_num", adRewardBean.getGold_num()), new KeyValuePair("money_num", adRewardBean.getMoney_num()), new KeyValuePair("next_ad", adRewardBean.getNext_ad()), new KeyValuePair("gold_text", adRewardBean.getGold_text())), "奖励接口成功：awardType=" + adRewardBean.getAward_type() + "，goldNum=" + adRewardBean.getGold_num() + "，nextAd=" + adRewardBean.getNext_ad(), 12);
                boolean nextAd = adRewardBean.getNext_ad();
                AdActivity hostActivity = presenter.activity;
                // On the ad play page, a reward whose next_ad is false posts an AdProcessEvent; a
                // null adType or taskId is sent as "" or "0".
                if (AppUtils.objectsEqual(hostActivity.adType, "ad_play_page") && !nextAd) {
                    String adType = hostActivity.adType;
                    if (adType == null) {
                        adType = "";
                    }
                    String taskId = hostActivity.taskId;
                    EventDispatcher.getInstance().submit(new AdProcessEvent(adType, taskId == null ? "0" : taskId));
                    AppUtils.xlogWithStage(presenter, "daily_module_refresh_on_reward", "INFO", null, null, null, "领奖完成后触发日常模块刷新事件", 28);
                }
                // Three outcomes: showNext with a live activity opens the pending reward dialog;
                // without showNext, a live activity shows a toast and finishes with the reward
                // fields logged; a dead activity gets nothing more.
                if (showNext && hostActivity.isAlive()) {
                    controller.showPendingRewardDialog();
                    return;
                } else if (hostActivity.isAlive()) {
                    AdViewContract host = controller.host;
                    // Only the adType "chapter_unlock" gets the unlock text; every other type gets
                    // the generic claim text.
                    String message = AppUtils.objectsEqual(controller.config.adType, "chapter_unlock") ? "解锁成功！" : "领取成功！";
                    presenter.getClass();
                    Toast toast = YuanPriceUtils.currentToast;
                    ToastUtils.showToastText(message);
                    AppUtils.finishAdWithData(host, "reward_api_success_finish", "INFO", null, null, MapUtils.mapOf(new KeyValuePair("award_type", adRewardBean.getAward_type()), new KeyValuePair("gold_type", adRewardBean.getGold_type()), new KeyValuePair("gold_num", adRewardBean.getGold_num()), new KeyValuePair("money_num", adRewardBean.getMoney_num()), new KeyValuePair("next_ad", adRewardBean.getNext_ad())), 12);
                    return;
                } else {
                    return;
                }
            case 1:
                UserInfoBean userInfoBean = (UserInfoBean) obj;
                boolean refresh = this.flag;
                AppUtils.checkNotNullParameter(userInfoBean, "clazz");
                MineFragment2 fragment = (MineFragment2) this.target;
                fragment.getClass();
                // dataRequested is reset on both the success and the failure path, before any
                // check that could throw.
                fragment.dataRequested = false;
                SharedPreferences sharedPreferences = PreferenceStore.prefs;
                UserBean user_info = userInfoBean.getUser_info();
                // A response without user_info throws before anything is written, so the cached
                // userBean stays unchanged.
                if (user_info == null) {
                    throw new IllegalArgumentException("t can not null".toString());
                }
                // The user is cached as Gson JSON under "userBean" before the refresh, so
                // refreshUserInfo runs after the new value is stored.
                String json = new Gson().toJson(user_info);
                AppUtils.requireNotNull(json, "toJson(...)");
                PreferenceStore.putString("userBean", json);
                if (refresh) {
                    fragment.refreshUserInfo();
                    return;
                }
                return;
            case 2:
                AppUtils.checkNotNullParameter((EmptyBean) obj, "clazz");
                boolean result = this.flag;
                BookListInfoViewModel viewModel = (BookListInfoViewModel) this.target;
                viewModel.getClass();
                // postValue hands both values to LiveData observers on the main thread;
                // operationResult carries flag, not anything from the empty response.
                viewModel.operationResult.postValue(Boolean.valueOf(result));
                viewModel.loadingState.postValue(Boolean.FALSE);
                return;
            default:
                BookInfoBean bookInfoBean = (BookInfoBean) obj;
                boolean autoPlay = this.flag;
                AppUtils.checkNotNullParameter(bookInfoBean, "clazz");
                SuperShortVideoView superShortVideoView = (SuperShortVideoView) this.target;
                superShortVideoView.getClass();
                // The token and its fetch time, in wall-clock milliseconds, are written together
                // before playback may resume.
                superShortVideoView.stsBean = bookInfoBean.getSts_token();
                superShortVideoView.stsFetchTime = System.currentTimeMillis();
                if (autoPlay) {
                    superShortVideoView.notifyScroll(true);
                    return;
                }
                return;
        }
    }

    @Override
    public final void fail(int i, String msg) {
        switch (this.mode) {
            case 0:
                AppUtils.checkNotNullParameter(msg, "msg");
                synchronized (AdLoadingDialog.instance) {
                    AdLoadingDialog.rewardProcessing = false;
                    AdLoadingDialog.lastRewardStartTime = 0L;
                }
                AdActivity adActivity = (AdActivity) this.target;
                // Only task "5" on the ad play page cancels the current toast before the failure
                // is handled.
                if (AppUtils.objectsEqual(adActivity.adType, "ad_play_page") && AppUtils.objectsEqual(adActivity.taskId, "5")) {
                    Toast toast = YuanPriceUtils.currentToast;
                    ToastUtils.cancelToast();
                }
                adActivity.trackAdProcess("ad_play_finish_reward_er", System.currentTimeMillis());
                AdRewardController controller = adActivity.settlementCoordinator;
                controller.getClass();
                AppUtils.xlogWithStage(controller.host, "reward_api_fail", "ERR", Integer.valueOf(i), msg, null, androidx.core.app.StringHashSteps.labelNumberLabelText("奖励接口失败：code=", i, "，msg=", msg), 16);
                // The ad screen finishes with the code and message only while the activity is
                // alive; otherwise the failure is only logged.
                if (((AdViewPresenter) controller.host).activity.isAlive()) {
                    AppUtils.finishAdWithData(controller.host, "reward_api_fail_finish", "ERR", Integer.valueOf(i), msg, null, 16);
                    return;
                }
                return;
            case 1:
                AppUtils.checkNotNullParameter(msg, "msg");
                boolean refresh = this.flag;
                MineFragment2 fragment = (MineFragment2) this.target;
                fragment.getClass();
                fragment.dataRequested = false;
                // On failure nothing new is cached, but refreshUserInfo still runs when flag is
                // set.
                if (refresh) {
                    fragment.refreshUserInfo();
                    return;
                }
                return;
            case 2:
                AppUtils.checkNotNullParameter(msg, "msg");
                BookListInfoViewModel viewModel = (BookListInfoViewModel) this.target;
                viewModel.getClass();
                // Loading ends, but operationResult is not posted on failure; the server message
                // is shown as a toast instead.
                viewModel.loadingState.postValue(Boolean.FALSE);
                Toast toast = YuanPriceUtils.currentToast;
                ToastUtils.showToastText(msg);
                return;
            default:
                // Other modes only show the message as a toast; any stored STS token is left as it
                // was.
                AppUtils.checkNotNullParameter(msg, "msg");
                Toast currentToast = YuanPriceUtils.currentToast;
                ToastUtils.showToastText(msg);
                return;
        }
    }
}
