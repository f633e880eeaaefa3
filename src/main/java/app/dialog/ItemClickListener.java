/*
 * Handles clicks for several unrelated list items and dialogs through one listener class. The kind
 * field picks the branch, and first, second and third carry that branch's objects, which are cast
 * on each click. The branches open a reusable comment input, pass a text to a callback and close a
 * dialog, copy share text, toggle folded text, send block-list requests with throttling, like or
 * dislike comments, and start benefit tasks. Network branches go through ApiClient.instance or
 * ApiRequests, with callbacks that receive the outcome.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;
import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.activity.setting.BlockUserListActivity;
import com.cylatia.gongduhaoshu.bean.BlockUserItemBean;
import com.cylatia.gongduhaoshu.bean.CollectItemBean;
import com.cylatia.gongduhaoshu.bean.CommentBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.ShareCopywritingItemBean;
import com.cylatia.gongduhaoshu.bean.TaskExtInfoBean;
import com.cylatia.gongduhaoshu.bean.TaskListItemBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.ui.BenefitFragment;
import app.binding.VipReadGuideBinding;
import app.checks.AppUtils;
import app.analytics.ActionLogger;
import app.network2.ApiClient;
import app.text.StringUtils;
import benefit.BenefitCallback;
import app.ui.listeners.ViewClickListener;
import app.config.url.LoginUtils;
import app.callback4.EditorActionListener;
import app.benefit2.ApiRequests;
import app.tuple.KeyValuePair;
import app.core.YuanPriceUtils;
import collections.MapUtils;
import app.feed.BlockUserAdapter;
import app.feed.BlockUserViewHolder;
import app.feed.CommentAdapter;
import app.feed.CommentLikeCallback;
import app.feed.CommentViewHolder;
import app.feed.TaskListAdapter;
import app.player2.VideoPlayerLauncher;
import activity.listener.BlockUserCallback;
import activity.listener.BlockUserListHolder;

import java.util.Collection;
import java.util.List;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 5 have their own cases and any other value runs the
     * task-list branch. The casts there assume the three objects match that branch, so a mismatch
     * fails with ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ItemClickListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        ApiClient apiClient = ApiClient.instance;
        int kind = this.kind;
        // This is the status sent for a like in kind 5; a comment that is already liked sends 2
        // instead.
        int likeStatus = 1;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                // Kind 0: first is the CommentDialog, second the video item, and third the view
                // that shows the comment count. All three are passed to the VideoPlayHelper set on
                // the input dialog.
                CommentDialog commentDialog = (CommentDialog) first;
                VideoBean item = (VideoBean) second;
                TextView commentCountView = (TextView) third;
                AppUtils.checkNotNullParameter(commentDialog, "this$0");
                AppUtils.checkNotNullParameter(item, "$item");
                AppUtils.checkNotNullParameter(commentCountView, "$commentCountView");
                // The input dialog is built only once per CommentDialog and cached in its listener
                // field, so later clicks reuse it and its views.
                if (commentDialog.listener == null) {
                    Context context = commentDialog.context;
                    if (context == null) {
                        AppUtils.throwUninitialized("context");
                        throw null;
                    }
                    SearchInputDialog inputDialog = new SearchInputDialog(context, R.style.BottomDialog);
                    inputDialog.setContentView(R.layout.dialog_comment_input);
                    inputDialog.container = (LinearLayout) inputDialog.findViewById(R.id.rootView);
                    EditText input = (EditText) inputDialog.findViewById(R.id.commentPopupInput);
                    inputDialog.searchInput = input;
                    View sendButton = (TextView) inputDialog.findViewById(R.id.commentPopupBtnSend);
                    inputDialog.setCanceledOnTouchOutside(true);
                    // A transparent background, full width (-1), wrap-content height (-2) and
                    // bottom gravity (80) make the input sit as a strip along the bottom of the
                    // screen.
                    Window window = inputDialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.width = -1;
                        attributes.height = -2;
                        attributes.gravity = 80;
                        window.setAttributes(attributes);
                    }
                    if (input != null) {
                        input.addTextChangedListener(new NoOpTextWatcher());
                    }
                    if (input != null) {
                        input.setOnEditorActionListener(new EditorActionListener(inputDialog, 1));
                    }
                    if (sendButton != null) {
                        sendButton.setOnClickListener(new ViewClickListener(inputDialog, 16));
                    }
                    commentDialog.listener = inputDialog;
                }
                SearchInputDialog shownDialog = commentDialog.listener;
                // A fresh VideoPlayHelper is attached on each show, so the callback refers to the
                // item and count view of the latest click; a dialog that is already showing is
                // left alone.
                if (shownDialog != null && !shownDialog.isShowing()) {
                    shownDialog.callback = new VideoPlayHelper(commentDialog, shownDialog, item, commentCountView);
                    shownDialog.show();
                }
                return;
            }
            case 1: {
                ActionCallback callback = (ActionCallback) first;
                String body = (String) second;
                Dialog dialog = (Dialog) third;
                AppUtils.checkNotNullParameter(body, "$body");
                AppUtils.checkNotNullParameter(dialog, "$dialog");
                // The callback may be null, but the dialog is dismissed either way.
                if (callback != null) {
                    callback.onAction(body);
                }
                dialog.dismiss();
                return;
            }
            case 2: {
                // Kind 2: second is the text put on the clipboard and third is the entry whose id
                // is logged.
                ShareCopywritingDialog dialog = (ShareCopywritingDialog) first;
                String normalizedContent = (String) second;
                ShareCopywritingItemBean item = (ShareCopywritingItemBean) third;
                int initialState = ShareCopywritingDialog.initialState;
                AppUtils.checkNotNullParameter(dialog, "this$0");
                AppUtils.checkNotNullParameter(normalizedContent, "$normalizedContent");
                AppUtils.checkNotNullParameter(item, "$item");
                Toast toast = YuanPriceUtils.currentToast;
                Context context = dialog.getContext();
                AppUtils.requireNotNull(context, "getContext(...)");
                // Only a successful clipboard copy is recorded through trackShareClick, as
                // copy_content with the item id; a failure just shows a retry toast.
                if (app.ui.AppUtils.copyToClipboard(context, normalizedContent)) {
                    dialog.trackShareClick("copy_content", String.valueOf(item.getId()));
                    app.ui.AppUtils.showToastText("文案已复制，快去分享吧");
                } else {
                    app.ui.AppUtils.showToastText("文案复制失败，请重试");
                }
                return;
            }
            case 3: {
                TextView expandTextView = (TextView) third;
                SpannableString expandSpanStr = (SpannableString) first;
                SpannableString foldSpanStr = (SpannableString) second;
                AppUtils.checkNotNullParameter(expandTextView, "$expandTextView");
                AppUtils.checkNotNullParameter(expandSpanStr, "$expandSpanStr");
                AppUtils.checkNotNullParameter(foldSpanStr, "$foldSpanStr");
                // The selected flag records which text is shown. When it is set the folded text is
                // displayed, so a click restores the expanded text and clears the flag, and the
                // reverse happens otherwise.
                if (expandTextView.isSelected()) {
                    expandTextView.setText(expandSpanStr);
                    expandTextView.setSelected(false);
                } else {
                    expandTextView.setText(foldSpanStr);
                    expandTextView.setSelected(true);
                }
                return;
            }
            case 4: {
                BlockUserAdapter adapter = (BlockUserAdapter) first;
                BlockUserItemBean item = (BlockUserItemBean) second;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) third;
                AppUtils.checkNotNullParameter(adapter, "this$0");
                AppUtils.checkNotNullParameter(item, "$item");
                AppUtils.checkNotNullParameter(holder, "$holder");
                BlockUserListHolder listener = adapter.listener;
                // Nothing happens when the adapter has no listener.
                if (listener != null) {
                    int position = ((BlockUserViewHolder) holder).getBindingAdapterPosition();
                    String blockUserId = item.getBlock_user_id();
                    long now = System.currentTimeMillis();
                    BlockUserListActivity activity = listener.activity;
                    // The last tap time is kept per block_user_id, and a missing entry is read as
                    // 0, so the first tap on a user passes. A tap at 5000 ms after one at 4500 ms
                    // is 500 ms apart and is rejected.
                    Number lastTime = (Long) activity.lastOperateTimeMap.get(blockUserId);
                    // Ignore repeated taps on the same user within one second
                    if (now - (lastTime == null ? Long.valueOf(0L) : lastTime).longValue() < 1000L) {
                        Toast toast = YuanPriceUtils.currentToast;
                        app.ui.AppUtils.showToastText("请勿频繁操作！");
                    } else {
                        Long operateTime = now;
                        // The time is stored before the login check, so a tap refused for login
                        // still starts a new one-second window.
                        activity.lastOperateTimeMap.put(blockUserId, operateTime);
                        if (activity.checkIsLogin(true)) {
                            // pendingOperateSet holds users with a request in flight. The id is
                            // added here before each request and is not removed in this class.
                            if (activity.pendingOperateSet.contains(blockUserId)) {
                                Toast toast = YuanPriceUtils.currentToast;
                                app.ui.AppUtils.showToastText("请勿频繁操作！");
                            } else if (item.is_block()) {
                                activity.pendingOperateSet.add(blockUserId);
                                String requestUserId = item.getBlock_user_id();
                                KeyValuePair[] pairs = new KeyValuePair[1];
                                BlockUserListActivity callbackActivity = listener.activity;
                                BlockUserCallback callback = new BlockUserCallback(callbackActivity, blockUserId, item, position, 0);
                                AppUtils.checkNotNullParameter(requestUserId, "blockUserId");
                                pairs[0] = new KeyValuePair("block_user_id", requestUserId);
                                apiClient.request("/api/v1/User/BlockUser", MapUtils.toLinkedMap(pairs), ResultBean.class, callback);
                            } else {
                                activity.pendingOperateSet.add(blockUserId);
                                String requestUserId = item.getBlock_user_id();
                                String nickname = item.getBlock_user_nickname();
                                String avatar = item.getBlock_user_avatar();
                                BlockUserListActivity callbackActivity = listener.activity;
                                ApiRequests.blockUser(new BlockUserCallback(callbackActivity, blockUserId, item, position, 1),
                                        requestUserId, nickname, avatar);
                            }
                        }
                    }
                }
                return;
            }
            case 5: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) first;
                CommentAdapter adapter = (CommentAdapter) second;
                CommentBean item = (CommentBean) third;
                AppUtils.checkNotNullParameter(holder, "$holder");
                AppUtils.checkNotNullParameter(adapter, "this$0");
                AppUtils.checkNotNullParameter(item, "$item");
                Context appContext = App.appContext;
                Context context = ((CommentViewHolder) holder).binding.rootLayout.getContext();
                AppUtils.requireNotNull(context, "getContext(...)");
                // Login is checked first. Then isLiking acts as a single-request guard for the
                // whole adapter; it is set here before sending and is not cleared in this class.
                if (LoginUtils.checkLogin(context, true)) {
                    if (adapter.isLiking) {
                        Toast toast = YuanPriceUtils.currentToast;
                        app.ui.AppUtils.showToastText("请勿频繁操作！");
                    } else {
                        adapter.isLiking = true;
                        // Action and status both follow the current like state. A liked comment
                        // sends dislike with status 2, and an unliked one sends like with status
                        // 1; CommentLikeCallback gets the action and the item.
                        String action = item.is_like() ? "dislike" : "like";
                        String commentId = item.getComment_id();
                        int status = item.is_like() ? 2 : likeStatus;
                        CommentLikeCallback callback = new CommentLikeCallback(adapter, action, item);
                        AppUtils.checkNotNullParameter(commentId, "commentId");
                        KeyValuePair[] pairs = new KeyValuePair[2];
                        pairs[0] = new KeyValuePair("comment_id", commentId);
                        Integer statusValue = status;
                        pairs[1] = new KeyValuePair("status", statusValue);
                        apiClient.request("/api/v1/Comment/Like", MapUtils.toLinkedMap(pairs), ResultBean.class, callback);
                    }
                }
                return;
            }
            default: {
                TaskListItemBean item = (TaskListItemBean) first;
                VipReadGuideBinding itemView = (VipReadGuideBinding) second;
                TaskListAdapter adapter = (TaskListAdapter) third;
                AppUtils.checkNotNullParameter(itemView, "$itemView");
                AppUtils.checkNotNullParameter(adapter, "this$0");
                // Task action 5 is gated by its button. While the button text differs from
                // btn_text, the click only shows a wait message; while lock_second is above 0, the
                // click does nothing.
                if (item.getTask_action() == 5) {
                    TextView taskBtn = itemView.btn;
                    // While counting down the button shows "minutes:seconds" instead of its label
                    if (!AppUtils.areEqual(taskBtn.getText(), item.getBtn_text())) {
                        // The minutes value is the text before the first colon plus one, so 04:30
                        // gives 5. An empty split result falls back to 10.
                        List parts = StringUtils.split(taskBtn.getText().toString(), new String[]{":"}, 0, 6);
                        int minutes = !((Collection) parts).isEmpty()
                                ? Integer.parseInt(StringUtils.trim((String) parts.get(0)).toString()) + 1 : 10;
                        Toast toast = YuanPriceUtils.currentToast;
                        app.ui.AppUtils.showToastText("请" + minutes + "分钟后再来观看小视频");
                        return;
                    }
                    if (item.getLock_second() > 0) {
                        return;
                    }
                }
                String taskId = item.getTask_id();
                // The log key is the task id, or the task action number as text when the id is
                // blank, so tasks without an id are still reported.
                String logKey = StringUtils.isBlank(taskId) ? String.valueOf(item.getTask_action()) : taskId;
                ActionLogger logger = ActionLogger.INSTANCE;
                ActionLogger.reportBenefitAction(logKey, item.getAction_log(), System.currentTimeMillis());
                // Action 16 opens the video player for the item's ext_info, with each missing
                // field, or a missing ext_info, becoming an empty string. Every other action goes
                // to the adapter's BenefitFragment with action, user status and task id, and does
                // nothing when dialogHelper is null.
                if (item.getTask_action() == 16) {
                    TaskExtInfoBean extInfo = item.getExt_info();
                    String businessType;
                    if (extInfo == null || (businessType = extInfo.getBusiness_type()) == null) {
                        businessType = "";
                    }
                    TaskExtInfoBean businessIdInfo = item.getExt_info();
                    String businessId;
                    if (businessIdInfo == null || (businessId = businessIdInfo.getBusiness_id()) == null) {
                        businessId = "";
                    }
                    TaskExtInfoBean collectionInfo = item.getExt_info();
                    String collectionId;
                    if (collectionInfo == null || (collectionId = collectionInfo.getCollection_id()) == null) {
                        collectionId = "";
                    }
                    TaskExtInfoBean chapterInfo = item.getExt_info();
                    String chapterId;
                    if (chapterInfo == null || (chapterId = chapterInfo.getChapter_id()) == null) {
                        chapterId = "";
                    }
                    // Only the first four fields come from the task; the rest are fixed empty
                    // strings, false, 2 and nulls.
                    CollectItemBean collectItem = new CollectItemBean(businessType, businessId, collectionId,
                            chapterId, "", "", "", "", "", "", false, 2, null, null);
                    VideoPlayerActivity.Companion launcher = VideoPlayerActivity.Companion;
                    Context context = adapter.getContext();
                    String playerTaskId = item.getTask_id();
                    // launcher.getClass() has no effect on the launch, which is done by
                    // VideoPlayerLauncher.startWithCollect with 1 and the task id.
                    launcher.getClass();
                    VideoPlayerLauncher.startWithCollect(context, collectItem, 1, playerTaskId);
                } else {
                    BenefitCallback taskListener = adapter.dialogHelper;
                    if (taskListener != null) {
                        String actionTaskId = item.getTask_id();
                        int taskAction = item.getTask_action();
                        int userStatus = item.getUser_status();
                        ((BenefitFragment) taskListener).handleTaskAction(taskAction, userStatus, actionTaskId);
                    }
                }
                return;
            }
        }
    }
}
