/*
 * The live-room screen, built on BaseMVVMActivity. initView attaches listener objects to the
 * binding's views, initObserve connects the view model's live data to this activity, and initData
 * reads the room id and starts login. bindYsLiveLoginInfo stores the user's id and token and only
 * then loads the room; room data drives the player, the quality label and menu, and the comment
 * input. Comments from IM are added on the UI thread, while the user's own comments appear at once
 * as pending rows. Keyboard height is measured from the window's visible frame and applied as
 * bottom padding on the interaction area.
 */
package com.cylatia.gongduhaoshu.activity.live;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ad2.LiveRoomViewModel;
import app.binding.LiveRoomBinding;
import app.callback2.ActionObserver;
import app.callback4.ActionRunnable;
import app.callback4.ActivityClickListener;
import app.callback4.BackPressedHandler;
import app.callback4.BindingClickListener;
import app.callback4.BindingRunnable;
import app.callback4.CallbackClickListener;
import app.callback4.CheckedChangeListener;
import app.callback4.CommentItemObserver;
import app.callback4.EditorActionListener;
import app.callback4.FocusChangeListener;
import app.callback4.KeyboardHeightTask;
import app.callback4.KeyboardPaddingListener;
import app.callback4.LivePlayerCallback;
import app.callback4.LiveRoomAction;
import app.callback4.LiveRoomDispatcher;
import app.callback4.LiveRoomInflater;
import app.callback4.LiveRoomObserver;
import app.callback4.MultiTouchListener;
import app.callback4.ObserverCallback;
import app.callback4.TabSelectListener;
import app.callback4.ViewScrollRunnable;
import app.callback4.ViewTouchListener;
import app.callback4.WindowInsetsListener;
import app.comment.GlobalLayoutDispatcher;
import app.core.AppLog;
import app.feed.LiveCommentAdapter;
import app.feed.UserCommentItem;
import app.income.ActivityEventHandler;
import app.live.LiveRepository;
import app.live.im.LiveImManager;
import app.ui.AppUtils;
import com.bumptech.glide.Glide;
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity;
import com.cylatia.gongduhaoshu.bean.CommentItem;
import com.cylatia.gongduhaoshu.bean.LiveRoomInfoBean;
import com.cylatia.gongduhaoshu.bean.QualityUrl;
import com.cylatia.gongduhaoshu.bean.YsLiveLoginInfoBean;
import com.cylatia.gongduhaoshu.view.TcLivePlayerView;
import com.tencent.live2.V2TXLiveDef;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * The live room: the live stream on top, the comment feed and the comment input below. The room id
 * comes with the intent (extra "room_id"); the view model signs in to the live service, then loads
 * the room into roomInfo; comments arrive through LiveImManager and are sent through the view model.
 */
public final class LiveRoomActivity extends BaseMVVMActivity<LiveRoomBinding, LiveRoomViewModel> {

    /**
     * SchemeActivity writes and initData reads this key, so both sides must agree on it.
     */
    public static final String EXTRA_ROOM_ID = "room_id";

    /**
     * Empty until initData runs. bindYsLiveLoginInfo later passes it to loadRoom, so it must be
     * set before login finishes.
     */
    public String roomId = "";

    public final LiveCommentAdapter commentAdapter = new LiveCommentAdapter();

    /**
     * Main-looper handler for the keyboard poll. onDestroy removes everything queued on it, so no
     * poll runs on a destroyed activity.
     */
    public final Handler kbHandler = new Handler(Looper.getMainLooper());

    /**
     * Reposted on each focus gain of the inline input after any queued copy is removed, so at most
     * one copy waits.
     */
    public final Runnable kbPollRunnable = new KeyboardHeightTask(this);

    public final ViewTreeObserver.OnGlobalLayoutListener kbGlobalLayoutListener = new GlobalLayoutDispatcher(this, 1);

    /**
     * Its imClient is set only while null, in ensureLiveCommentExperience, so the IM connection is
     * made once; onDestroy clears it and unregisters the message listener.
     */
    public final LiveImManager imManager = new LiveImManager();

    /**
     * Root view height from the latest keyboard measurement.
     */
    public int screenTotalHeightPx;

    /**
     * Keyboard height last applied as padding; an equal new measurement changes nothing.
     */
    public int kbHeightPx;

    /**
     * Last status-bar top inset; the top bar's padding is redone only when this changes.
     */
    public int statusBarInsetPx;

    /**
     * Filled from the login info. It is also copied into LiveRepository and passed to the IM
     * connection.
     */
    public String ysLiveUserId = "";

    public String ysLiveUserToken = "";

    /**
     * Null until the room loads. Restarting, the fallback and the quality menu all return early
     * while it is null.
     */
    public LiveRoomInfoBean roomInfo;

    /** The url picked in the quality menu; blank means the room's default. */
    public String selectedQualityUrl = "";

    /** Follow new comments to the end of the list. */
    public boolean autoFollow = true;

    /**
     * Set once the single WebRTC-to-FLV fallback has run. onRefreshClick clears it, so a manual
     * refresh allows one more fallback.
     */
    public boolean flvFallbackDone;

    /**
     * The current popup editor, if any. Back, onDestroy and opening a new popup all dismiss it
     * first.
     */
    public PopupWindow commentPopup;

    public LiveRoomActivity() {
        super(LiveRoomInflater.INSTANCE, LiveRoomViewModel.class);
    }

    @Override
    public void initView() {
        LiveRoomBinding binding = getMBinding();
        // Without a binding nothing is wired, and the screen stays inert.
        if (binding == null) {
            return;
        }
        binding.commentsList.setLayoutManager(new LinearLayoutManager(this));
        binding.commentsList.setAdapter(commentAdapter);
        commentAdapter.registerAdapterDataObserver(new CommentItemObserver(this));

        // All these buttons share one listener class and differ only in the int each is given.
        binding.backBtn.setOnClickListener(new ActivityClickListener(this, 4));
        binding.closeBtn.setOnClickListener(new ActivityClickListener(this, 0));
        binding.refreshBtn.setOnClickListener(new ActivityClickListener(this, 2));
        binding.errorTip.setOnClickListener(new ActivityClickListener(this, 1));
        binding.rotateScreenBtn.setOnClickListener(new ActivityClickListener(this, 3));
        binding.playToggle.setOnClickListener(new ActivityClickListener(this, 9));
        binding.centerPlayToggle.setOnClickListener(new ActivityClickListener(this, 6));
        binding.fullScreenBtn.setOnClickListener(new ActivityClickListener(this, 8));
        binding.qualityText.setOnClickListener(new BindingClickListener(this, binding));
        binding.sendBtn.setOnClickListener(new BindingClickListener(binding, this));
        binding.commentInput.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        binding.videoClickLayer.setOnTouchListener(new MultiTouchListener(this, 0));
        binding.videoArea.setOnTouchListener(new ViewTouchListener(0));
        // onlyTeacherCheck and tabs can be null in the binding, so they are checked; the other
        // views are used directly.
        if (binding.onlyTeacherCheck != null) {
            binding.onlyTeacherCheck.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        }
        if (binding.tabs != null) {
            binding.tabs.addOnTabSelectedListener(new TabSelectListener(this, 0));
        }
        // Reads the inline input when clicked rather than when wired, so the popup opens with
        // whatever has been typed so far.
        Function0<Unit> openEntry = () -> {
            openCommentInputEntry(binding.commentInput.getText() != null ? binding.commentInput.getText().toString() : "");
            return Unit.INSTANCE;
        };
        binding.commentEntry.setOnClickListener(new CallbackClickListener(openEntry, 3));
        binding.tcLivePlayer.setPlayListener(new LivePlayerCallback(this));

        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView, new WindowInsetsListener(this));
        binding.rootView.addOnAttachStateChangeListener(new KeyboardPaddingListener(binding.rootView, this));
        // Posted to the root view, so both tasks run on the UI thread after initView has returned.
        binding.rootView.post(new BindingRunnable(binding, this, 0));
        binding.rootView.post(new BindingRunnable(binding, this, 1));
        // The controls start in the not-playing state: the toggle is unselected and the centre
        // button is shown.
        syncPlayToggleIcon(false);
        // Registered with this activity as lifecycle owner, so the callback goes away when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedHandler(this, 0));
    }

    @Override
    public void initObserve() {
        LiveRoomViewModel vm = getMVM();
        if (vm == null) {
            return;
        }
        // Each stream is observed with this activity as owner, so delivery stops once the activity
        // is destroyed.
        vm.ysLoginInfo.observe(this, new ObserverCallback(1, new LiveRoomObserver(this, 0)));
        vm.sendError.observe(this, new ObserverCallback(0, new LiveRoomObserver(this, 1)));
        vm.roomInfo.observe(this, new ObserverCallback(2, new LiveRoomObserver(this, 2)));
        vm.roomError.observe(this, new ActionObserver(27, new LiveRoomObserver(this, 3)));
        vm.liveId.observe(this, new ActionObserver(28, new LiveRoomObserver(this, 4)));
        vm.userSig.observe(this, new ActionObserver(-1, new LiveRoomObserver(this, 5)));
    }

    @Override
    public void initData() {
        LiveRoomViewModel vm = getMVM();
        // A missing intent or extra leaves roomId empty rather than null.
        String extra = getIntent() != null ? getIntent().getStringExtra(EXTRA_ROOM_ID) : null;
        if (vm == null) {
            return;
        }
        roomId = extra != null ? extra : "";
        // Only login starts here; the room is loaded later from bindYsLiveLoginInfo, using the
        // roomId set just above.
        vm.login();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LiveRoomBinding binding = getMBinding();
        if (binding != null) {
            // Posted instead of run at once, so both tasks run after onConfigurationChanged
            // returns.
            binding.rootView.post(new LiveRoomDispatcher(this, 3));
            binding.rootView.post(new LiveRoomDispatcher(this, 9));
        }
    }

    /**
     * Back closes the comment popup first, then turns a landscape screen to portrait, and only
     * then leaves the room.
     */
    public final void handleBackNavigation() {
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // A null token removes every queued callback and message, the keyboard poll included.
        kbHandler.removeCallbacksAndMessages(null);
        imManager.imClient = null;
        imManager.unregisterMsgListener();
        if (commentPopup != null) {
            commentPopup.dismiss();
        }
        LiveRoomBinding binding = getMBinding();
        if (binding != null) {
            binding.tcLivePlayer.stopPlay();
        }
        super.onDestroy();
    }

    // ---- room ----

    public final void bindYsLiveLoginInfo(YsLiveLoginInfoBean info) {
        // The id is kept as a string for the repository and the IM connection. The adapter gets
        // the original value, which doSendComment reads back as the user id of pending rows.
        ysLiveUserId = String.valueOf(info.getYs_user_id());
        ysLiveUserToken = info.getUser_token();
        // These are static, so they outlive this activity and are shared with any other code that
        // reads them.
        LiveRepository.ysUid = ysLiveUserId;
        LiveRepository.ysUserToken = ysLiveUserToken;
        commentAdapter.setSelfUserId(info.getYs_user_id());
        // This is the only place that loads the room, so the room always loads after the login
        // info has been stored.
        if (getMVM() != null) {
            getMVM().loadRoom(roomId);
        }
    }

    /**
     * Turns the screen to match a portrait (vertical) room. True when the orientation was
     * changed: the activity is then recreated and shows the room again.
     */
    public final boolean ensureOrientationForRoom(LiveRoomInfoBean room) {
        boolean landscapeNow = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Only a portrait room shown in landscape is turned. A landscape room in portrait stays as
        // it is, and the user turns it with the fullscreen button.
        if (!room.isLandscapeDisplay() && landscapeNow) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    public final void applyPlaybackExperience(LiveRoomInfoBean room) {
        LiveRoomBinding binding = getMBinding();
        if (binding == null) {
            return;
        }
        // Fit mode keeps the whole frame visible instead of cropping it.
        binding.tcLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);
        // The rotate and fullscreen buttons exist only for landscape rooms.
        binding.rotateScreenBtn.setVisibility(room.isLandscapeDisplay() ? View.VISIBLE : View.GONE);
        binding.fullScreenBtn.setVisibility(room.isLandscapeDisplay() ? View.VISIBLE : View.GONE);
        List<QualityUrl> qualities = qualityList(room);
        // The quality label shows only when there is a choice, meaning two or more urls.
        binding.qualityText.setVisibility(qualities.size() > 1 ? View.VISIBLE : View.GONE);
        for (QualityUrl quality : qualities) {
            // With no pick yet, the default-quality entry names the label. If several entries
            // match, the last one wins; if none match, the label keeps its old text. Example: a
            // blank pick with [HD default 0, SD default 1] gives SD.
            if (quality.getUrl().equals(selectedQualityUrl) || (selectedQualityUrl.isEmpty() && quality.getDefault_quality() == 1)) {
                binding.qualityText.setText(quality.getTitle());
            }
        }
    }

    public final void bindRoomInfo(LiveRoomInfoBean room) {
        // The room is stored before the binding check, so player code can use it even when the
        // views are gone.
        roomInfo = room;
        LiveRoomBinding binding = getMBinding();
        if (binding == null) {
            return;
        }
        if (binding.anchorName != null) {
            binding.anchorName.setText(room.anchorName());
        }
        if (binding.anchorAvatar != null && !room.anchorAvatar().isEmpty()) {
            Glide.with(this).load(room.anchorAvatar()).into(binding.anchorAvatar);
        }
        if (binding.onlineNumText != null) {
            binding.onlineNumText.setText(String.valueOf(room.displayOnlineNum()));
        }
        if (binding.statusText != null) {
            binding.statusText.setText(room.statusText());
        }
        binding.viewCountText.setText(String.valueOf(room.getJoin_nums()));
        binding.logoText.setText(room.getTitle());
        // The cover shows only when the room has one; restartPlayerHideCover hides it again.
        if (!room.coverUrl().isEmpty()) {
            binding.coverImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(room.coverUrl()).into(binding.coverImage);
        }
    }

    public final void bindInitialComments(LiveRoomInfoBean room) {
        // Adds every initial comment, then scrolls once rather than once per item.
        for (CommentItem item : room.getComment_list()) {
            commentAdapter.addComment(item);
        }
        scrollCommentsToEnd();
    }

    /** Comment input follows the room's status; comments arrive through the room's IM group. */
    public final void ensureLiveCommentExperience(LiveRoomInfoBean room) {
        LiveRoomBinding binding = getMBinding();
        if (binding != null) {
            // One flag shows or hides both the comment entry and the inline input row.
            int visibility = room.canSendComment() ? View.VISIBLE : View.GONE;
            binding.commentEntry.setVisibility(visibility);
            binding.inputRow.setVisibility(visibility);
            // An is_comment_visible of 0 shows the list; any other value hides it.
            binding.commentsList.setVisibility(room.is_comment_visible() == 0 ? View.VISIBLE : View.GONE);
        }
        // The IM connection is made only for the first room bound; later room updates reuse it.
        if (imManager.imClient == null) {
            imManager.imClient = new WindowInsetsListener(this);
            imManager.connect(room.getIm_config(), room.getLive_room_id(), String.valueOf(room.getId()), ysLiveUserId);
        }
    }

    public final String currentPlayableUrl(LiveRoomInfoBean room) {
        // Order of choice: the user's pick, then the room's default-quality url, then its
        // preferred url.
        if (!selectedQualityUrl.isEmpty()) {
            return selectedQualityUrl;
        }
        String url = room.preferredPlayUrlWithDefaultQuality();
        return url.isEmpty() ? room.preferredPlayUrl() : url;
    }

    /**
     * Returns the first non-empty list in the order WebRTC, FLV, RTMP, and otherwise the plain
     * list, which may itself be empty. The label and the menu both read this, so menu indices
     * match this order.
     */
    private static List<QualityUrl> qualityList(LiveRoomInfoBean room) {
        if (!room.getWebrtc_live_url_data().isEmpty()) {
            return room.getWebrtc_live_url_data();
        }
        if (!room.getFlv_live_url_data().isEmpty()) {
            return room.getFlv_live_url_data();
        }
        if (!room.getRtmp_live_url_data().isEmpty()) {
            return room.getRtmp_live_url_data();
        }
        return room.getLive_url_data();
    }

    // ---- player ----

    public final void syncPlayToggleIcon(boolean playing) {
        LiveRoomBinding binding = getMBinding();
        if (binding == null) {
            return;
        }
        // Selected means playing. The centre button shows only while not playing.
        binding.playToggle.setSelected(playing);
        binding.centerPlayToggle.setVisibility(playing ? View.GONE : View.VISIBLE);
    }

    public final void hideCoverSafe() {
        // A failure here is logged instead of thrown, so a restart that follows still runs.
        try {
            LiveRoomBinding binding = getMBinding();
            if (binding != null) {
                binding.coverImage.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            AppLog.logError("LiveRoomActivity hideCover fail: " + th.getMessage());
        }
    }

    /**
     * After a WebRTC play error the room's FLV stream is tried once. True when the fallback
     * started.
     */
    public final boolean tryFallbackToFlvAfterWebRtcError(String msg) {
        LiveRoomBinding binding = getMBinding();
        LiveRoomInfoBean room = roomInfo;
        // At most one fallback per room until a manual refresh clears the flag.
        if (binding == null || room == null || flvFallbackDone) {
            return false;
        }
        String current = binding.tcLivePlayer.getCurrentUrl();
        // The current url counts as WebRTC if it starts with "webrtc" or equals the room's WebRTC
        // url exactly.
        boolean webRtc = current != null && (current.startsWith("webrtc") || current.equals(room.getWebrtc_live_url()));
        if (!webRtc || room.getFlv_live_url().isEmpty()) {
            return false;
        }
        flvFallbackDone = true;
        AppLog.logError("LiveRoomActivity webrtc error (" + msg + "), fallback to flv");
        // The FLV url becomes the selected quality, so later restarts keep playing FLV.
        selectedQualityUrl = room.getFlv_live_url();
        binding.tcLivePlayer.stopPlay();
        binding.tcLivePlayer.startPlay(selectedQualityUrl, true);
        return true;
    }

    public final void restartPlayer() {
        LiveRoomBinding binding = getMBinding();
        LiveRoomInfoBean room = roomInfo;
        if (binding == null || room == null) {
            return;
        }
        binding.errorTip.setVisibility(View.GONE);
        // A room that cannot play shows its status text in the error tip and does not start
        // playback.
        if (!room.canPlay()) {
            binding.errorTip.setVisibility(View.VISIBLE);
            binding.errorTip.setText(room.statusText());
            return;
        }
        // Each restart stops the player first, then starts it on the url from currentPlayableUrl.
        binding.tcLivePlayer.stopPlay();
        binding.tcLivePlayer.startPlay(currentPlayableUrl(room), true);
    }

    public final void togglePlayPause() {
        LiveRoomBinding binding = getMBinding();
        if (binding == null) {
            return;
        }
        TcLivePlayerView player = binding.tcLivePlayer;
        // Playing pauses, started-but-paused resumes, and a player that never started goes through
        // restartPlayer.
        if (player.playing) {
            player.pausePlayback();
            syncPlayToggleIcon(false);
        } else if (player.started) {
            player.resumePlayback();
            syncPlayToggleIcon(true);
        } else {
            restartPlayer();
        }
    }

    public final void toggleFullscreen() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Flips between portrait and landscape according to the current orientation.
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public final void showQualitySelector(View anchor) {
        LiveRoomInfoBean room = roomInfo;
        if (room == null) {
            return;
        }
        // The list is copied so the menu handler keeps it as it was when the menu opened. Each
        // item's id is its index in that copy.
        List<QualityUrl> qualities = new ArrayList<>(qualityList(room));
        PopupMenu menu = new PopupMenu(this, anchor);
        for (int i = 0; i < qualities.size(); i++) {
            menu.getMenu().add(Menu.NONE, i, i, qualities.get(i).getTitle());
        }
        menu.setOnMenuItemClickListener(new ActivityEventHandler(qualities, this));
        menu.show();
    }

    // ---- comments ----

    public final void scrollCommentsToEnd() {
        LiveRoomBinding binding = getMBinding();
        int count = commentAdapter.getItemCount();
        // An empty list does not scroll; otherwise the target is the last index, so 12 items
        // scroll to 11.
        if (binding == null || count == 0) {
            return;
        }
        binding.commentsList.post(new ViewScrollRunnable(binding.commentsList, count - 1, 1));
    }

    /**
     * Shows the comment at once as the user's own pending entry; the IM echo of the same text
     * (or confirmPending with the real id) turns it into a normal entry.
     */
    public final void doSendComment(String content, boolean quote, Function0<Unit> onDone) {
        LiveRoomInfoBean room = roomInfo;
        // A room not yet loaded does not block sending; only a loaded room that disallows comments
        // does.
        if (room != null && !room.canSendComment()) {
            AppUtils.showToastText("直播已结束，无法评论");
            return;
        }
        // The key comes from the current time in milliseconds. It is used as the row's message id,
        // marked in seenMsgIds and sent with the comment, which ties the row to the request.
        String pendingKey = "pending_" + System.currentTimeMillis();
        CommentItem item = new CommentItem();
        item.setAction("sendUserLiveMsg");
        item.setType("text");
        item.setUserID(commentAdapter.getSelfUserId());
        item.setRole("MEMBER");
        item.setNick("我");
        item.setMsgId(pendingKey);
        item.setText(content);
        // The row is added straight to the adapter's list and then announced as inserted at the
        // last position.
        commentAdapter.getItems().add(new UserCommentItem(item, true, true));
        commentAdapter.getSeenMsgIds().put(pendingKey, Boolean.TRUE);
        commentAdapter.notifyItemInserted(commentAdapter.getItemCount() - 1);
        if (getMVM() != null) {
            getMVM().sendComment(pendingKey, content);
        }
        LiveRoomBinding binding = getMBinding();
        // A quoted send keeps the inline text; any other send clears it.
        if (binding != null && !quote) {
            binding.commentInput.setText("");
        }
        scrollCommentsToEnd();
        // onDone runs only when the send went ahead, not when the room blocks comments.
        onDone.invoke();
    }

    public final void openCommentInputEntry(String text) {
        showCommentInputPopup(text);
    }

    /** A popup editor above the keyboard; sending goes through LiveRoomAction kind 0. */
    public final void showCommentInputPopup(String text) {
        // Only one popup at a time: dismissing an open one also runs its dismiss listener, which
        // may copy its text back.
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
        }
        LiveRoomBinding binding = getMBinding();
        if (binding == null) {
            return;
        }
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundColor(0xFFFFFFFF);
        EditText editText = new EditText(this);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setSingleLine(true);
        editText.setText(text);
        editText.setSelection(editText.getText().length());
        row.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView send = new TextView(this);
        send.setText("发送");
        // The padding values are raw pixels, not dp.
        send.setPadding(24, 16, 24, 16);
        row.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Made focusable so the EditText inside the popup can take keyboard input.
        PopupWindow popup = new PopupWindow(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Handed to the send action, the only other holder. The dismiss listener reads it to
        // decide whether the text goes back to the inline input.
        Ref.BooleanRef sent = new Ref.BooleanRef();
        LiveRoomAction sendAction = new LiveRoomAction(editText, sent, this, popup, 0);
        Function0 onSend = () -> {
            sendAction.invoke();
            return Unit.INSTANCE;
        };
        send.setOnClickListener(new CallbackClickListener(onSend, 4));
        // The send button and the keyboard's send key run the same action.
        editText.setOnEditorActionListener(new EditorActionListener(onSend, 0));
        popup.setOnDismissListener(() -> {
            hideKeyboardForView(editText);
            // The unsent text stays in the inline input.
            if (!sent.element) {
                binding.commentInput.setText(editText.getText());
            }
        });
        // Stored before it is shown, so back and onDestroy can dismiss it.
        commentPopup = popup;
        popup.showAtLocation(binding.rootView, Gravity.BOTTOM, 0, 0);
        // Posted so focus and the keyboard are requested once the popup is showing.
        editText.post(new ActionRunnable(editText, this));
    }

    // ---- keyboard ----

    public final void hideKeyboardForView(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public final void hideKeyboardAndClearFocus() {
        LiveRoomBinding binding = getMBinding();
        if (binding == null) {
            return;
        }
        hideKeyboardForView(binding.commentInput);
        binding.commentInput.clearFocus();
    }

    /**
     * Keyboard height from the decor view's visible frame: the part of the screen below the
     * visible frame, counted only above 15% of the screen (below that it is the navigation bar).
     * The interaction area is padded by it.
     */
    public final void computeKbHeightByDecorVisibleFrame() {
        Window window = getWindow();
        LiveRoomBinding binding = getMBinding();
        if (window == null || binding == null) {
            return;
        }
        View decor = window.getDecorView();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        // The root view's height stands for the whole screen, including the part the keyboard
        // covers.
        screenTotalHeightPx = decor.getRootView().getHeight();
        // Example: a root of 2400 px and a frame bottom of 1500 give 900, which is above 360 (15%)
        // and counts as keyboard. A frame bottom of 2280 gives 120, which is below 360 and becomes
        // 0.
        int height = screenTotalHeightPx - frame.bottom;
        if (height < screenTotalHeightPx * 0.15f) {
            height = 0;
        }
        // Padding and scrolling happen only on a change; a keyboard that rises also scrolls the
        // comments to the end.
        if (height != kbHeightPx) {
            kbHeightPx = height;
            View area = binding.interactionArea;
            area.setPadding(area.getPaddingLeft(), area.getPaddingTop(), area.getPaddingRight(), height);
            if (height > 0) {
                scrollCommentsToEnd();
            }
        }
    }

    private static void showKeyboard(EditText editText, LiveRoomActivity activity) {
        // Focus is requested first, because the keyboard is shown for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ---- lambda bodies the listeners call ----

    public static void focusPopupEditor(EditText editText, LiveRoomActivity activity) {
        showKeyboard(editText, activity);
    }

    public static void showCommentEditor(EditText editText, LiveRoomActivity activity) {
        // Puts the cursor at the end of the existing text before the keyboard opens.
        editText.setSelection(editText.getText().length());
        showKeyboard(editText, activity);
    }

    public static void onBackClick(LiveRoomActivity activity, View view) {
        activity.handleBackNavigation();
    }

    public static void onBackClickAlt(LiveRoomActivity activity, View view) {
        activity.finish();
    }

    public static void onRefreshClick(LiveRoomActivity activity, View view) {
        // A manual refresh re-arms the one-time FLV fallback before restarting.
        activity.flvFallbackDone = false;
        activity.restartPlayer();
    }

    public static void onRefreshClickAlt(LiveRoomActivity activity, View view) {
        activity.restartPlayer();
    }

    public static void onOrientationClick(LiveRoomActivity activity, View view) {
        activity.toggleFullscreen();
    }

    public static void onPlayPauseClick(LiveRoomActivity activity, View view) {
        activity.togglePlayPause();
    }

    public static void onPlayPauseClickThird(LiveRoomActivity activity, View view) {
        activity.togglePlayPause();
    }

    public static void onPlayPauseClickFourth(LiveRoomActivity activity, View view) {
        activity.togglePlayPause();
    }

    public static void onPlayClick(LiveRoomActivity activity, View view) {
        activity.togglePlayPause();
    }

    public static void onFullscreenToggleClick(LiveRoomActivity activity, View view) {
        activity.toggleFullscreen();
    }

    public static void onPlayToggleFullscreenClick(LiveRoomActivity activity, View view) {
        activity.toggleFullscreen();
    }

    public static void onFullscreenPlayClick(LiveRoomActivity activity, View view) {
        activity.toggleFullscreen();
        LiveRoomBinding binding = activity.getMBinding();
        // After the orientation flip, playback starts if the player was not already playing.
        if (binding != null && !binding.tcLivePlayer.playing) {
            activity.togglePlayPause();
        }
    }

    public static void onPopupDismissClick(LiveRoomActivity activity, View view) {
        if (activity.commentPopup != null) {
            activity.commentPopup.dismiss();
        }
    }

    public static void onQualityClick(LiveRoomBinding binding, LiveRoomActivity activity, View view) {
        activity.showQualitySelector(binding.qualityText);
    }

    public static void onCommentSendClickAlt(LiveRoomBinding binding, LiveRoomActivity activity, View view) {
        // Text is trimmed, so input that is only whitespace counts as empty and gets a toast.
        String content = binding.commentInput.getText() != null ? binding.commentInput.getText().toString().trim() : "";
        if (content.isEmpty()) {
            AppUtils.showToast("内容不能为空");
            return;
        }
        activity.hideKeyboardAndClearFocus();
        // The keyboard closes first, and no further action runs after the send.
        activity.doSendComment(content, false, () -> Unit.INSTANCE);
    }

    /** Portrait rooms fill the screen with the video; landscape rooms keep a 16:9 frame. */
    public static void updatePortraitVerticalVideoFrameLater(LiveRoomBinding binding, LiveRoomActivity activity) {
        LiveRoomInfoBean room = activity.roomInfo;
        // With no room, or with a landscape room, the 16:9 rule applies; a portrait room takes the
        // root view's full height.
        if (room == null || room.isLandscapeDisplay()) {
            applyPortraitHorizontalFrame(activity);
            return;
        }
        ViewGroup.LayoutParams params = binding.videoArea.getLayoutParams();
        params.height = binding.rootView.getHeight();
        binding.videoArea.setLayoutParams(params);
    }

    /** Keeps the comment list above the input row. */
    public static void layoutOverlayCommentLater(LiveRoomBinding binding, LiveRoomActivity activity) {
        RecyclerView list = binding.commentsList;
        // Bottom padding the height of the input row, with clipToPadding off, lets the last
        // comment scroll clear of the row while rows still draw beneath it.
        list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), binding.inputRow.getHeight());
        list.setClipToPadding(false);
        activity.scrollCommentsToEnd();
    }

    public static void onCommentEntryClick(Function0 function0, View view) {
        function0.invoke();
    }

    public static void onCommentEntryClickAlt(Function0 function0, View view) {
        function0.invoke();
    }

    public static void onCommentSendClick(Function0 function0, View view) {
        function0.invoke();
    }

    public static void onPopupSendClick(Function0 function0, View view) {
        function0.invoke();
    }

    public static void onPopupSendClickAlt(Function0 function0, View view) {
        function0.invoke();
    }

    public static boolean onPopupEditorAction(Function0 function0, TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the send action is consumed; other editor actions go to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            function0.invoke();
            return true;
        }
        return false;
    }

    public static void onCommentStackFromEndChanged(LiveRoomActivity activity, CompoundButton button, boolean checked) {
        LiveRoomBinding binding = activity.getMBinding();
        // Stack-from-end fills the list from the bottom, so a few comments sit next to the input.
        if (binding != null && binding.commentsList.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) binding.commentsList.getLayoutManager()).setStackFromEnd(checked);
        }
    }

    public static void onCommentAutoScrollChanged(LiveRoomActivity activity, CompoundButton button, boolean checked) {
        activity.autoFollow = checked;
        // Turning auto-follow on jumps to the newest comment at once.
        if (checked) {
            activity.scrollCommentsToEnd();
        }
    }

    public static void onKeyboardFocusChanged(LiveRoomActivity activity, View view, boolean hasFocus) {
        if (hasFocus) {
            // Remove, then post, so repeated focus gains leave a single queued poll.
            activity.kbHandler.removeCallbacks(activity.kbPollRunnable);
            activity.kbHandler.post(activity.kbPollRunnable);
        } else {
            // Losing focus hides the keyboard for that view.
            activity.hideKeyboardForView(view);
        }
    }

    public static void onKeyboardPollTick(LiveRoomActivity activity) {
        activity.computeKbHeightByDecorVisibleFrame();
    }

    public static void onKbGlobalLayout(LiveRoomActivity activity) {
        activity.computeKbHeightByDecorVisibleFrame();
    }

    public static void hidePopupKeyboard(LiveRoomActivity activity) {
        PopupWindow popup = activity.commentPopup;
        if (popup != null && popup.getContentView() != null) {
            activity.hideKeyboardForView(popup.getContentView());
        }
    }

    public static void hideKeyboardAfterDelay(LiveRoomActivity activity) {
        activity.hideKeyboardAndClearFocus();
    }

    /** In landscape only the player shows. */
    public static void applyPlayerOnlyModeLater(LiveRoomActivity activity) {
        LiveRoomBinding binding = activity.getMBinding();
        if (binding == null) {
            return;
        }
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Landscape hides the interaction area and the top bar; portrait shows them again.
        binding.interactionArea.setVisibility(landscape ? View.GONE : View.VISIBLE);
        binding.topBar.setVisibility(landscape ? View.GONE : View.VISIBLE);
    }

    private static void recreateIfAlive(LiveRoomActivity activity) {
        // No recreate once the activity is finishing or destroyed, so calls that arrive late do
        // nothing.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.recreate();
        }
    }

    public static void recreateOnBack(LiveRoomActivity activity) {
        recreateIfAlive(activity);
    }

    public static void recreateInternal(LiveRoomActivity activity) {
        recreateIfAlive(activity);
    }

    public static void recreateOnConfigChanged(LiveRoomActivity activity) {
        recreateIfAlive(activity);
    }

    public static void recreateOnOrientationLater(LiveRoomActivity activity) {
        recreateIfAlive(activity);
    }

    public static void recreateOnOrientationAlt(LiveRoomActivity activity) {
        recreateIfAlive(activity);
    }

    public static void recreateActivity(LiveRoomActivity activity) {
        recreateIfAlive(activity);
    }

    public static void recreateForOrientation(LiveRoomActivity activity) {
        recreateIfAlive(activity);
    }

    public static void restartPlayerHideCover(LiveRoomActivity activity) {
        // The cover is hidden first; a failure there is only logged, so the restart still runs.
        activity.hideCoverSafe();
        activity.restartPlayer();
    }

    public static void restoreAutoFollowLater(LiveRoomActivity activity) {
        activity.autoFollow = true;
    }

    /** A landscape stream in portrait: the video area is 16:9 of the screen width. */
    public static void applyPortraitHorizontalFrame(LiveRoomActivity activity) {
        LiveRoomBinding binding = activity.getMBinding();
        if (binding == null) {
            return;
        }
        // In landscape the video fills its parent's height; the 16:9 rule applies in portrait
        // only.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams params = binding.videoArea.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.videoArea.setLayoutParams(params);
            return;
        }
        int width = binding.rootView.getWidth();
        // A width of 0 means the root is not laid out yet, and the frame is left alone. A width of
        // 1080 gives 9720 / 16 = 607 by integer division.
        if (width <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = binding.videoArea.getLayoutParams();
        params.height = width * 9 / 16;
        binding.videoArea.setLayoutParams(params);
    }

    public static void onStatusBarInsetChanged(LiveRoomActivity activity) {
        LiveRoomBinding binding = activity.getMBinding();
        if (binding == null) {
            return;
        }
        View top = binding.topBar;
        // Only the top padding changes, and it is set to the stored status-bar inset.
        top.setPadding(top.getPaddingLeft(), activity.statusBarInsetPx, top.getPaddingRight(), top.getPaddingBottom());
    }

    public static WindowInsetsCompat onApplyInsets(LiveRoomActivity activity, View view, WindowInsetsCompat insets) {
        // Only the status-bar top inset is used. The insets are returned unchanged, so child views
        // still receive them.
        int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        if (top != activity.statusBarInsetPx) {
            activity.statusBarInsetPx = top;
            // The padding update is posted rather than done inside inset dispatch, and only when
            // the inset has changed.
            view.post(new LiveRoomDispatcher(activity, 14));
        }
        return insets;
    }

    /** A tap on the player hides the keyboard and shows or hides the controls. */
    public static boolean onPlayerTouch(LiveRoomActivity activity, View view, MotionEvent event) {
        // Acts only on the finger lift. Returning true for every event keeps the whole gesture on
        // this view.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            activity.hideKeyboardAndClearFocus();
            LiveRoomBinding binding = activity.getMBinding();
            if (binding != null) {
                View actions = binding.videoRightActions;
                // Each tap toggles the right-side actions between shown and gone.
                actions.setVisibility(actions.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }
        return true;
    }

    /** The video area takes its touches, so they never reach the views below it. */
    public static boolean onVideoAreaTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // A lift counts as a click, so click handling and accessibility see the same action
            // the touch produced.
            view.performClick();
        }
        return true;
    }

    public static void scrollRecyclerToPosition(RecyclerView recyclerView, int position) {
        recyclerView.scrollToPosition(position);
    }

    public static void scrollRecyclerToEnd(RecyclerView recyclerView, int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Scrolls to the later of the given position and the adapter's last index, or to the
        // position itself when there is no adapter. Example: 20 items and position 5 scroll to 19.
        int last = adapter != null ? adapter.getItemCount() - 1 : position;
        recyclerView.scrollToPosition(Math.max(last, position));
    }

    public static void onNewCommentReceived(LiveRoomActivity activity, CommentItem item) {
        // Moves the add onto the UI thread, since the adapter and list may be changed only there.
        activity.runOnUiThread(() -> addCommentOnUi(activity, item));
    }

    public static void addCommentOnUi(LiveRoomActivity activity, CommentItem item) {
        // Comments that arrive after finish() are dropped.
        if (activity.isFinishing()) {
            return;
        }
        Log.d("LiveRoomActivity", "addComment " + item.getMsgId());
        activity.commentAdapter.addComment(item);
        // Scrolls only while auto-follow is on, so the view does not jump while the user reads
        // older comments.
        if (activity.autoFollow) {
            activity.scrollCommentsToEnd();
        }
    }

    /** Picks the quality of the menu item (its id is the index in the list) and plays it. */
    public static boolean showQualitySelector$lambda$90(List list, LiveRoomActivity activity, MenuItem menuItem) {
        int index = menuItem.getItemId();
        // An id outside the list is left unhandled; returning false lets other handlers see the
        // item.
        if (index < 0 || index >= list.size()) {
            return false;
        }
        QualityUrl quality = (QualityUrl) list.get(index);
        // The pick is kept in selectedQualityUrl, and restartPlayer reaches it through
        // currentPlayableUrl.
        activity.selectedQualityUrl = quality.getUrl();
        LiveRoomBinding binding = activity.getMBinding();
        if (binding != null) {
            binding.qualityText.setText(quality.getTitle());
        }
        activity.restartPlayer();
        return true;
    }

    public static void observeCallbackA(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    public static void observeCallbackB(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    public static void observeCallbackC(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    public static void observeCallbackD(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    public static void observeCallbackE(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    public static void observeCallbackF(Function1 function1, Object obj) {
        function1.invoke(obj);
    }
}
