/*
 * Draws a coin ring that fills over one turn, credits coins when a turn ends, and finishes the
 * reading-reward task when the stage's coins are reached. Its progress lives in the static
 * App.coinProgress and App.coinsGot, so other code reading or writing those fields shares one
 * state with it. refreshCoinView reads that state, sets the ring to the saved lastTime and
 * animates it to 100; tickCoin then credits the turn, saves through saveLocalParam and either
 * restarts the icon animation or sends the finish request. applyState and refreshAfterExpired
 * replace or clear the shared state. The four RxBus subscriptions are made in the constructor,
 * disposed on detach and made again on attach.
 */
package com.cylatia.gongduhaoshu.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.core.view.ViewGroupKt;

import app.api.CallbackDispatcher;

import cc.youshu.gongdu.R;

import app.shortvideo.CoinAnimationListener;
import app.shortvideo.CoinEventListener;
import app.shortvideo.CoinReceiveTask;
import app.shortvideo.CoinReceiveViewClickListener;

import collections.MapUtils;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.bean.LocalCoinProgressBean;
import com.cylatia.gongduhaoshu.bean.ReadBookBenefitDataBean;
import com.cylatia.gongduhaoshu.bean.ReadBookMultiStageState;
import com.cylatia.gongduhaoshu.bean.ResultBean;

import app.core.AppLog;
import app.core.DisplayUtils;
import app.core.PreferenceStore;
import util.RxBus;
import app.core.TaskCoinCache;

import app.binding.RedPackageBinding;

import app.ui.PlayProgressEvent;
import app.ui.TaskRefreshEvent;
import app.ui.SessionEvent;
import app.ui.SettleEvent;

import java.util.LinkedHashMap;
import java.util.Set;

import app.util.JsonBuilder;

import app.ui.listeners.ViewClickListener;

import app.ad2.WebRepository;
import app.ad2.CommonApi;

import app.network2.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.tuple.KeyValuePair;

import request.RequestCallback;

import rx.RxSubscription;

import task.TaskFinishCallback;

import app.config.url.AppContextHolder;

public final class CoinReceiveView extends FrameLayout {
   public static final int DEFAULT_VALUE = 0;
   /**
    * Coins for the next turn of a single-stage task. refreshCoinView sets it and tickCoin reads
    * it; a multi-stage task asks TaskCoinCache for each turn instead.
    */
   public int coinPerTurn;
   /**
    * The running ring animation from lastTime to 100. Each replacement removes the old listeners
    * before calling cancel(), so a cancelled ring sends no end callback to its old listener.
    */
   public ObjectAnimator progressAnimator;
   /**
    * Appears only in log lines and in the JSON sent with reports.
    */
   public int videoType;
   /**
    * refreshCoinView starts the ring animation only while this is true. When it is false, the ring
    * shows the saved progress and stays still.
    */
   public boolean isPlaying;
   public boolean stateApplied;
   /**
    * Coins waiting to be claimed in a multi-stage task. getDisplayCoin adds it to the stage's
    * coins, so a value of 30 with 10 stage coins displays 40.
    */
   public int pendingRewardCoin;
   /**
    * The value showTurnIcon was last given. It lets the shake play only when the icon changes from
    * hidden to shown.
    */
   public boolean coinIconShown;
   public CoinReceiveViewClickListener clickListener;
   /**
    * uptimeMillis of the last turn report that was sent, used to limit reports to one every three
    * seconds.
    */
   public long lastTurnTimeMs;
   /**
    * Set before the TaskInfo request is sent, so later calls to getReadBookBenefitData send
    * nothing more.
    */
   public boolean benefitDataRequested;
   /**
    * Bound to the main looper, so a posted CoinReceiveTask runs on the UI thread.
    */
   public final Handler handler = new Handler(Looper.getMainLooper());
   /**
    * Starts empty. isMultiStage decides from this id alone, so code that reads the stage type
    * before taskId is set sees the result for "".
    */
   public String taskId = "";
   public final RedPackageBinding binding;
   /**
    * Made in the constructor and in onAttachedToWindow, and disposed in onDetachedFromWindow.
    */
   public RxSubscription taskChangeSubscription;
   public RxSubscription sessionSubscription;
   public RxSubscription settleSubscription;
   public RxSubscription stateSubscription;

   /**
    * Builds the layout and hides the view, then subscribes to the bus and asks for the task data.
    */
   public CoinReceiveView(Context context, AttributeSet attrs) {
      super(context, attrs);
      RedPackageBinding inflated = RedPackageBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
      this.binding = inflated;
      // The view starts GONE. It is shown only when applyState receives a state.
      this.setVisibility(8);
      CoinReceiveTask task = new CoinReceiveTask(this, 1);
      // View.post holds the task until the view is attached, then runs it on the UI thread.
      this.binding.rootView.post(task);
      this.setOnClickListener(new ViewClickListener(this, 25));
      // The four fields are still null here, so each subscription is made. onAttachedToWindow
      // repeats these checks and also replaces any subscription that has been disposed.
      if (this.taskChangeSubscription == null) {
         this.taskChangeSubscription = RxBus.getDefault().toObservable(PlayProgressEvent.class).subscribe(new CoinEventListener(this, 0));
      }

      if (this.sessionSubscription == null) {
         this.sessionSubscription = RxBus.getDefault().toObservable(SessionEvent.class).subscribe(new CoinEventListener(this, 1));
      }

      if (this.settleSubscription == null) {
         this.settleSubscription = RxBus.getDefault().toObservable(SettleEvent.class).subscribe(new CoinEventListener(this, 2));
      }

      if (this.stateSubscription == null) {
         this.stateSubscription = RxBus.getDefault().toObservable(TaskRefreshEvent.class).subscribe(new CoinEventListener(this, 3));
      }

      // The request inside is guarded by benefitDataRequested and by the young-mode and login
      // checks, so constructing the view sends at most one TaskInfo request.
      this.getReadBookBenefitData();
   }

   // Settles one finished turn of the progress ring and adds its coins.
   public static void tickCoin(CoinReceiveView view) {
      // JSONException from the report is thrown on unchanged through rethrow, so the method needs
      // no throws clause.
      try {
         LocalCoinProgressBean progress = App.coinProgress;
         if (progress != null) {
            // An expired multi-stage progress is cleared and fetched again, and no coins are added
            // for the turn.
            if (view.isMultiStage() && TaskCoinCache.checkProgressBizDay(progress, "coinViewBeforeSettle")) {
               view.refreshAfterExpired("coinViewBeforeSettle");
            } else {
               int turnCoin;
               // For a single-stage task every turn pays the same coinPerTurn. For a multi-stage
               // task the award can change per turn.
               if (view.isMultiStage()) {
                  turnCoin = TaskCoinCache.getNextTurnAward(progress);
               } else {
                  turnCoin = view.coinPerTurn;
               }

               // A turn worth zero coins does nothing, and no report is sent for it.
               if (turnCoin > 0) {
                  int beforeCoin = App.coinsGot;
                  boolean stageFinished;
                  // A multi-stage task finishes on its last turn: with 5 turns and 4 completed, 4
                  // + 1 >= 5. A turn count of zero or less counts as finished at once.
                  if (view.isMultiStage()) {
                     int turnCount = TaskCoinCache.getTurnCount(progress);
                     stageFinished = turnCount <= 0 || TaskCoinCache.getCompletedTurns(progress) + 1 >= turnCount;
                  } else if (App.coinsGot + turnCoin >= progress.getCoin()) {
                     stageFinished = true;
                  } else {
                     stageFinished = false;
                  }

                  // afterCoin keeps the raw sum. App.coinsGot may be reset to the stage total just
                  // below.
                  int afterCoin = App.coinsGot += turnCoin;
                  if (stageFinished) {
                     LocalCoinProgressBean current = App.coinProgress;
                     if (current != null) {
                        int memoryPending = view.pendingRewardCoin;
                        Set stageTaskIds = TaskCoinCache.STAGE_TASK_IDS;
                        int cachedPending = TaskCoinCache.getPendingRewardCoinForDisplay(current.getTaskId());
                        // The larger of the pending value held here and the cached pending value
                        // is used, so a value missing from one source is not lost in the log.
                        int mergedPending = Math.max(memoryPending, cachedPending);
                        // Sets the coins to exactly the stage total, which removes any overshoot.
                        // With coin 100, 7 coins per turn and 98 held, the sum is 105, and 100 is
                        // stored.
                        current.setGetCoin(App.coinsGot = progress.getCoin());
                        current.setLastTime(0);
                        if (view.isMultiStage()) {
                           boolean logEnabled = AppLog.enabled;
                           AppLog.logError(TaskCoinCache.describeProgress(progress, TaskCoinCache.getTurnCount(progress), turnCoin, memoryPending, cachedPending, mergedPending, view.getDisplayCoin()));
                           StringBuilder builder = new StringBuilder("Task14Sync 阶段完成 ");
                           builder.append(TaskCoinCache.getStageName(progress));
                           builder.append(" taskId=");
                           builder.append(view.taskId);
                           builder.append(" 最后一圈补=");
                           builder.append(turnCoin);
                           builder.append(" 完成后金币=");
                           builder.append(progress.getCoin());
                           AppLog.logError(builder.toString());
                        }

                        // Saves before the finish request, so the finished progress is stored even
                        // if the request fails.
                        view.saveLocalParam();
                        String taskId = current.getTaskId();
                        // Multi-stage tasks finish through TaskCoinCache, after one more check on
                        // the business day. Other tasks call FinishTask directly with task_id.
                        if (TaskCoinCache.isMultiStageTask(taskId)) {
                           LocalCoinProgressBean latest = App.coinProgress;
                           if (latest != null) {
                              if (TaskCoinCache.checkProgressBizDay(latest, "coinViewBeforeFinishTaskRequest")) {
                                 view.refreshAfterExpired("coinViewBeforeFinishTaskRequest");
                              } else {
                                 TaskCoinCache.finishTask(latest, new TaskFinishCallback(view, 1));
                              }
                           }
                        } else {
                           LinkedHashMap params = MapUtils.linkedMapOf(new KeyValuePair("task_id", taskId));
                           ApiClient.INSTANCE.request("/api/v1/Task/FinishTask", params, ResultBean.class, new RequestCallback(view, 28));
                        }
                     }
                  } else if (afterCoin > 0) {
                     // lastTime is set to 0 in memory before progress is saved, so a full ring is
                     // stored as a fresh turn. The next refreshCoinView then starts the ring from
                     // empty.
                     // The running Lottie animation is stopped before it is restarted below.
                     view.binding.redPackageLottie.removeAllAnimatorListeners();
                     view.binding.redPackageLottie.clearAnimation();
                     // The coin text changes before the Lottie icon plays. The icon shows pending
                     // coins plus stage coins for a multi-stage task.
                     view.setCoinNumTv(String.valueOf(view.getDisplayCoin()));
                     LocalCoinProgressBean current = App.coinProgress;
                     if (current != null) {
                        current.setGetCoin(App.coinsGot);
                     }

                     current = App.coinProgress;
                     if (current != null) {
                        current.setLastTime(0);
                     }

                     view.saveLocalParam();
                     boolean logEnabled = AppLog.enabled;
                     StringBuilder builder = new StringBuilder("000000-------------updateCoin:");
                     LocalCoinProgressBean latest = App.coinProgress;
                     Object lastTime;
                     if (latest != null) {
                        lastTime = Integer.valueOf(latest.getLastTime());
                     } else {
                        lastTime = null;
                     }

                     builder.append(lastTime);
                     builder.append("--");
                     builder.append(view.videoType);
                     AppLog.logError(builder.toString());
                     if (view.isMultiStage()) {
                        LocalCoinProgressBean stageProgress = App.coinProgress;
                        if (stageProgress != null) {
                           int memoryPending = view.pendingRewardCoin;
                           Set stageTaskIds = TaskCoinCache.STAGE_TASK_IDS;
                           int cachedPending = TaskCoinCache.getPendingRewardCoinForDisplay(stageProgress.getTaskId());
                           int mergedPending = Math.max(memoryPending, cachedPending);
                           AppLog.logError(TaskCoinCache.describeProgress(stageProgress, TaskCoinCache.getCompletedTurns(stageProgress), turnCoin, memoryPending, cachedPending, mergedPending, view.getDisplayCoin()));
                        }
                     }

                     // Shows the coin frame and the root's first child, and swaps the still image
                     // for the Lottie red-package animation. A new listener is added after the
                     // start.
                     view.binding.coinFl.setVisibility(0);
                     FrameLayout root = view.binding.rootView;
                     ViewGroupKt.get(root, 0).setVisibility(0);
                     view.binding.redPackageIv.setVisibility(8);
                     view.binding.redPackageLottie.setVisibility(0);
                     view.binding.redPackageLottie.setImageAssetsFolder("animations/images");
                     view.binding.redPackageLottie.setAnimation("animations/red_package.json");
                     view.binding.redPackageLottie.playAnimation();
                     CoinAnimationListener listener = new CoinAnimationListener(view, 1);
                     view.binding.redPackageLottie.addAnimatorListener(listener);
                  }

                  long uptimeMillis = SystemClock.uptimeMillis();
                  // Turn reports are sent at most once every three seconds.
                  if (uptimeMillis - view.lastTurnTimeMs >= 3000L) {
                     view.lastTurnTimeMs = uptimeMillis;
                     LocalCoinProgressBean latest = App.coinProgress;
                     // The turn number shown in the report. On a finishing multi-stage turn it is
                     // the turn count. A single-stage task uses coins divided by coins per turn,
                     // so 50 coins at 25 per turn is turn 2; the divisor never drops below 1.
                     int segmentIndex;
                     if (view.isMultiStage()) {
                        if (stageFinished) {
                           segmentIndex = TaskCoinCache.getTurnCount(progress);
                        } else {
                           segmentIndex = TaskCoinCache.getCompletedTurns(progress);
                        }
                     } else {
                        int divisor;
                        if (turnCoin >= 1) {
                           divisor = turnCoin;
                        } else {
                           divisor = 1;
                        }

                        segmentIndex = App.coinsGot / divisor;
                        if (segmentIndex < 0) {
                           segmentIndex = 0;
                        }
                     }

                     // The total number of turns. A single-stage task uses the stored turns, and
                     // if that is zero or less it uses time / 15. A time of 300 seconds gives 20
                     // turns, matching the 15-second ring in getCurrentSegmentDurationMs.
                     int segmentTotal;
                     if (view.isMultiStage()) {
                        segmentTotal = TaskCoinCache.getTurnCount(progress);
                     } else {
                        if (latest != null) {
                           segmentTotal = latest.getTurns();
                        } else {
                           segmentTotal = 0;
                        }

                        if (segmentTotal <= 0) {
                           int turnsByTime = progress.getTime() / 15;
                           if (turnsByTime >= 0) {
                              segmentTotal = turnsByTime;
                           } else {
                              segmentTotal = 0;
                           }
                        }
                     }

                     // The report holds coins before and after the turn, the stage flag and a
                     // snapshot of the stored progress, sent at INFO level through logInfo.
                     JSONObject object = JsonBuilder.jsonOf("scene", "turn_settle");
                     object.put("taskId", view.taskId);
                     object.put("videoType", view.videoType);
                     object.put("isPlaying", view.isPlaying);
                     object.put("isMultiStage", view.isMultiStage());
                     object.put("segmentIndex", segmentIndex);
                     object.put("segmentTotal", segmentTotal);
                     object.put("segmentCoin", turnCoin);
                     object.put("beforeCoin", beforeCoin);
                     object.put("afterCoin", App.coinsGot);
                     object.put("stageFinished", stageFinished);
                     object.put("pendingRewardCoin", view.pendingRewardCoin);
                     object.put("displayCoin", view.getDisplayCoin());
                     object.put("localProgress", progressToJson(latest));
                     StringBuilder message = new StringBuilder("看书福利转圈结算：taskId=");
                     message.append(view.taskId);
                     message.append(" 第");
                     message.append(segmentIndex);
                     message.append("圈/共");
                     message.append(segmentTotal);
                     message.append("圈，本圈增加=");
                     message.append(turnCoin);
                     message.append("，结算前金币=");
                     message.append(beforeCoin);
                     message.append("，结算后金币=");
                     message.append(App.coinsGot);
                     message.append("，是否完成当前阶段=");
                     message.append(stageFinished);
                     logInfo("read_book_benefit_turn", message.toString(), object);
                  }
               }
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Copies a server state into the shared static fields and picks what to show. A null state
    * clears everything and hides the view.
    */
   public static final void applyState(CoinReceiveView view, ReadBookMultiStageState state) {
      if (state == null) {
         boolean logEnabled = AppLog.enabled;
         StringBuilder builder = new StringBuilder("Task14Sync applyState taskId=");
         builder.append(view.taskId);
         builder.append(" state=null");
         AppLog.logError(builder.toString());
         view.pendingRewardCoin = 0;
         App.coinsGot = 0;
         App.coinProgress = null;
         view.setVisibility(8);
      } else {
         // The view is shown first, then the coins and progress are set, and stateApplied is set
         // before choosing active progress, pending reward or hidden.
         view.setVisibility(0);
         view.pendingRewardCoin = state.getPendingRewardCoin();
         Context appContext = App.appContext;
         App.coinProgress = state.getActiveProgressBean();
         LocalCoinProgressBean activeProgressBean = state.getActiveProgressBean();
         if (activeProgressBean != null) {
            // With no active progress the stage's coins start at zero. Any pending coins are kept
            // only in pendingRewardCoin.
            App.coinsGot = activeProgressBean.getGetCoin();
         } else {
            App.coinsGot = 0;
         }

         boolean logEnabled = AppLog.enabled;
         StringBuilder builder = new StringBuilder("Task14Sync 应用状态 taskId=");
         builder.append(view.taskId);
         builder.append(" 待领取=");
         builder.append(view.pendingRewardCoin);
         builder.append(" 当前阶段已得金币=");
         builder.append(App.coinsGot);
         builder.append(" 展示金币=");
         builder.append(view.getDisplayCoin());
         builder.append(" 当前阶段=");
         LocalCoinProgressBean current = App.coinProgress;
         String type;
         if (current == null || (type = current.getType()) == null) {
            type = "无";
         }

         builder.append(type);
         AppLog.logError(builder.toString());
         view.stateApplied = true;
         // Active progress takes priority over a pending reward. With neither, the view is hidden
         // again.
         if (state.getHasActiveProgress()) {
            view.refreshCoinView();
         } else if (state.getHasPendingReward()) {
            view.showPendingReward();
         } else {
            view.setVisibility(8);
         }
      }
   }

   /**
    * Turns a progress bean into JSON for reports. A null bean gives just {"exists": false}, so
    * callers can pass App.coinProgress without checking it first.
    */
   public static JSONObject progressToJson(LocalCoinProgressBean bean) throws JSONException {
      JSONObject object = new JSONObject();
      if (bean == null) {
         object.put("exists", false);
      } else {
         object.put("exists", true);
         object.put("taskId", bean.getTaskId());
         object.put("type", bean.getType());
         object.put("time", bean.getTime());
         object.put("coin", bean.getCoin());
         object.put("getCoin", bean.getGetCoin());
         object.put("lastTime", bean.getLastTime());
         object.put("turns", bean.getTurns());
         object.put("oneTurnsAward", bean.getOneTurnsAward());
         object.put("oneTurnsSecond", bean.getOneTurnsSecond());
         object.put("bizDay", bean.getBizDay());
      }

      return object;
   }

   /**
    * The length of one ring turn in milliseconds: 15000 for single-stage tasks or when there is no
    * progress. A multi-stage turn of 20 seconds gives 20000.
    */
   private final int getCurrentSegmentDurationMs() {
      LocalCoinProgressBean progress = App.coinProgress;
      if (progress == null) {
         return 15000;
      } else {
         int duration;
         if (this.isMultiStage()) {
            duration = TaskCoinCache.getOneTurnSeconds(progress) * 1000;
         } else {
            duration = 15000;
         }

         return duration;
      }
   }

   /**
    * The number shown on the coin text. Only multi-stage tasks add pendingRewardCoin; single-stage
    * tasks show App.coinsGot alone.
    */
   private final int getDisplayCoin() {
      int displayCoin;
      if (this.isMultiStage()) {
         int pending = this.pendingRewardCoin;
         Context appContext = App.appContext;
         displayCoin = pending + App.coinsGot;
      } else {
         Context appContext = App.appContext;
         displayCoin = App.coinsGot;
      }

      return displayCoin;
   }

   /**
    * Sends an INFO-level event with its JSON data through CommonApi.sendLog.
    */
   public static void logInfo(String event, String message, JSONObject object) {
      CommonApi reporter = WebRepository.api;
      CommonApi.sendLog(event, message, "INFO", "", object, null);
   }

   /**
    * The string "0" hides the text but still sets it. Any other string shows the text with a 500
    * ms animation duration before the text changes.
    */
   private final void setCoinNumTv(String text) {
      if (text.equals("0")) {
         this.binding.coinNumTv.setVisibility(8);
         this.binding.coinNumTv.setText(text);
      } else {
         this.binding.coinNumTv.setVisibility(0);
         this.binding.coinNumTv.setAnimationDuration(500L);
         this.binding.coinNumTv.c();
         this.binding.coinNumTv.setText(text);
      }

   }

   /**
    * Drops expired progress: it stops the ring and the Lottie icon, clears the shared coins and
    * pending reward, and asks for task data again.
    */
   public final void refreshAfterExpired(String scene) {
      boolean logEnabled = AppLog.enabled;
      StringBuilder builder = new StringBuilder("ADBTaskBizDay coinViewRefreshAfterExpired taskId=");
      builder.append(this.taskId);
      builder.append(" scene=");
      builder.append(scene);
      AppLog.logWarning(builder.toString());
      // Listeners are removed before cancel(), because Animator.cancel() would otherwise send
      // onAnimationCancel and onAnimationEnd to the old listener.
      Animator animator = this.progressAnimator;
      if (animator != null) {
         animator.removeAllListeners();
      }

      animator = this.progressAnimator;
      if (animator != null) {
         animator.cancel();
      }

      this.progressAnimator = null;
      this.binding.redPackageLottie.removeAllAnimatorListeners();
      this.binding.redPackageLottie.clearAnimation();
      this.binding.redPackageLottie.setVisibility(8);
      App.coinProgress = null;
      App.coinsGot = 0;
      this.pendingRewardCoin = 0;
      // getReadBookBenefitData sends its request only while benefitDataRequested is still false.
      this.getReadBookBenefitData();
   }

   public final boolean isMultiStage() {
      Set stageTaskIds = TaskCoinCache.STAGE_TASK_IDS;
      return TaskCoinCache.isMultiStageTask(this.taskId);
   }

   /**
    * Tests whether a screen point hits the ring, with DisplayUtils.dp2px(6) pixels of padding
    * added on each side. With the ring at (100, 200), size 80 and padding p, the hit area runs
    * from 100-p to 180+p across and 200-p to 280+p down.
    */
   public final boolean isTouchInside(float touchX, float touchY) {
      // The hit test fails unless both this view and the ring are VISIBLE. An INVISIBLE ring, as
      // left by showRewardAnimation, is never hit.
      if (this.getVisibility() != 0) {
         return false;
      } else if (this.binding.circularProgress.getVisibility() != 0) {
         return false;
      } else {
         int[] location = new int[2];
         // Works in screen coordinates, so the touch point must be a raw screen position, not one
         // local to a view.
         this.binding.circularProgress.getLocationOnScreen(location);
         int padding = DisplayUtils.dp2px(6);
         int x = location[0];
         int left = x - padding;
         int top = location[1] - padding;
         int right = this.binding.circularProgress.getWidth() + x + padding;
         int y = location[1];
         int bottom = this.binding.circularProgress.getHeight() + y + padding;
         Rect bounds = new Rect(left, top, right, bottom);
         return bounds.contains((int)touchX, (int)touchY);
      }
   }

   /**
    * Shows the reward in place of the ring. A single-stage task shows the whole stage total; a
    * multi-stage task shows pending coins plus stage coins.
    */
   public final void showPendingReward() {
      int displayCoin;
      if (this.isMultiStage()) {
         displayCoin = this.getDisplayCoin();
      } else {
         Context appContext = App.appContext;
         LocalCoinProgressBean progress = App.coinProgress;
         if (progress != null) {
            displayCoin = progress.getCoin();
         } else {
            displayCoin = 0;
         }
      }

      this.showRewardAnimation(displayCoin);
   }

   public final int getCurrentProgress() {
      return this.binding.circularProgress.getProgress();
   }

   /**
    * Asks the server for the reading-reward task data once and sends a snapshot of the local state
    * with the callback.
    */
   public final void getReadBookBenefitData() {
      try {
         Context appContext = App.appContext;
         // While App.youngModeOn is set, the view is hidden and no request is made.
         if (App.youngModeOn) {
            this.setVisibility(8);
         } else {
            // When AppContextHolder.checkLogin returns false, the method returns before
            // benefitDataRequested is set, so a later call can still send the request.
            Context context = this.getContext();
            if (!AppContextHolder.checkLogin(context, false)) {
               return;
            }

            if (!this.benefitDataRequested) {
               this.benefitDataRequested = true;
               // The JSON compares memory progress with the progress stored under "coin_progress"
               // and goes to the callback with the request.
               JSONObject object = JsonBuilder.jsonOf("scene", "before_task_info");
               object.put("visible", this.getVisibility() == 0);
               object.put("taskId", this.taskId);
               object.put("videoType", this.videoType);
               object.put("isVip", AppContextHolder.isVip());
               object.put("isYoungMode", App.youngModeOn);
               object.put("pendingRewardCoin", this.pendingRewardCoin);
               object.put("currentGetCoin", App.coinsGot);
               object.put("localProgress", progressToJson(App.coinProgress));
               SharedPreferences prefs = PreferenceStore.prefs;
               object.put("spProgress", progressToJson(PreferenceStore.getCoinProgress("coin_progress")));
               KeyValuePair[] pairs = new KeyValuePair[]{new KeyValuePair("task_action", 4)};
               LinkedHashMap params = MapUtils.linkedMapOf(pairs);
               // The request asks for task_action 4, and the response is parsed as
               // ReadBookBenefitDataBean.
               ApiClient.INSTANCE.request("/api/v1/Task/TaskInfo", params, ReadBookBenefitDataBean.class, new CallbackDispatcher(12, this, object));
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Replaces the ring with the still red-package image and the coin count, then shakes the whole
    * view.
    */
   public final void showRewardAnimation(int coin) {
      this.binding.redPackageLottie.removeAllAnimatorListeners();
      this.binding.redPackageLottie.clearAnimation();
      this.binding.redPackageLottie.setVisibility(8);
      FrameLayout root = this.binding.rootView;
      ViewGroupKt.get(root, 0).setVisibility(8);
      this.binding.redPackageIv.setVisibility(0);
      this.binding.redPackageIv.setAlpha(1.0F);
      this.binding.redPackageIv.setScaleX(1.0F);
      this.binding.redPackageIv.setScaleY(1.0F);
      this.binding.redPackageIv.setImageResource(R.mipmap.e0);
      // INVISIBLE keeps the ring's layout space, so the image and text stay in place. It also
      // makes isTouchInside return false.
      this.binding.circularProgress.setVisibility(4);
      this.binding.coinFl.setVisibility(0);
      this.binding.redPackageIv.bringToFront();
      this.binding.coinNumTv.bringToFront();
      this.setCoinNumTv(String.valueOf(coin));
      // showTurnIcon(true) starts its own shake if the icon was hidden, so two translationX
      // animators can start together here.
      this.showTurnIcon(true);
      // Shakes from side to side across 10 points with a shrinking swing. One repeat runs the 700
      // ms shake twice, about 1.4 s.
      ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", 0.0F, 25.0F, -25.0F, 25.0F, -25.0F, 15.0F, -15.0F, 6.0F, -6.0F, 0.0F);
      animator.setDuration(700L);
      animator.setRepeatCount(1);
      animator.start();
   }

   /**
    * Writes the ring position and coins into the shared progress and stores them: TaskCoinCache
    * for multi-stage tasks, PreferenceStore otherwise.
    */
   public final void saveLocalParam() {
      LocalCoinProgressBean progress = App.coinProgress;
      if (progress != null) {
         boolean logEnabled = AppLog.enabled;
         StringBuilder builder = new StringBuilder("000000-------------saveLocalParam:");
         builder.append(progress.getLastTime());
         builder.append("--");
         builder.append(this.videoType);
         AppLog.logError(builder.toString());
         resolveLastTime: {
            // lastTime 0 with the ring at 100 means tickCoin has just finished a turn, so 0 is
            // kept and the next turn starts empty. Otherwise the ring's current value, 0 to 100,
            // is stored, so a ring at 40 saves 40.
            if (progress.getLastTime() == 0) {
               if (this.binding.circularProgress.getProgress() == 100) {
                  progress.setLastTime(0);
                  break resolveLastTime;
               }
            }

            progress.setLastTime(this.binding.circularProgress.getProgress());
         }

         progress.setGetCoin(App.coinsGot);
         Set stageTaskIds = TaskCoinCache.STAGE_TASK_IDS;
         if (TaskCoinCache.isMultiStageTask(progress.getTaskId())) {
            TaskCoinCache.saveProgress(progress);
         } else {
            SharedPreferences prefs = PreferenceStore.prefs;
            PreferenceStore.saveCoinProgress(progress.getLastTime(), progress.getTime(), App.coinsGot, progress.getCoin(), progress.getType(), progress.getTaskId(), progress.getTurns(), progress.getOneTurnsAward(), progress.getOneTurnsSecond(), 512);
         }

      }
   }

   /**
    * Draws the ring from the shared progress and, while playing, animates the rest of the current
    * turn.
    */
   public final void refreshCoinView() {
      if (this.isMultiStage()) {
         // Takes the larger of the pending coins held here and those cached, so 20 here and 35
         // cached becomes 35, which getDisplayCoin then uses.
         int memoryPending = this.pendingRewardCoin;
         Set stageTaskIds = TaskCoinCache.STAGE_TASK_IDS;
         int cachedPending = TaskCoinCache.getPendingRewardCoinForDisplay(this.taskId);
         int mergedPending = Math.max(memoryPending, cachedPending);
         if (this.pendingRewardCoin != mergedPending) {
            this.pendingRewardCoin = mergedPending;
         }

         boolean logEnabled = AppLog.enabled;
         String currentTaskId = this.taskId;
         int stageCoin = App.coinsGot;
         StringBuilder builder = new StringBuilder("Task14Sync 待领取同步 场景=setCoin taskId=");
         builder.append(currentTaskId);
         builder.append(" 内存待领取=");
         builder.append(memoryPending);
         builder.append(" 缓存待领取=");
         builder.append(cachedPending);
         builder.append(" 合并待领取=");
         builder.append(mergedPending);
         builder.append(" 当前阶段已得金币=");
         builder.append(stageCoin);
         builder.append(" 展示金币=");
         builder.append(mergedPending + stageCoin);
         AppLog.logError(builder.toString());
      }

      LocalCoinProgressBean progress = App.coinProgress;
      // With no progress, only a multi-stage task with pending coins shows anything, and that is
      // the reward view.
      if (progress == null) {
         if (this.isMultiStage() && this.pendingRewardCoin > 0) {
            this.showRewardAnimation(this.getDisplayCoin());
         }
         return;
      }

      int turnCoin;
      if (progress != null) {
         Set stageTaskIds = TaskCoinCache.STAGE_TASK_IDS;
         if (TaskCoinCache.isMultiStageTask(progress.getTaskId())) {
            turnCoin = TaskCoinCache.getNextTurnAward(progress);
         } else if (progress.getTime() != 0) {
            int turnsByTime = progress.getTime() / 15;
            turnCoin = progress.getCoin() / turnsByTime;
         } else {
            turnCoin = 0;
         }
      } else {
         turnCoin = 0;
      }

      this.coinPerTurn = turnCoin;
      // A finished single-stage task shows the reward instead of the ring. Multi-stage tasks
      // always go on to the ring.
      if (!this.isMultiStage() && App.coinsGot >= progress.getCoin()) {
         this.showPendingReward();
      } else {
         FrameLayout root = this.binding.rootView;
         ViewGroupKt.get(root, 0).setVisibility(0);
         this.binding.circularProgress.setVisibility(0);
         this.binding.coinFl.setVisibility(0);
         this.showTurnIcon(this.isMultiStage() && this.pendingRewardCoin > 0);
         this.binding.redPackageIv.setVisibility(0);
         // Image e0 with the count is shown when there are coins to display. Otherwise image e1 is
         // shown and the count is hidden.
         if (this.getDisplayCoin() > 0) {
            this.binding.redPackageIv.setImageResource(R.mipmap.e0);
            this.setCoinNumTv(String.valueOf(this.getDisplayCoin()));
         } else {
            this.setCoinNumTv("0");
            this.binding.redPackageIv.setImageResource(R.mipmap.e1);
         }

         // The ring starts at the saved lastTime, on a scale of 0 to 100.
         this.binding.circularProgress.setProgress(progress.getLastTime());
         if (this.isMultiStage()) {
            boolean logEnabled = AppLog.enabled;
            int turnCount = TaskCoinCache.getTurnCount(progress);
            int wholeTurns = TaskCoinCache.getTotalTurns(progress);
            int coinPerWholeTurn = TaskCoinCache.getCoinPerTurn(progress);
            int remainderCoin = TaskCoinCache.getCoinRemainder(progress);
            StringBuilder config = new StringBuilder("Task14Sync 阶段配置 ");
            config.append(TaskCoinCache.getStageName(progress));
            config.append(" taskId=");
            config.append(progress.getTaskId());
            config.append(" 总时长=");
            config.append(progress.getTime());
            config.append("秒 总金币=");
            config.append(progress.getCoin());
            config.append(" 每圈秒数=");
            config.append(TaskCoinCache.getOneTurnSeconds(progress));
            config.append(" 整圈数=");
            config.append(wholeTurns);
            config.append(" 每整圈=");
            config.append(coinPerWholeTurn);
            config.append(" 余数金币=");
            config.append(remainderCoin);
            config.append(" 实际总圈数=");
            config.append(turnCount);
            config.append(" 最后一圈=");
            config.append(TaskCoinCache.getCoinRemainder(progress) > 0 ? "余数圈" : "整圈");
            config.append(" 最后一圈增加=");
            config.append(TaskCoinCache.getCoinRemainder(progress) > 0 ? TaskCoinCache.getCoinRemainder(progress) : TaskCoinCache.getCoinPerTurn(progress));
            AppLog.logError(config.toString());
            StringBuilder display = new StringBuilder("Task14Sync 当前展示 ");
            display.append(TaskCoinCache.getStageName(progress));
            display.append(" taskId=");
            display.append(this.taskId);
            display.append(" 当前进度=");
            display.append(progress.getLastTime());
            display.append(" 下一圈增加=");
            display.append(this.coinPerTurn);
            display.append(" 当前阶段已得金币=");
            display.append(App.coinsGot);
            display.append(" 展示金币=");
            display.append(this.getDisplayCoin());
            AppLog.logError(display.toString());
         }

         int lastTime = progress.getLastTime();
         boolean logEnabled = AppLog.enabled;
         StringBuilder current = new StringBuilder("000000-------setCoin------current:");
         current.append(lastTime);
         current.append("--");
         current.append(this.videoType);
         AppLog.logError(current.toString());
         // Stops any earlier ring animation, with listeners removed first, so an old ring cannot
         // finish a turn.
         this.binding.circularProgress.clearAnimation();
         Animator previous = this.progressAnimator;
         if (previous != null) {
            previous.removeAllListeners();
         }

         previous = this.progressAnimator;
         if (previous != null) {
            previous.cancel();
         }

         this.progressAnimator = null;
         LocalCoinProgressBean latest = App.coinProgress;
         // The ring moves only while playing and while the stage coins are below the total.
         if (latest != null && this.isPlaying && latest.getGetCoin() < latest.getCoin()) {
            long duration = this.getCurrentSegmentDurationMs();
            // Only the remaining part of a partly finished turn is animated.
            if (lastTime != 0 && lastTime != 100) {
               duration = duration * (100 - lastTime) / 100;
            }

            AppLog.logError("000000-------------timeLength:" + lastTime + "--" + this.videoType);
            // A ring already at 100 is not animated. CoinReceiveTask is posted to the main handler
            // instead.
            if (lastTime != 100) {
               int[] values = new int[]{lastTime, 100};
               ObjectAnimator animator = ObjectAnimator.ofInt(this.binding.circularProgress, "progress", values);
               this.progressAnimator = animator;
               if (animator != null) {
                  animator.setDuration(duration);
               }

               Animator started = this.progressAnimator;
               if (started != null) {
                  started.setInterpolator(new LinearInterpolator());
               }

               started = this.progressAnimator;
               if (started != null) {
                  CoinAnimationListener listener = new CoinAnimationListener(this, 0);
                  started.addListener(listener);
               }

               ObjectAnimator running = this.progressAnimator;
               if (running != null) {
                  running.start();
               }
            } else {
               CoinReceiveTask task = new CoinReceiveTask(this, 0);
               this.handler.post(task);
            }
         }

      }
   }

   /**
    * Shows or hides the receive label. The shake plays only when the label changes from hidden to
    * shown, so repeat calls with true do not shake again.
    */
   public final void showTurnIcon(boolean show) {
      int visibility;
      if (show) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      this.binding.receiveTv.setVisibility(visibility);
      if (show) {
         this.binding.receiveTv.bringToFront();
         if (!this.coinIconShown) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", 0.0F, 25.0F, -25.0F, 25.0F, -25.0F, 15.0F, -15.0F, 6.0F, -6.0F, 0.0F);
            animator.setDuration(700L);
            animator.setRepeatCount(1);
            animator.start();
         }
      }

      this.coinIconShown = show;
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (this.taskChangeSubscription == null || this.taskChangeSubscription.isDisposed()) {
         this.taskChangeSubscription = RxBus.getDefault().toObservable(PlayProgressEvent.class).subscribe(new CoinEventListener(this, 0));
      }

      if (this.sessionSubscription == null || this.sessionSubscription.isDisposed()) {
         this.sessionSubscription = RxBus.getDefault().toObservable(SessionEvent.class).subscribe(new CoinEventListener(this, 1));
      }

      if (this.settleSubscription == null || this.settleSubscription.isDisposed()) {
         this.settleSubscription = RxBus.getDefault().toObservable(SettleEvent.class).subscribe(new CoinEventListener(this, 2));
      }

      if (this.stateSubscription == null || this.stateSubscription.isDisposed()) {
         this.stateSubscription = RxBus.getDefault().toObservable(TaskRefreshEvent.class).subscribe(new CoinEventListener(this, 3));
      }
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      AppLog.logError("onDetachedFromWindow---------");
      RxSubscription subscription = this.taskChangeSubscription;
      if (subscription != null && !subscription.isDisposed()) {
         subscription.dispose();
      }

      subscription = this.sessionSubscription;
      if (subscription != null && !subscription.isDisposed()) {
         subscription.dispose();
      }

      subscription = this.settleSubscription;
      if (subscription != null && !subscription.isDisposed()) {
         subscription.dispose();
      }

      subscription = this.stateSubscription;
      if (subscription != null && !subscription.isDisposed()) {
         subscription.dispose();
      }

   }

   public final void setCoinReceiveViewClickListener(CoinReceiveViewClickListener coinReceiveViewClickListener) {
      this.clickListener = coinReceiveViewClickListener;
   }

   /**
    * videoType is used only in logs and in report JSON.
    */
   public final void setVideoType(int videoType) {
      this.videoType = videoType;
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast lets a checked exception pass through unchanged; the method never
      // returns normally, so callers write throw rethrow(t).
      throw (T) thrown;
   }
}
