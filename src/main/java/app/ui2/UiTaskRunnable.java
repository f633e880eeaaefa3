/*
 * Runnable that packs many unrelated UI, cleanup and polling actions into one class. taskType
 * selects the case, and target is cast to the type that case expects, so a mismatched pairing
 * fails with ClassCastException. Most cases do one step and return. Cases 11, 12 and 24 repost
 * this same instance on the target's handler to poll once a second. Values with no case, such as
 * 14, fall to the default bidding win notification.
 */
package app.ui2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.player.IPlayer;
import com.cicada.player.utils.Logger;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.PreviewActivity;
import com.donkingliang.imageselector.view.ClipImageView;
import com.cylatia.gongduhaoshu.activity.player.BookAudioPlayerService;
import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.cylatia.gongduhaoshu.bean.LocalCoinProgressBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.google.android.material.bottomsheet.BottomSheetAccess;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.magical.MagicalViewAccess;
import com.luck.picture.lib.photoview.PhotoView;

import ad.bridge.DrawAdHolder;
import ad.bridge.FeedAdHolder;
import ad.bridge.KsFullVideoAdHolder;
import ad.bridge.InterstitialAdListener;
import ad.bridge.EventTracker;
import ad.bridge.SplashAdLoader;
import ad.bridge.RewardVideoCallback;
import ad.callback.AdCallbackAdapter;
import ads.adapter.BiddingAdAdapter;
import app.callback2.ResponseCallback;
import app.checks.AppUtils;
import app.checks.FileUtils;
import app.collections.CollectionUtils2;
import collections.MapUtils;
import core.EventDispatcher;
import app.core.AppLog;
import app.core.CoinStageCallback;
import app.core.FloatingCoinTimer;
import app.core.TaskCoinCache;
import app.local.DataManager;
import logging.AdLog;
import performance.ColorScheme;
import app.monitor.TopOutputCallback;
import app.network2.ApiClient;
import media.PermissionResult;
import app.picker.MagicalCallback;
import app.picker.PreviewFragment;
import app.picker.adapter.PreviewPagerAdapter;
import app.picker.holder.PreviewHolder;
import app.picker.holder.VideoPreviewHolder;
import app.ad2.CommonApi;
import app.ad2.WebRepository;
import app.selector.FolderClickListener;
import app.selector.PreviewAnimatorListener;
import app.selector.adapter.FolderListAdapter;
import app.selector.adapter.ImageGridAdapter;
import app.selector.entity.ImageFolder;
import app.selector.entity.ImageItem;
import app.sheet.SettleTracker;
import app.task.PendingRunner;
import thread.pool.BackgroundTask;
import app.tuple.KeyValuePair;
import app.ui.MathUtils;
import app.ui.PlayProgressEvent;
import com.luck.picture.lib.magical.ViewParams;
import com.luck.picture.lib.magical.BuildRecycleItemViewParams;
import app.webpage.RetryHolder;
import app.webpage.WebPage;
import listener.ActivityHolder;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public final class UiTaskRunnable implements Runnable {
	public final int taskType;
	public final Object target;
	
	public UiTaskRunnable(Object target, int taskType) {
		this.taskType = taskType;
		this.target = target;
	}
	
	// taskType selects which action is performed on target
	@Override
	public final void run() {
		// Assigned only in case 23 and null everywhere else.
		PermissionResult permissionResult = null;
		switch (taskType) {
			case 0: {
				((ActivityHolder) target).activity.finish();
			}
			return;
			
			case 1: {
				try {
					DataManager.Companion.uploadAndCleanLogs((DataManager) target);
				} catch (Exception ex) {
					// Any exception from the upload is sent as a crash_guard error log instead of
					// reaching the thread running this task.
					CommonApi.sendLogDefaults(WebRepository.api, "crash_guard", String.valueOf(ex.getMessage()), "ERR", null, null, 56);
				}
			}
			return;
			
			case 2: {
				ColorScheme monitor = ((ColorScheme) target);
				// getClass() here only forces a NullPointerException when the target is null.
				monitor.getClass();
				// Up to API 25 plain top is run. Newer releases run top for this process's pid
				// with the -o %CPU option, and the output goes to a different callback.
				if (Build.VERSION.SDK_INT <= 25) {
					ColorScheme.runCommand("top", new TopOutputCallback(monitor, 0));
				} else {
					ColorScheme.runCommand("top -p " + android.os.Process.myPid() + " -o %CPU", new AdCallbackAdapter(monitor, 9));
				}
			}
			return;
			
			case 3: {
				((com.aliyun.utils.d_2) target).runInBackground();
			}
			return;
			
			case 4: {
				com.aliyun.utils.f_2 aliyunMonitor = ((com.aliyun.utils.f_2) target);
				aliyunMonitor.getClass();
				// Same top-command choice as case 2, but for the other monitor type and its
				// callbacks.
				if (Build.VERSION.SDK_INT <= 25) {
					com.aliyun.utils.f_2.a("top", new TopOutputCallback(aliyunMonitor, 1));
				} else {
					com.aliyun.utils.f_2.a("top -p " + android.os.Process.myPid() + " -o %CPU", new EventDispatcher(aliyunMonitor, 11));
				}
			}
			return;
			
			case 5: {
				com.aliyun.utils.g_2 httpHelper = ((com.aliyun.utils.g_2) target);
				try {
					HttpURLConnection connection;
					// The HTTPS check comes first because HttpsURLConnection extends
					// HttpURLConnection; the branches differ only in their log line. Any other
					// kind of object returns without disconnecting.
					if (httpHelper.a instanceof HttpsURLConnection) {
						Logger.i("d", "HttpClientHelper stop().... HttpsURLConnection.disconnect ");
						connection = (HttpsURLConnection) httpHelper.a;
					} else {
						if (!(httpHelper.a instanceof HttpURLConnection))
							return;
						Logger.i("d", "HttpClientHelper stop().... HttpURLConnection.disconnect ");
						connection = (HttpURLConnection) httpHelper.a;
					}
					connection.disconnect();
				} catch (Exception ex) {
					// Failures while disconnecting are logged, not rethrown.
					Logger.e("d", ex.getMessage());
				}
			}
			return;
			
			case 6: {
				RetryHolder retryHolder = ((RetryHolder) target);
				((View) retryHolder.errorView).setVisibility(4);
				((WebPage) retryHolder.page).webView.reload();
			}
			return;
			
			case 7: {
				AdCallbackAdapter callbackAdapter = ((AdCallbackAdapter) target);
				ArrayList folders = ((ImageSelectorActivity) callbackAdapter.target).l;
				// Nothing happens until the folder list exists and is non-empty.
				if (folders != null && !folders.isEmpty()) {
					ImageSelectorActivity activity = ((ImageSelectorActivity) callbackAdapter.target);
					if (activity.l != null && !activity.l.isEmpty()) {
						activity.u = true;
						activity.h.setLayoutManager(new LinearLayoutManager(activity));
						ArrayList folderList = activity.l;
						FolderListAdapter folderAdapter = new FolderListAdapter();
						folderAdapter.options = FileUtils.getOptions();
						folderAdapter.context = activity;
						folderAdapter.folders = folderList;
						folderAdapter.inflater = LayoutInflater.from(activity);
						folderAdapter.listener = new FolderClickListener(activity);
						activity.h.setAdapter(folderAdapter);
					}
					// The first folder gets the activity's option field and is then passed to m.
					ImageFolder firstFolder = (ImageFolder) activity.l.get(0);
					firstFolder.option = activity.y;
					activity.m((ImageFolder) activity.l.get(0));
					// Each path in C is matched against the grid's images once. C is then set to
					// null so the restore does not repeat.
					ArrayList selectedPaths = activity.C;
					if (selectedPaths != null) {
						ImageGridAdapter imageAdapter = activity.j;
						if (imageAdapter != null) {
							if (imageAdapter.images != null && selectedPaths != null) {
								Iterator iterator = selectedPaths.iterator();
								// restore the previously selected images until the selection limit is reached
								while (true) {
									if (!iterator.hasNext()) {
										imageAdapter.notifyDataSetChanged();
										break;
									}
									
									String path = (String) iterator.next();
									ArrayList selected = imageAdapter.selectedImages;
									// The restore stops early once single-select already holds one
									// image or the selection reaches maxCount; a maxCount of 0 or
									// less means no limit.
									if (imageAdapter.singleSelect && selected.size() == 1)
										break;
									
									int maxCount = imageAdapter.maxCount;
									if (maxCount > 0 && selected.size() == maxCount)
										break;
									
									// Only the first image with an equal path is added, and never
									// twice. For example, paths a, b, c with maxCount 2 and
									// nothing selected add a and b, then stop before c.
									for (ImageItem image : (ArrayList<ImageItem>) imageAdapter.images) {
										if (path.equals(image.path)) {
											if (!selected.contains(image))
												selected.add(image);
											break;
										}
									}
								}
							}
							
							activity.C = null;
							// n receives the selection size after the restore.
							activity.n(activity.j.selectedImages.size());
						}
					}
				}
			}
			return;
			
			case 8: {
				PreviewActivity previewActivity = ((PreviewActivity) target);
				if (previewActivity.f != null) {
					// Both views slide from their current translationY back to 0 over 300 ms. Only
					// the first animator gets the listener, which is built around this runnable
					// with action 0.
					ObjectAnimator animator = ObjectAnimator.ofFloat(previewActivity.f, "translationY", new float[]{previewActivity.f.getTranslationY(), 0.0F}).setDuration(300L);
					animator.addListener(new PreviewAnimatorListener(this, 0));
					animator.start();
					animator = ObjectAnimator.ofFloat(previewActivity.g, "translationY", new float[]{previewActivity.g.getTranslationY(), 0.0F}).setDuration(300L);
					animator.start();
				}
			}
			return;
			
			case 9: {
				PreviewActivity previewActivity = (PreviewActivity) ((PreviewAnimatorListener) target).target;
				previewActivity.f(false);
			}
			return;
			
			case 10: {
				ClipImageView clipView = ((ClipImageView) target);
				float imageHeight = clipView.f;
				float imageWidth = clipView.e;
				// scale so that the image covers the clip area, then center it
				float scale = Math.max(clipView.j / imageWidth, clipView.k / imageHeight);
				float offsetX = (-(imageWidth * scale - clipView.getWidth())) / 2.0F;
				float offsetY = (-(imageHeight * scale - clipView.getHeight())) / 2.0F;
				// postScale and postTranslate build on whatever matrix c already holds, scaling
				// first and then shifting.
				clipView.c.postScale(scale, scale);
				clipView.c.postTranslate(offsetX, offsetY);
				clipView.setImageMatrix(clipView.c);
			}
			return;
			
			case 11: {
				// Refreshes the notification. If a video is found at the service's position in the
				// book's list, it then publishes a progress event in whole seconds and saves
				// progress.
				BookAudioPlayerService service = ((BookAudioPlayerService) target);
				service.showNotification();
				service = ((BookAudioPlayerService) target);
				BookInfoBean bookInfo = service.bookInfo;
				if (bookInfo != null) {
					List<VideoBean> videoList = bookInfo.getVideo_list();
					VideoBean video = (VideoBean) CollectionUtils2.getOrNull(service.position, videoList);
					// A null video skips both the event and the save.
					if (video != null) {
						IPlayer player = service.player;
						long duration = 0L;
						long position;
						if (player != null)
							position = player.getCurrentPosition();
						else
							position = 0L;
						
						// Player times are in milliseconds, and integer division truncates, so
						// 65900 ms becomes 65 s. A missing player counts as 0 for both position
						// and duration.
						position /= 1000L;
						player = service.player;
						if (player != null)
							duration = player.getDuration();
						
						EventDispatcher.getInstance().submit(new PlayProgressEvent(video, position, duration / 1000L, service.playing, 1, 2));
						service.saveProgress(false);
					}
				}
				
				// Reposts itself each second only while playing; once playback stops, the loop
				// ends until something posts it again.
				if (((BookAudioPlayerService) target).playing) {
					((BookAudioPlayerService) target).handler.postDelayed(this, 1000L);
				}
			}
			return;
			
			case 12: {
				// Each run adds 1000 to pendingCoin and pays one award for every full interval
				// while tracking stays true, saving progress after each payment.
				FloatingCoinTimer timer = ((FloatingCoinTimer) target);
				timer.getClass();
				LocalCoinProgressBean bean = FloatingCoinTimer.loadCurrentProgress();
				// Ticking stops when there is no stored progress or when getCoin has already
				// reached coin.
				if (bean == null) {
					timer.cancelTicking();
				} else if (bean.getGetCoin() >= bean.getCoin()) {
					timer.cancelTicking();
				} else {
					// pendingCoin accumulates elapsed milliseconds, one second per run. With a
					// 15000 ms interval, for example, 15 runs pay one award and leave 0.
					timer.pendingCoin += 1000;
					int interval = FloatingCoinTimer.getIntervalMs(bean);
					
					while (timer.pendingCoin >= interval && timer.tracking) {
						timer.pendingCoin -= interval;
						
						// A multi-stage task whose progress check returns true goes to onExpired
						// instead of being paid.
						if (TaskCoinCache.isMultiStageTask(bean.getTaskId()) && TaskCoinCache.checkProgressBizDay(bean, "floatingBeforeSettle")) {
							timer.cancelTicking();
							timer.onExpired(bean, "floatingBeforeSettle");
							continue;
						}
						
						
						int award = 0;
						if (TaskCoinCache.isMultiStageTask(bean.getTaskId())) {
							award = TaskCoinCache.getNextTurnAward(bean);
						} else if (bean.getTime() > 0) {
							// A single-stage award splits coin evenly over time/15 turns: time 60
							// and coin 100 give 4 turns of 25. A time under 15 gives 0 turns and
							// award 0.
							int turns = bean.getTime() / 15;
							if (turns > 0) {
								award = bean.getCoin() / turns;
							}
						}
						
						// A zero award would never move progress forward, so ticking stops
						// instead.
						if (award <= 0) {
							timer.cancelTicking();
							continue;
						}
						
						boolean finished = false;
						int newCoin;
						if (TaskCoinCache.isMultiStageTask(bean.getTaskId())) {
							int turnCount = TaskCoinCache.getTurnCount(bean);
							// A multi-stage task finishes on its last turn (completed+1 reaching
							// turnCount) or when turnCount is 0 or less. A single-stage task
							// finishes once adding the award would reach coin.
							if (turnCount <= 0 || TaskCoinCache.getCompletedTurns(bean) + 1 >= turnCount) {
								finished = true;
							}
						} else if (bean.getGetCoin() + award >= bean.getCoin()) {
							finished = true;
						}
						
						newCoin = bean.getGetCoin() + award;
						if (finished) {
							// Finishing clamps getCoin to coin. With coin 100 over 3 turns (award
							// 33), progress goes 33, 66, 99, and the next payment clamps it to
							// 100.
							bean.setGetCoin(bean.getCoin());
							bean.setLastTime(0);
							if (TaskCoinCache.isMultiStageTask(bean.getTaskId())) {
								int pendingReward = TaskCoinCache.getPendingRewardCoinForDisplay(bean.getTaskId());
								AppLog.logError(TaskCoinCache.describeProgress(bean, TaskCoinCache.getTurnCount(bean), award, pendingReward, pendingReward, pendingReward, bean.getCoin() + pendingReward));
								AppLog.logError("Task14Sync 小窗阶段完成 " + TaskCoinCache.getStageName(bean) + " taskId=" + bean.getTaskId() + " 最后一圈补=" + award + " 完成后金币=" + bean.getCoin());
							}
							
							// Progress is saved and ticking cancelled before any finish request is
							// sent.
							FloatingCoinTimer.saveProgress(bean);
							timer.cancelTicking();
							if (TaskCoinCache.isMultiStageTask(bean.getTaskId()) && TaskCoinCache.checkProgressBizDay(bean, "floatingBeforeFinishTaskRequest")) {
								timer.cancelTicking();
								timer.onExpired(bean, "floatingBeforeFinishTaskRequest");
								continue;
							}
							
							// syncing stops a second finish request from being sent by a later
							// pass.
							if (timer.syncing) {
								continue;
							}
							
							timer.syncing = true;
							// Multi-stage tasks finish through the coin cache with a stage
							// callback. Others post task_id to the FinishTask endpoint and expect
							// a ResultBean response.
							if (TaskCoinCache.isMultiStageTask(bean.getTaskId())) {
								TaskCoinCache.finishTask(bean, new CoinStageCallback(timer, bean));
								continue;
							}
							
							String taskId = bean.getTaskId();
							ResponseCallback callback = new ResponseCallback(timer, 26);
							AppUtils.checkNotNullParameter(taskId, "taskId");
							LinkedHashMap params = MapUtils.linkedMapOf(new KeyValuePair("task_id", taskId));
							ApiClient.INSTANCE.request("/api/v1/Task/FinishTask", params, ResultBean.class, callback);
							continue;
						}
						
						// A partial payment stores the new total and resets lastTime before
						// saving.
						bean.setGetCoin(newCoin);
						bean.setLastTime(0);
						if (TaskCoinCache.isMultiStageTask(bean.getTaskId())) {
							int pendingReward = TaskCoinCache.getPendingRewardCoinForDisplay(bean.getTaskId());
							AppLog.logError(TaskCoinCache.describeProgress(bean, TaskCoinCache.getCompletedTurns(bean), award, pendingReward, pendingReward, pendingReward, bean.getGetCoin() + pendingReward));
						}
						
						FloatingCoinTimer.saveProgress(bean);
					}
					
					if (timer.tracking) {
						interval = FloatingCoinTimer.getIntervalMs(bean);
						// progress of the current interval in percent
						int percent = (int) (MathUtils.clamp(timer.pendingCoin, 0, interval - 1) * 100.0F / (float) interval);
						bean.setLastTime(percent);
						FloatingCoinTimer.saveProgress(bean);
					}
				}
				
				// Reposts only while tracking stays true, so each run accounts for one second.
				if (timer.tracking) {
					timer.handler.postDelayed(this, 1000L);
				}
			}
			return;
			
			case 13: {
				SettleTracker tracker = ((SettleTracker) target);
				// Clears pending first so a new settle can be scheduled. While the drag helper is
				// still settling, settle is called again; otherwise a sheet left in state 2
				// (BottomSheetBehavior.STATE_SETTLING) is set straight to the target state.
				tracker.pending = false;
				ViewDragHelper dragHelper = BottomSheetAccess.viewDragHelper((BottomSheetBehavior) tracker.behavior);
				if (dragHelper != null && dragHelper.continueSettling(true)) {
					tracker.settle(tracker.state);
				} else if (BottomSheetAccess.state((BottomSheetBehavior) tracker.behavior) == 2) {
					BottomSheetAccess.setStateInternal((BottomSheetBehavior) tracker.behavior, tracker.state);
				}
			}
			return;
			
			case 15: {
				DrawAdHolder drawAdHolder = ((DrawAdHolder) target);
				if (drawAdHolder.drawAd != null) {
					// The context is held weakly; if it has been collected, no view is built or
					// shown.
					Context context = (Context) drawAdHolder.contextRef.get();
					if (context != null) {
						drawAdHolder.drawView = drawAdHolder.drawAd.getDrawView(context);
						drawAdHolder.showDrawView(drawAdHolder.adConfig.getAdWidth(), drawAdHolder.adConfig.getAdHeight());
					}
				}
			}
			return;
			
			case 16:
				((SplashAdLoader) target).destroy();
				return;
			
			case 17:
				((FeedAdHolder) target).render();
				return;
			
			case 18:
				((FeedAdHolder) target).destroy();
				return;
			
			case 19: {
				KsFullVideoAdHolder fullVideoHolder = ((KsFullVideoAdHolder) target);
				fullVideoHolder.getClass();
				AdLog.log("TMe", "ks_KsFullVideoLoader onDestroy");
				KsFullScreenVideoAd fullScreenAd = fullVideoHolder.ad;
				// Detaches the interaction listener before dropping the ad, so the ad object no
				// longer holds a listener that calls back into this holder. A null ad makes this a
				// no-op.
				if (fullScreenAd != null) {
					fullScreenAd.setFullScreenVideoAdInteractionListener(null);
					fullVideoHolder.ad = null;
				}
			}
			return;
			
			case 20:
				((RewardVideoCallback) target).destroy();
				return;
			
			case 21: {
				InterstitialAdListener interstitialHolder = ((InterstitialAdListener) target);
				KsInterstitialAd interstitialAd = interstitialHolder.ad;
				// Same detach-then-drop as case 19, but for the interstitial ad.
				if (interstitialAd != null) {
					interstitialAd.setAdInteractionListener(null);
					interstitialHolder.ad = null;
				}
			}
			return;
			
			case 22:
				((EventTracker) target).destroy();
				return;
			
			case 23: {
				PreviewFragment fragment = ((PreviewFragment) target);
				PreviewPagerAdapter pagerAdapter = fragment.adapter;
				int position = fragment.position;
				PreviewHolder previewHolder = pagerAdapter.getHolder(position);
				if (previewHolder != null) {
					if (position <= pagerAdapter.items.size()) {
						permissionResult = (PermissionResult) pagerAdapter.items.get(position);
					}
					
					int width = permissionResult.width;
					PhotoView photoView = previewHolder.photoView;
					// An item with width and height both 0 is fitted to the view; an item with any
					// known size is center-cropped.
					if (width == 0 && permissionResult.height == 0) {
						photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					} else {
						photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					}
				}
			}
			return;
			
			case 24: {
				VideoPreviewHolder videoHolder = ((VideoPreviewHolder) target);
				long position = videoHolder.player.getCurrentPosition();
				String timeText = app.ui.AppUtils.formatDuration(position);
				// The text and seek bar change only when the formatted time changes. Within the
				// last second, the bar jumps to the full duration.
				if (!TextUtils.equals(timeText, videoHolder.timeView.getText())) {
					videoHolder.timeView.setText(timeText);
					if (videoHolder.player.getDuration() - position > 1000L) {
						videoHolder.seekBar.setProgress((int) position);
					} else {
						videoHolder.seekBar.setProgress(videoHolder.player.getDuration());
					}
				}
				
				// schedule the next update at the next full second
				long delay = 1000L - position % 1000L;
				// At 2300 ms the delay is 700, which lands the next run on 3000. This case reposts
				// on every run.
				videoHolder.handler.postDelayed(this, delay);
			}
			return;
			
			case 25: {
				PendingRunner runner = ((PendingRunner) target);
				PendingRunner.runPending(runner);
				// pending is cleared only after runPending returns; if runPending throws, the flag
				// stays set.
				runner.pending = false;
			}
			return;
			
			case 26: {
				MagicalView magicalView = ((MagicalView) target);
				// Begins a 250 ms bounds, transform and image-transform transition on the content
				// layout's parent, so the size and position changes below animate instead of
				// jumping.
				TransitionManager.beginDelayedTransition((ViewGroup) MagicalViewAccess.contentLayout(magicalView).getParent(), new TransitionSet().setDuration(250L).addTransition(new ChangeBounds()).addTransition(new ChangeTransform()).addTransition(new ChangeImageTransform()));
				PreviewFragment fragment = ((MagicalCallback) MagicalViewAccess.callback(magicalView)).fragment;
				int position = fragment.position;
				int index = position;
				// With hasOffset, the item index is one past the pager position, so position 3
				// maps to item 4.
				if (fragment.hasOffset) {
					index = position + 1;
				}
				
				ViewParams viewParams = BuildRecycleItemViewParams.getItemViewParams(index);
				// When item params exist, the current page's photo view takes the item's width and
				// height and is center-cropped. Without them, only the layout reset below happens.
				if (viewParams != null) {
					PreviewHolder previewHolder = fragment.adapter.getHolder(fragment.viewPager.getCurrentItem());
					if (previewHolder != null) {
						PhotoView photoView = previewHolder.photoView;
						photoView.getLayoutParams().width = viewParams.width;
						photoView.getLayoutParams().height = viewParams.height;
						photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					}
				}
				
				// Clears the content translation and restores the wrapper's origin size and
				// margins, then calls changeBackgroundViewAlpha with true.
				MagicalViewAccess.contentLayout(magicalView).setTranslationX(0.0F);
				MagicalViewAccess.contentLayout(magicalView).setTranslationY(0.0F);
				MagicalViewAccess.wrapper(magicalView).setWidth(MagicalViewAccess.originWidth(magicalView));
				MagicalViewAccess.wrapper(magicalView).setHeight(MagicalViewAccess.originHeight(magicalView));
				MagicalViewAccess.wrapper(magicalView).setMarginTop(MagicalViewAccess.originTop(magicalView));
				MagicalViewAccess.wrapper(magicalView).setMarginLeft(MagicalViewAccess.originLeft(magicalView));
				MagicalViewAccess.changeBackgroundViewAlpha(magicalView, true);
			}
			return;
			
			case 27: {
				BackgroundTask task = ((BackgroundTask) target);
				task.getClass();
				// Logs the current thread before calling onCancel.
				Log.e("ThreadUtils", "onCancel: " + Thread.currentThread());
				task.onCancel();
			}
			return;
			
			case 28:
				com.kwad.components.ad.feed.widget.s_2.p(target);
				break;
			
			default:
				((BiddingAdAdapter) target).ad.sendWinNotification((int) ((BiddingAdAdapter) target).getPrice());
				return;
		}
		
		throw null;
	}
}
