/*
 * Serves as one `ResultCallback` for three unrelated network results, chosen by `mode`. Mode 0
 * handles a comment delete, mode 1 a newly posted comment, and any other value a profile update.
 * The four `Object` fields are cast differently per mode. Modes 0 and 1 use a `CommentDialog`, a
 * `VideoBean`, the `CommentBean` or posted text, and the counter `TextView`. Other modes use the
 * nickname, birthday and avatar strings plus a caller `ResultCallback` to forward to. On success
 * the dialog list, comment counts and counter label are updated, or the stored user is rewritten.
 * On failure the message is toasted, `submitting` is cleared in mode 1, and the failure is
 * forwarded in other modes.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.bean.CommentBean;
import com.cylatia.gongduhaoshu.bean.ResultBean;
import com.cylatia.gongduhaoshu.bean.UserBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONObject;

import app.feed.CommentAdapter;
import app.analytics.CommentTracker;
import app.checks.AppUtils;
import app.config.url.AppContextHolder;
import app.core.AppLog;
import app.core.PreferenceStore;
import app.core.YuanPriceUtils;
import app.network2.ResultCallback;
import ui.ToastUtils;

public final class CommentActionCallback implements ResultCallback {

    public final int mode;

    public final Object content;

    public final Object owner;

    public final Serializable video;

    public final Object view;

    /**
     * Callers must pass objects whose types match the casts of the chosen mode; a mismatch
     * surfaces as `ClassCastException` only when a result arrives.
     */
    public CommentActionCallback(Object owner, Serializable video, Object content, Object view, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.video = video;
        this.content = content;
        this.view = view;
    }

    /**
     * Shortcut for mode 1, where content is the posted comment text.
     */
    public CommentActionCallback(TextView view, VideoBean video, CommentDialog owner, String content) {
        this.mode = 1;
        this.content = content;
        this.owner = owner;
        this.video = video;
        this.view = view;
    }

    @Override
    public final void onSuccess(Object result) {
        try {
            switch(this.mode) {
                case 0: {
                    ResultBean resultBean = (ResultBean)result;
                    this.handleResult(resultBean);
                    return;
                }
                case 1: {
                    // In mode 1 the result is the raw JSON response string rather than a parsed
                    // bean.
                    String response = (String)result;
                    AppUtils.checkNotNullParameter(response, "clazz");
                    // `optString` returns "" when the key is absent, so the null check below does
                    // not catch a missing id.
                    String commentId = new JSONObject(response).optString("comment_id");
                    SharedPreferences prefs = PreferenceStore.prefs;
                    UserBean avatarUser = PreferenceStore.getUser();
                    // Missing user data falls back to "" for both avatar and nickname, so the
                    // local comment can always be built.
                    String nickname = "";
                    String avatar = avatarUser == null ? "" : avatarUser.getAvatar();
                    if(avatar == null) {
                        avatar = "";
                    }
                    UserBean nicknameUser = PreferenceStore.getUser();
                    String userNickname = nicknameUser == null ? "" : nicknameUser.getNickname();
                    if(userNickname != null) {
                        nickname = userNickname;
                    }
                    AppUtils.checkNotNull(commentId);
                    Context appContext = App.appContext;
                    // The new comment is built locally from the stored user and the posted text,
                    // so it shows at once without reloading the list. The timestamp is the current
                    // time in milliseconds as a string.
                    CommentBean comment = new CommentBean(commentId, AppContextHolder.getUserId(), avatar, 2, ((String)this.content), String.valueOf(System.currentTimeMillis()), "0", false, "\u521A\u521A", nickname);
                    CommentDialog commentDialog = (CommentDialog)this.owner;
                    // The dialog's own counter and header go up by one, separately from the
                    // video's counter below.
                    int commentCount = commentDialog.commentCount + 1;
                    commentDialog.commentCount = commentCount;
                    CommentDialog.updateHeader(commentDialog, false, 0, String.valueOf(commentCount), 2);
                    CommentAdapter adapter = commentDialog.adapter;
                    if(adapter != null) {
                        ArrayList items = adapter.items;
                        if(items.size() >= 0) {
                            // The comment goes to the top of the list, matching the scroll to
                            // position 0 that follows.
                            items.add(0, comment);
                            adapter.notifyItemInserted(0);
                        }
                        else {
                            boolean logEnabled = AppLog.enabled;
                            AppLog.log("position: 0. size:" + items.size());
                        }
                    }
                    RecyclerView commentList = commentDialog.commentList;
                    if(commentList != null) {
                        commentList.smoothScrollToPosition(0);
                    }
                    VideoBean videoBean = (VideoBean)this.video;
                    // The count is kept as a string, for example "12" becomes "13". A non-numeric
                    // value throws `NumberFormatException`, which the outer catch rethrows
                    // unchanged.
                    videoBean.setComment_num(String.valueOf(Integer.parseInt(videoBean.getComment_num()) + 1));
                    ((TextView)this.view).setText(videoBean.getComment_num());
                    Toast toast = YuanPriceUtils.currentToast;
                    ToastUtils.showToastText("\u53D1\u8868\u6210\u529F");
                    String pendingText = commentDialog.pendingText;
                    // Text queued while this post was in flight is handed to `refreshComments`
                    // before `submitting` is released.
                    if(pendingText != null) {
                        commentDialog.refreshComments(pendingText);
                    }
                    // Cleared last, so a new submission is blocked until all the updates above
                    // have run.
                    commentDialog.submitting = false;
                    return;
                }
                default: {
                    ResultBean resultBean = (ResultBean)result;
                    this.handleResult(resultBean);
                }
            }
        }
        catch(Throwable thrown) {
            // Lets the checked `JSONException` from parsing leave `onSuccess` without being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void fail(int code, String msg) {
        switch(this.mode) {
            case 0: {
                AppUtils.checkNotNullParameter(msg, "msg");
                Toast toast = YuanPriceUtils.currentToast;
                ToastUtils.showToastText(msg);
                return;
            }
            case 1: {
                AppUtils.checkNotNullParameter(msg, "msg");
                Toast toast = YuanPriceUtils.currentToast;
                ToastUtils.showToastText(msg);
                ((CommentDialog)this.owner).submitting = false;
                return;
            }
            default: {
                AppUtils.checkNotNullParameter(msg, "msg");
                Toast toast = YuanPriceUtils.currentToast;
                ToastUtils.showToastText(msg);
                ((ResultCallback)this.view).fail(code, msg);
            }
        }
    }

    public final void handleResult(ResultBean result) {
        switch(this.mode) {
            case 0: {
                AppUtils.checkNotNullParameter(result, "clazz");
                // A false result only shows the failure toast; the list and counts stay as they
                // were.
                if(result.getResult()) {
                    Set pageNames = CommentTracker.commentPageNames;
                    CommentDialog commentDialog = (CommentDialog)this.owner;
                    VideoBean videoBean = (VideoBean)this.video;
                    CommentBean comment = (CommentBean)this.content;
                    CommentTracker.reportCommentListClick(commentDialog.inputText, videoBean, "long_click_delete", comment, null, 48);
                    Toast toast = YuanPriceUtils.currentToast;
                    ToastUtils.showToastText("\u5220\u9664\u6210\u529F");
                    CommentAdapter adapter = commentDialog.adapter;
                    if(adapter != null) {
                        adapter.removeComment(comment);
                    }
                    // Example: "1" becomes "0", and a zero count shows the fixed label instead of
                    // the digit.
                    videoBean.setComment_num(String.valueOf(Integer.parseInt(videoBean.getComment_num()) - 1));
                    ((TextView)this.view).setText((AppUtils.objectsEqual(videoBean.getComment_num(), "0") ? "\u8BC4\u8BBA" : videoBean.getComment_num()));
                    CommentAdapter currentAdapter = commentDialog.adapter;
                    if(currentAdapter != null) {
                        boolean showFooter = currentAdapter.showFooter;
                        int itemCount = currentAdapter.getItemCount();
                        // With a footer, the footer counts as one item, so the list is empty when
                        // `getItemCount` is 1.
                        boolean empty = showFooter ? itemCount == 1 : itemCount == 0;
                        // The dialog's counter is only decremented when an adapter exists.
                        int commentCount = commentDialog.commentCount - 1;
                        commentDialog.commentCount = commentCount;
                        CommentDialog.updateHeader(commentDialog, empty, 0, String.valueOf(commentCount), 2);
                        return;
                    }
                }
                else {
                    Toast toast = YuanPriceUtils.currentToast;
                    ToastUtils.showToastText("\u5220\u9664\u5931\u8D25");
                }
                return;
            }
            default: {
                AppUtils.checkNotNullParameter(result, "clazz");
                SharedPreferences prefs = PreferenceStore.prefs;
                UserBean user = PreferenceStore.getUser();
                // Without a stored user nothing is saved and the caller's callback is never
                // called.
                if(user == null) {
                    return;
                }
                String nickname = (String)this.owner;
                String birthday = (String)this.video;
                String avatar = (String)this.content;
                ResultCallback callback = (ResultCallback)this.view;
                user.setNickname(nickname);
                user.setBirthday(birthday);
                user.setAvatar(avatar);
                // The updated user is stored as Gson JSON under "userBean" before the caller is
                // told of success.
                String json = new Gson().toJson(user);
                AppUtils.requireNotNull(json, "toJson(...)");
                PreferenceStore.putString("userBean", json);
                callback.onSuccess(true);
            }
        }
    }

    // Rethrows any throwable unchanged, including checked ones.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // `T` is inferred as `RuntimeException` at call sites, and the cast is unchecked, so any
        // throwable passes through without a throws clause. The `RuntimeException` return type
        // lets callers write `throw rethrow(...)`.
        throw (T) thrown;
    }
}
