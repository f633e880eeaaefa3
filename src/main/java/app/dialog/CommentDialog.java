/*
 * Builds a full-screen, transparent comment dialog around a RecyclerView and loads comments page
 * by page from the comment API. refreshComments resets paging and clears the adapter, then
 * loadComments requests the current page and sends the response to ResponseCallback. submitComment
 * posts a new comment and hands the reply to CommentActionCallback, guarded by the submitting
 * flag. updateHeader switches between the list, the empty view and the error view, and sets the
 * title and count text. The constructor looks up the views and creates the adapter these methods
 * use.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.CommentListBean;
import com.cylatia.gongduhaoshu.bean.VideoBean;

import app.callback2.ResponseCallback;
import app.tuple.KeyValuePair;
import app.feed.CommentAdapter;
import app.network2.ApiClient;
import collections.MapUtils;
import app.text.NumberParser;
import app.text.StringUtils;

import java.util.LinkedHashMap;

public final class CommentDialog extends Dialog {
    public static final int firstIndex;

    public final ViewGroup rootView;
    public final View closeView;
    public final TextView titleView;
    public final TextView countView;
    public final RecyclerView commentList;

    public final CommentAdapter adapter;

    public final LinearLayout emptyView;
    public final LinearLayout errorView;
    public final LinearLayout bindShopView;

    public final TextView bindShopTitle;

    /**
     * Fallback count that updateHeader shows when the count text passed to it is blank.
     */
    public int commentCount;
    public boolean loading;
    public boolean hasMore;
    /**
     * Set by submitComment while a post is pending; while it is true, further submissions are
     * dropped.
     */
    public boolean submitting;

    public final Context context;

    public String pendingText;

    public SearchInputDialog listener;

    public BindMobileDialog presenter;

    public ChapterListScrollListener adapterHolder;

    /**
     * 1-based page number sent with each list request; refreshComments resets it to 1.
     */
    public int page = 1;
    public final int pageSize = 5;

    public String inputText = "";

    /**
     * Posts str as a comment on the video's chapter. If a post is already in flight, the method
     * returns at once. The flag is not cleared here, so later calls do nothing until it is reset
     * elsewhere.
     */
    public static final void submitComment(TextView textView, VideoBean video, CommentDialog host, String str) {
        if (host.submitting) {
            return;
        }


        host.submitting = true;

        ApiClient apiClient = ApiClient.INSTANCE;

        // object_type and source_from are sent as the number 1 here, while loadComments sends
        // object_type as the string "1".
        KeyValuePair[] commentParams = {new KeyValuePair("object_id", video.getChapter_id()), new KeyValuePair("object_type", 1), new KeyValuePair("source_from", 1), new KeyValuePair("content", str)};

        CommentActionCallback callback = new CommentActionCallback(textView,video, host, str);

        LinkedHashMap typedParams = MapUtils.toMap(commentParams);

        apiClient.request("/api/v1/Comment/AddComment", typedParams, String.class,callback);
    }

    /**
     * Requests only the page held in this.page; the result goes to a ResponseCallback bound to
     * this dialog with the value 14.
     */
    public final void loadComments(String objectId) {

        ApiClient.INSTANCE.request("/api/v2/Comment/GetCommentList", MapUtils.toMap(new KeyValuePair[]{new KeyValuePair("object_id", objectId), new KeyValuePair("object_type", "1"), new KeyValuePair("page", this.page)}), CommentListBean.class, new ResponseCallback(this, 14));
    }

    /**
     * Starts over from page 1. loading is cleared and hasMore is set so paging can resume; the
     * footer is hidden and existing items are removed before the fresh request.
     */
    public final void refreshComments(String objectId) {
        this.page = 1;
        this.loading = false;
        this.hasMore = true;
        CommentAdapter commentAdapter = this.adapter;
        if (commentAdapter != null) {
            commentAdapter.showFooter = false;
            commentAdapter.notifyDataSetChanged();
        }
        if (commentAdapter != null) {
            commentAdapter.items.clear();
            commentAdapter.notifyDataSetChanged();
        }
        loadComments(objectId);
    }

    /**
     * i2 is a bit mask of defaulted arguments: bit 2 forces noDataType to 0 and bit 4 forces
     * storedNum to "0". Example: mask 6 ignores both passed values, so with isNoData true it shows
     * the empty view and hides the count.
     */
    public static void updateHeader(CommentDialog instance, boolean isNoData, int noDataType, String storedNum, int i2) {

        if ((i2 & 2) != 0) {

            noDataType = 0;
        }
        if ((i2 & 4) != 0) {

            storedNum = "0";
        }

        // storedNum为空白时使用commentCount，无法解析时为0
        Integer parsed = NumberParser.toIntOrNull(StringUtils.isBlank(storedNum) ? String.valueOf(instance.commentCount) : storedNum);

        // Example: "12" shows 12, while "abc" yields 0. Any count of 0 or below hides countView
        // instead of showing a number.
        int finalCount = parsed != null
                ? parsed
                : 0;

        // 根据isNoData状态设置界面各元素的显示
        if (isNoData) {
            // 无评论列表情况下的界面显示
            if (instance.commentList != null) {
                instance.commentList.setVisibility(View.GONE);
            }

            // Any non-zero noDataType shows the error view instead of the empty view.
            if (noDataType == 0) {
                // 显示空态
                if (instance.errorView != null) {
                    instance.errorView.setVisibility(View.GONE);
                }
                if (instance.emptyView != null) {
                    instance.emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                // 显示错误态
                if (instance.errorView != null) {
                    instance.errorView.setVisibility(View.VISIBLE);
                }
                if (instance.emptyView != null) {
                    instance.emptyView.setVisibility(View.GONE);
                }
            }

            // 设置标题和数字显示
            if (instance.titleView != null) {
                instance.titleView.setVisibility(View.VISIBLE);
                instance.titleView.setText("评论");
            }

            if (finalCount > 0) {
                if (instance.countView != null) {
                    instance.countView.setVisibility(View.VISIBLE);
                    instance.countView.setText(String.valueOf(finalCount));
                }
            } else {
                if (instance.countView != null) {
                    instance.countView.setVisibility(View.GONE);
                }
            }
        } else {
            // 有评论列表情况下的界面显示
            if (instance.commentList != null) {
                instance.commentList.setVisibility(View.VISIBLE);
            }

            if (instance.titleView != null) {
                instance.titleView.setVisibility(View.VISIBLE);
                instance.titleView.setText("评论");
            }

            if (finalCount > 0) {
                if (instance.countView != null) {
                    instance.countView.setVisibility(View.VISIBLE);
                    instance.countView.setText(String.valueOf(finalCount));
                }
            } else {
                if (instance.countView != null) {
                    instance.countView.setVisibility(View.GONE);
                }
            }

            // 隐藏错误或空态
            if (instance.errorView != null) {
                instance.errorView.setVisibility(View.GONE);
            }
            if (instance.emptyView != null) {
                instance.emptyView.setVisibility(View.GONE);
            }
        }
    }

    static {
        firstIndex = 0;
    }


  public CommentDialog(Context context) {
        super(context, R.style.a4p);
        this.context = context;
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
        requestWindowFeature(1);
        Window backgroundWindow = getWindow();
        if (backgroundWindow != null) {
            // ColorDrawable(0) is fully transparent, so only the layout's own backgrounds show.
            backgroundWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        setContentView(R.layout.cc);
        Window window = getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
            window.setLayout(-1, -1);
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor
            // needs in order to take effect; color 0 makes the status bar transparent.
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(0);
            // 1280 combines SYSTEM_UI_FLAG_LAYOUT_STABLE (256) and
            // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN (1024), so content is laid out under the status
            // bar.
            window.getDecorView().setSystemUiVisibility(1280);
        }
        setCanceledOnTouchOutside(true);
        this.submitting = false;
        this.rootView = (ViewGroup) findViewById(R.id.root);
        this.closeView = findViewById(R.id.close_comment_view);
        this.titleView = (TextView) findViewById(R.id.comment_title_tv);
        this.countView = (TextView) findViewById(R.id.comment_count_tv);
        this.commentList = (RecyclerView) findViewById(R.id.commentPopupList);
        this.emptyView = (LinearLayout) findViewById(R.id.comment_empty_ll);
        this.errorView = (LinearLayout) findViewById(R.id.comment_error_ll);
        this.bindShopView = (LinearLayout) findViewById(R.id.bind_shop_ll);
        this.bindShopTitle = (TextView) findViewById(R.id.bind_shop_title_tv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        RecyclerView recyclerView = this.commentList;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        // The adapter is created whether or not the list view was found, so adapter is non-null
        // after construction.
        CommentAdapter commentAdapter = new CommentAdapter();
        this.adapter = commentAdapter;
        RecyclerView recyclerView2 = this.commentList;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(commentAdapter);
        }
    }


}
