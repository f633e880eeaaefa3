/*
 * Handles the server reply to a collect or like action on a short video. The constructor chosen by
 * argument order fixes actionType: video-first for collect (0), controller-first for like (1). A
 * reply whose JSON result is true logs the action and posts an event through EventDispatcher. A
 * failure shows the server message as a toast in either mode.
 */
package app.shortvideo;

import android.content.SharedPreferences;
import android.widget.Toast;

import app.analytics.ActionLogger;
import app.checks.AppUtils;
import core.EventDispatcher;
import app.core.PreferenceStore;
import app.core.YuanPriceUtils;
import app.network2.ResultCallback;
import app.ui.ChapterEvent;
import app.ui.CollectChangeEvent;

import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.ShortVideoControllerView;

import binding.ShortVideoControllerBinding;

import org.json.JSONObject;

public final class ShortVideoActionCallback implements ResultCallback {

    public final int actionType;
    public final VideoBean video;
    public final ShortVideoControllerView controllerView;
    /**
     * The state before the request; it picks the logged action name. For example, true logs
     * cancel_collect or cancel_like.
     */
    public final boolean collected;
    public final String chapterId;

    public ShortVideoActionCallback(VideoBean videoBean, ShortVideoControllerView shortVideoControllerView, boolean collected, String chapterId) {
        this.actionType = 0;
        this.video = videoBean;
        this.controllerView = shortVideoControllerView;
        this.collected = collected;
        this.chapterId = chapterId;
    }

    public ShortVideoActionCallback(ShortVideoControllerView shortVideoControllerView, boolean collected, VideoBean videoBean, String chapterId) {
        this.actionType = 1;
        this.controllerView = shortVideoControllerView;
        this.collected = collected;
        this.video = videoBean;
        this.chapterId = chapterId;
    }

    /**
     * Both modes pass the message, which must be a String, to handleResponse, where the mode split
     * happens.
     */
    @Override
    public final void onSuccess(Object message) {
        switch (this.actionType) {
            case 0:
                handleResponse((String) message);
                break;
            default:
                handleResponse((String) message);
                break;
        }
    }

    /**
     * Parses the reply as JSON. A false or missing result does nothing, and a parse error is
     * rethrown unchanged through sneakyThrow.
     */
    public final void handleResponse(String response) {
        try {
            int actionType = this.actionType;
            String chapterId = this.chapterId;
            VideoBean video = this.video;
            boolean collected = this.collected;
            ShortVideoControllerView controllerView = this.controllerView;
            switch (actionType) {
                case 0:
                    AppUtils.checkNotNullParameter(response, "clazz");
                    if (new JSONObject(response).optBoolean("result")) {
                        // The new state comes from the video bean's own is_collect flag, not from
                        // the collected field: a bean with is_collect false yields true here.
                        boolean needCollect = !video.is_collect();
                        SharedPreferences sharedPreferences = PreferenceStore.prefs;
                        PreferenceStore.putBoolean("first_collection", true);
                        ShortVideoControllerBinding binding = controllerView.mBinding;
                        // Without an inflated binding, the view is reported as uninitialized and
                        // this call fails.
                        if (binding == null) {
                            AppUtils.throwUninitialized("mBinding");
                            throw null;
                        }
                        // 8 is View.GONE, so the collect reward hint is hidden once a collect
                        // succeeds.
                        binding.rewardCollectText.setVisibility(8);

                        ActionLogger actionLogger = ActionLogger.INSTANCE;
                        String pageName = controllerView.getPageName();
                        String action = collected ? "cancel_collect" : "collect";
                        ActionLogger.reportResAction(pageName, action, video.getAction_log(), System.currentTimeMillis());
                        // Listeners receive the chapter id and the new collected state as a
                        // Boolean.
                        EventDispatcher.getInstance().submit(new CollectChangeEvent(chapterId, Boolean.valueOf(needCollect)));

                        // The toast shows only for a new collect; a cancel is silent.
                        if (needCollect) {
                            Toast toast = YuanPriceUtils.currentToast;
                            app.ui.AppUtils.showToastText("收藏成功");
                        }
                    }
                    break;
                default:
                    AppUtils.checkNotNullParameter(response, "clazz");
                    if (new JSONObject(response).optBoolean("result")) {
                        ActionLogger actionLogger = ActionLogger.INSTANCE;

                        String pageName = controllerView.getPageName();
                        String action = collected ? "cancel_like" : "like";
                        ActionLogger.reportResAction(pageName, action, video.getAction_log(), System.currentTimeMillis());

                        EventDispatcher dispatcher = EventDispatcher.getInstance();
                        // Likes post a ChapterEvent carrying just the chapter id, which must not
                        // be null.
                        AppUtils.checkNotNullParameter(chapterId, "chapterId");
                        ChapterEvent chapterEvent = new ChapterEvent();
                        chapterEvent.chapterId = chapterId;
                        dispatcher.submit(chapterEvent);
                    }
                    break;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void fail(int code, String msg) {
        switch (this.actionType) {
            case 0:
                AppUtils.checkNotNullParameter(msg, "msg");
                Toast toast = YuanPriceUtils.currentToast;
                app.ui.AppUtils.showToastText(msg);
                break;
            default:
                AppUtils.checkNotNullParameter(msg, "msg");
                Toast toast2 = YuanPriceUtils.currentToast;
                app.ui.AppUtils.showToastText(msg);
                break;
        }
    }

    /**
     * Always throws. The generic cast lets checked exceptions such as JSONException leave
     * handleResponse without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
