/*
 * Per-row callbacks for the video player list. They open the comment dialog for the row's
 * VideoBean and show the next-episode countdown on the row's controller. The comment path goes
 * through the adapter's SuperShortVideoCallback to its SuperShortVideoView. That view owns one
 * lazily created CommentDialog reused across rows, and each opening rebinds the dialog's listeners
 * and data to the current video. The countdown path reads the controller from the holder's
 * VideoPlayerBinding2.
 */
package app.feed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.BindShopInfo;
import com.cylatia.gongduhaoshu.bean.VideoBean;
import com.cylatia.gongduhaoshu.view.ShortVideoControllerView;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import binding.ShortVideoControllerBinding;
import app.binding.VideoPlayerBinding2;
import app.checks.AppUtils;
import app.config.url.AppContextHolder;
import app.dialog.BindShopClickListener;
import app.dialog.ChapterListScrollListener;
import app.dialog.CommentActionListener;
import app.dialog.CommentDialog;
import app.dialog.DismissClickListener5;
import app.dialog.ItemClickListener;
import app.income.ClickDispatcher;
import app.shortvideo.ShortVideoCallback;
import app.shortvideo.CountdownCallback;
import app.shortvideo.SuperShortVideoCallback;
import app.viewmodel.BindingViewHolder;

public final class VideoChapterActions implements ShortVideoCallback, CountdownCallback {
    public final VideoBean bean;
    public final BindingViewHolder holder;
    public final VideoAdapter host;

    public VideoChapterActions(BindingViewHolder bindingViewHolder, VideoBean videoBean, VideoAdapter videoAdapter) {
        this.bean = videoBean;
        this.holder = bindingViewHolder;
        this.host = videoAdapter;
    }

    @Override
    public void showCommentPopup(TextView anchor) {
        SuperShortVideoCallback callback = this.host.callback;
        // Nothing happens without a host callback or when the login check fails.
        if (callback != null) {
            VideoBean item = this.bean;
            AppUtils.checkNotNullParameter(item, "item");
            SuperShortVideoView detailPage = callback.videoView;
            Context context2 = detailPage.getContext();
            AppUtils.requireNotNull(context2, "getContext(...)");
            if (AppContextHolder.checkLogin(context2, true)) {
                // The dialog is created once per video view and reused, so everything below
                // re-points the shared dialog at this video.
                if (detailPage.commentDialog == null) {
                    Context context3 = detailPage.getContext();
                    AppUtils.requireNotNull(context3, "getContext(...)");
                    detailPage.commentDialog = new CommentDialog(context3);
                }
                CommentDialog commentDialog = detailPage.commentDialog;
                // The condition reduces to a non-null dialog that is not showing, so a second tap
                // while it is open does nothing.
                if ((commentDialog == null || !commentDialog.isShowing()) && commentDialog != null) {
                    commentDialog.show();
                    // videoType 0 maps to "discoveryPage" and any other type to "bookPlayPage";
                    // the same string goes to the dialog and the adapter.
                    String str = detailPage.videoType == 0 ? "discoveryPage" : "bookPlayPage";
                    commentDialog.inputText = str;
                    CommentAdapter commentAdapter = commentDialog.adapter;
                    if (commentAdapter != null) {
                        commentAdapter.videoId = str;
                        commentAdapter.video = item;
                    }
                    // The chapter id is kept on the dialog and is also used at the end to load
                    // comments.
                    commentDialog.pendingText = item.getChapter_id();
                    BindShopInfo shopBean = item.getBind_shop_info();
                    View layoutBindShop = commentDialog.bindShopView;
                    // The shop row is shown only when the shop info has both a non-empty title and
                    // a non-empty app URL; otherwise it is hidden (GONE).
                    if (shopBean == null || shopBean.getTitle() == null || shopBean.getTitle().length() == 0 || shopBean.getApp_url() == null || shopBean.getApp_url().length() == 0) {
                        if (layoutBindShop != null) {
                            layoutBindShop.setVisibility(8);
                        }
                    } else {
                        if (layoutBindShop != null) {
                            layoutBindShop.setVisibility(0);
                        }
                        TextView textView = commentDialog.bindShopTitle;
                        if (textView != null) {
                            textView.setText(shopBean.getTitle());
                        }
                        if (layoutBindShop != null) {
                            layoutBindShop.setOnClickListener(new BindShopClickListener(commentDialog, str, item, shopBean));
                        }
                    }
                    View view = commentDialog.closeView;
                    if (view != null) {
                        // The close view and the down arrow both dismiss through
                        // DismissClickListener5, with modes 0 and 1.
                        view.setOnClickListener(new DismissClickListener5(commentDialog, 0));
                    }
                    ((ImageView) commentDialog.findViewById(R.id.comment_down_iv)).setOnClickListener(new DismissClickListener5(commentDialog, 1));
                    ((TextView) commentDialog.findViewById(R.id.commentPopupBtnReload)).setOnClickListener(new ClickDispatcher(9, commentDialog, item));
                    ((TextView) commentDialog.findViewById(R.id.commentPopupBtnInput)).setOnClickListener(new ItemClickListener(0, commentDialog, item, anchor));
                    // The previous scroll listener is removed before a new one is attached because
                    // the dialog outlives each opening. Without this, listeners bound to earlier
                    // videos would keep firing on the same list.
                    ChapterListScrollListener chapterListScrollListener = commentDialog.adapterHolder;
                    RecyclerView recyclerView = commentDialog.commentList;
                    if (chapterListScrollListener != null && recyclerView != null) {
                        recyclerView.removeOnScrollListener(chapterListScrollListener);
                    }
                    ChapterListScrollListener chapterListScrollListener2 = commentDialog.adapterHolder = new ChapterListScrollListener(commentDialog, item);
                    if (recyclerView != null) {
                        recyclerView.addOnScrollListener(chapterListScrollListener2);
                    }
                    if (commentAdapter != null) {
                        // The long-click handler is replaced so comment actions target the current
                        // video and anchor.
                        commentAdapter.longClickListener = new CommentActionListener(commentDialog, item, anchor);
                    }
                    // Comments load last, after every listener points at this item.
                    commentDialog.refreshComments(item.getChapter_id());
                }
            }
        }
    }

    @Override
    public void updateCountdown(int seconds) {
        // The label is written only for a chapter bean whose controller is in videoType 0, is not
        // in clear-screen mode, has positive seconds and holds a chapter video. Otherwise the
        // label is left as it was.
        if (this.bean.isTypeChapter()) {
            ShortVideoControllerView shortVideoControllerView = ((VideoPlayerBinding2) this.holder.binding).controllerView;
            if (shortVideoControllerView.videoType == 0 && !shortVideoControllerView.clearScreen && seconds > 0) {
                VideoBean videoBean = shortVideoControllerView.video;
                if (videoBean == null || !videoBean.isTypeChapter()) {
                    return;
                }
                ShortVideoControllerBinding homeVideoPageBinding = shortVideoControllerView.mBinding;
                // A null controller binding raises an uninitialized-property error instead of
                // being skipped.
                if (homeVideoPageBinding == null) {
                    AppUtils.throwUninitialized("mBinding");
                    throw null;
                }
                // The label is the seconds value combined with the fixed next-episode suffix.
                String countdownText = androidx.core.app.StringHashSteps.numberThenText(seconds, "秒后播放下一集");
                homeVideoPageBinding.nextEpCountdownText.setText(countdownText);
                ShortVideoControllerBinding homeVideoPageBinding2 = shortVideoControllerView.mBinding;
                if (homeVideoPageBinding2 != null) {
                    homeVideoPageBinding2.nextEpCountdownText.setVisibility(0);
                } else {
                    AppUtils.throwUninitialized("mBinding");
                    throw null;
                }
            }
        }
    }
}
