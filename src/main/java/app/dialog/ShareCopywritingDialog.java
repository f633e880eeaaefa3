/*
 * Shows a bottom-sheet dialog listing share texts for one item, fetched from the server for the
 * chosen share type (1 friend circle, 2 group chat, 3 private chat). onCreate must run first: it
 * binds every view field, gives each option view its listener, and triggers the first load.
 * Methods that touch views throw through throwUninitialized if a view field is still null.
 * loadPoster puts the dialog into its loading state and hands the response to ResponseCallback,
 * while tracking and reloading both read the current shareType.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.bean.ShareCopywritingBean;
import app.checks.AppUtils;
import app.analytics.AnalyticsTracker;
import app.network2.ApiClient;
import app.callback2.ResponseCallback;
import app.tuple.KeyValuePair;
import app.core.DisplayUtils;
import collections.MapUtils;

import java.util.concurrent.ExecutorService;

public final class ShareCopywritingDialog extends Dialog {
    public final String itemId;
    /**
     * itemType picks relate_item_type in tracking (1 chapter, 2 invite_poster, otherwise empty)
     * and is sent as item_type when loading.
     */
    public final int itemType;
    public final String pageName;
    public TextView stateTxt;
    public TextView refreshTxt;
    public TextView cancelTxt;
    public LinearLayout listLayout;
    public ScrollView listScrollView;
    public LinearLayout momentsOption;
    public LinearLayout groupOption;
    public LinearLayout privateOption;
    public ImageView momentsCheck;
    public ImageView groupCheck;
    public ImageView privateCheck;
    /**
     * Holds the current share type, 1 to 3, starting at 1. It is sent as the tag of each request,
     * picks which check icon is on, and names share_text_type in tracking.
     */
    public int shareType = 1;
    /**
     * Mirrors the last setLoading argument; while it is true, selectShareType ignores type
     * changes.
     */
    public boolean loading;
    public static final int initialState = 0;

    public ShareCopywritingDialog(Context context, String itemId, int itemType, String page) {
        super(context, R.style.BottomDialog);
        AppUtils.checkNotNullParameter(itemId, "itemId");
        this.itemId = itemId;
        this.itemType = itemType;
        this.pageName = page;
    }

    /**
     * Replaces the list with a message. The list is emptied and hidden with INVISIBLE (4), which
     * keeps its space, unlike the GONE (8) used in setLoading; stateTxt then shows the text.
     */
    public final void showState(String value) {
        if (this.listLayout == null) {
            AppUtils.throwUninitialized("listLayout");
            throw null;
        }
        this.listLayout.removeAllViews();
        if (this.listLayout == null) {
            AppUtils.throwUninitialized("listLayout");
            throw null;
        }
        this.listLayout.setVisibility(4);
        if (this.listScrollView == null) {
            AppUtils.throwUninitialized("listScrollView");
            throw null;
        }
        this.listScrollView.setVisibility(4);
        if (this.stateTxt == null) {
            AppUtils.throwUninitialized("stateTxt");
            throw null;
        }
        this.stateTxt.setVisibility(0);
        if (this.stateTxt == null) {
            AppUtils.throwUninitialized("stateTxt");
            throw null;
        }
        this.stateTxt.setText(value);
    }

    /**
     * Sends one appShareTextClick event with seven fields: the page, the share type name, the
     * action, the fixed item_type share_text, the item value, and the related item type and id.
     */
    public final void trackShareClick(String actionName, String itemValue) {
        String shareTextType;
        ExecutorService executor = AnalyticsTracker.sendExecutor;
        KeyValuePair[] pairs = new KeyValuePair[7];
        pairs[0] = new KeyValuePair("page_name", this.pageName);
        // A shareType outside 1 to 3 is logged with an empty share_text_type rather than failing.
        switch (this.shareType) {
            case 1:
                shareTextType = "friend_circle";
                break;
            case 2:
                shareTextType = "group_chat";
                break;
            case 3:
                shareTextType = "private_chat";
                break;
            default:
                shareTextType = "";
                break;
        }
        pairs[1] = new KeyValuePair("share_text_type", shareTextType);
        pairs[2] = new KeyValuePair("action_name", actionName);
        pairs[3] = new KeyValuePair("item_type", "share_text");
        pairs[4] = new KeyValuePair("item_value", itemValue);
        pairs[5] = new KeyValuePair("relate_item_type", this.itemType == 1 ? "chapter" : this.itemType == 2 ? "invite_poster" : "");
        pairs[6] = new KeyValuePair("relate_item_value", this.itemId);
        AnalyticsTracker.track("appShareTextClick", 1, MapUtils.toMap(pairs), System.currentTimeMillis(), null, 16);
    }

    public final void loadPoster() {
        String id = this.itemId;
        // An empty item id never reaches the server; the dialog shows an unsupported message
        // instead and does not enter the loading state.
        if (id.length() == 0) {
            showState("当前内容暂不支持分享文案");
        } else {
            setLoading(true);
            // Request fields: item_type and item_id identify the item, tag is the share type, and
            // size is fixed at 3. ResponseCallback in mode 16 receives the result with this
            // dialog.
            ApiClient.instance.request("/api/v1/Common/InvitePoster", MapUtils.toLinkedMap(new KeyValuePair[]{new KeyValuePair("item_type", Integer.valueOf(this.itemType)), new KeyValuePair("item_id", id), new KeyValuePair("tag", Integer.valueOf(this.shareType)), new KeyValuePair("size", 3)}), ShareCopywritingBean.class, new ResponseCallback(this, 16));
        }
    }

    /**
     * Disables refresh and the three type options while loading, so no second request starts from
     * them, and swaps the list for the state text. With false, the state text stays visible but
     * empty, and the list returns to VISIBLE (0).
     */
    public final void setLoading(boolean isLoading) {
        this.loading = isLoading;
        if (this.refreshTxt == null) {
            AppUtils.throwUninitialized("refreshTxt");
            throw null;
        }
        this.refreshTxt.setEnabled(!isLoading);
        if (this.momentsOption == null) {
            AppUtils.throwUninitialized("momentsOption");
            throw null;
        }
        this.momentsOption.setEnabled(!isLoading);
        if (this.groupOption == null) {
            AppUtils.throwUninitialized("groupOption");
            throw null;
        }
        this.groupOption.setEnabled(!isLoading);
        if (this.privateOption == null) {
            AppUtils.throwUninitialized("privateOption");
            throw null;
        }
        this.privateOption.setEnabled(!isLoading);
        if (this.stateTxt == null) {
            AppUtils.throwUninitialized("stateTxt");
            throw null;
        }
        this.stateTxt.setVisibility(0);
        if (this.stateTxt == null) {
            AppUtils.throwUninitialized("stateTxt");
            throw null;
        }
        this.stateTxt.setText(isLoading ? "加载中..." : "");
        if (this.listLayout == null) {
            AppUtils.throwUninitialized("listLayout");
            throw null;
        }
        this.listLayout.setVisibility(isLoading ? 8 : 0);
        if (this.listScrollView == null) {
            AppUtils.throwUninitialized("listScrollView");
            throw null;
        }
        this.listScrollView.setVisibility(!isLoading ? 0 : 8);
    }

    public final void selectShareType(int type) {
        // Repeated taps on the selected type, and any tap during a load, are ignored. shareType is
        // set before tracking and loading, so both the change_text_type event and the new request
        // use the new type.
        if (this.loading || this.shareType == type) {
            return;
        }
        this.shareType = type;
        updateChecks();
        trackShareClick("change_text_type", "");
        loadPoster();
    }

    /**
     * Exactly one check icon is on when shareType is 1, 2 or 3; any other value leaves all three
     * unchecked.
     */
    public final void updateChecks() {
        if (this.momentsCheck == null) {
            AppUtils.throwUninitialized("momentsCheck");
            throw null;
        }
        this.momentsCheck.setImageResource(this.shareType == 1 ? R.drawable.ic_share_option_checked : R.drawable.ic_share_option_unchecked);
        if (this.groupCheck == null) {
            AppUtils.throwUninitialized("groupCheck");
            throw null;
        }
        this.groupCheck.setImageResource(this.shareType == 2 ? R.drawable.ic_share_option_checked : R.drawable.ic_share_option_unchecked);
        if (this.privateCheck == null) {
            AppUtils.throwUninitialized("privateCheck");
            throw null;
        }
        this.privateCheck.setImageResource(this.shareType != 3 ? R.drawable.ic_share_option_unchecked : R.drawable.ic_share_option_checked);
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_copywriting);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            // Full width (-1), a fixed 680 dp height and bottom gravity (80) make the dialog a
            // tall bottom sheet, with BottomDialogAnimation for entering and leaving.
            attributes.height = DisplayUtils.dp2px(680);
            attributes.gravity = 80;
            window.setAttributes(attributes);
        }
        // Each findViewById result is required non-null before the cast, so a layout missing one
        // of these ids fails here in onCreate rather than later.
        View stateView = findViewById(R.id.shareCopywritingStateTxt);
        AppUtils.requireNotNull(stateView, "findViewById(...)");
        this.stateTxt = (TextView) stateView;
        View refreshView = findViewById(R.id.shareCopywritingRefreshTxt);
        AppUtils.requireNotNull(refreshView, "findViewById(...)");
        this.refreshTxt = (TextView) refreshView;
        View cancelView = findViewById(R.id.shareCopywritingCancelTxt);
        AppUtils.requireNotNull(cancelView, "findViewById(...)");
        this.cancelTxt = (TextView) cancelView;
        View listView = findViewById(R.id.shareCopywritingListLayout);
        AppUtils.requireNotNull(listView, "findViewById(...)");
        this.listLayout = (LinearLayout) listView;
        View scrollView = findViewById(R.id.shareCopywritingListScrollView);
        AppUtils.requireNotNull(scrollView, "findViewById(...)");
        this.listScrollView = (ScrollView) scrollView;
        View momentsView = findViewById(R.id.shareCopywritingMomentsOption);
        AppUtils.requireNotNull(momentsView, "findViewById(...)");
        this.momentsOption = (LinearLayout) momentsView;
        View groupView = findViewById(R.id.shareCopywritingGroupOption);
        AppUtils.requireNotNull(groupView, "findViewById(...)");
        this.groupOption = (LinearLayout) groupView;
        View privateView = findViewById(R.id.shareCopywritingPrivateOption);
        AppUtils.requireNotNull(privateView, "findViewById(...)");
        this.privateOption = (LinearLayout) privateView;
        View momentsCheckView = findViewById(R.id.shareCopywritingMomentsCheck);
        AppUtils.requireNotNull(momentsCheckView, "findViewById(...)");
        this.momentsCheck = (ImageView) momentsCheckView;
        View groupCheckView = findViewById(R.id.shareCopywritingGroupCheck);
        AppUtils.requireNotNull(groupCheckView, "findViewById(...)");
        this.groupCheck = (ImageView) groupCheckView;
        View privateCheckView = findViewById(R.id.shareCopywritingPrivateCheck);
        AppUtils.requireNotNull(privateCheckView, "findViewById(...)");
        this.privateCheck = (ImageView) privateCheckView;
        // Icons are set from the current shareType before the first load.
        updateChecks();
        if (this.cancelTxt == null) {
            AppUtils.throwUninitialized("cancelTxt");
            throw null;
        }
        // Each of the five views gets its own DialogOptionClickListener index bound to this
        // dialog: 0 for cancelTxt, 1 for refreshTxt, then 2 to 4 for the moments, group and
        // private options.
        this.cancelTxt.setOnClickListener(new DialogOptionClickListener(this, 0));
        if (this.refreshTxt == null) {
            AppUtils.throwUninitialized("refreshTxt");
            throw null;
        }
        this.refreshTxt.setOnClickListener(new DialogOptionClickListener(this, 1));
        if (this.momentsOption == null) {
            AppUtils.throwUninitialized("momentsOption");
            throw null;
        }
        this.momentsOption.setOnClickListener(new DialogOptionClickListener(this, 2));
        if (this.groupOption == null) {
            AppUtils.throwUninitialized("groupOption");
            throw null;
        }
        this.groupOption.setOnClickListener(new DialogOptionClickListener(this, 3));
        if (this.privateOption == null) {
            AppUtils.throwUninitialized("privateOption");
            throw null;
        }
        this.privateOption.setOnClickListener(new DialogOptionClickListener(this, 4));
        // The first load starts only after all views and listeners are bound, since setLoading
        // needs them.
        loadPoster();
    }
}
