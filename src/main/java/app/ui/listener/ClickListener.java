/*
 * Dispatches UI callbacks for two screens through one class: a DpValueFragment owner receives
 * button clicks in onClick, while a CollectFragment owner receives ModeEvent and
 * CollectChangeEvent objects in accept and list row taps in onItemClick. Each constructor stores
 * its int in both mode and kind and sets the other owner field to null, so which methods can be
 * used depends on the constructor chosen. A collection tap either opens a book list screen or maps
 * the tapped item into a CollectItemBean and hands it to the video player launcher.
 */
package app.ui.listener;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cylatia.gongduhaoshu.App;
import com.cylatia.gongduhaoshu.activity.income.GcfActivity;
import com.cylatia.gongduhaoshu.activity.login.LoginActivity;

import app.checks.AppUtils;
import app.config.url.AppContextHolder;
import app.dialog.ConfirmDialog;
import com.cylatia.gongduhaoshu.activity.welnelor.WelneLorActivity;
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity;
import com.cylatia.gongduhaoshu.bean.CollectItemBean;
import com.cylatia.gongduhaoshu.bean.UserCollectV2ItemBean;
import app.adapter.BaseListAdapter;
import app.adapter.ItemClickCallback;
import app.analytics.ActionLogger;
import app.welnelor.BookListLauncher;
import app.core.AppLog;
import app.player2.VideoPlayerLauncher;
import app.collections.CollectionUtils2;
import app.ui.CollectChangeEvent;
import app.ui.ModeEvent;
import ui.ToastUtils;
import app.event.Callback2;
import app.text.StringUtils;

/**
 * Mode 0 always opens the login screen. Any other mode opens GcfActivity when logged in and shows
 * a confirm dialog otherwise.
 *
 * One listener class with two roles. Kind 0 handles ModeEvent and any other kind handles
 * CollectChangeEvent. onItemClick ignores kind.
 */
public final class ClickListener implements View.OnClickListener, Callback2, ItemClickCallback {
    /**
     * Selects the onClick branch. It always equals kind, because both constructors copy the same
     * argument into both fields.
     */
    public final int mode;
    /**
     * Fragment used by onClick. It is null when the instance is built through the CollectFragment
     * constructor.
     */
    public final DpValueFragment owner;

    /**
     * Constructor for click handling. It stores i in mode and kind alike and leaves
     * collectFragment null, so accept and onItemClick need the other constructor.
     */
    public ClickListener(DpValueFragment dpValueFragment, int i) {
        this.mode = i;
        this.owner = dpValueFragment;
        this.kind = i;
        this.collectFragment = null;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        DpValueFragment dpValueFragment = this.owner;
        switch (i) {
            case 0:
                int i2 = DpValueFragment.observerId;
                AppUtils.checkNotNullParameter(dpValueFragment, "this$0");
                dpValueFragment.navigateTo(LoginActivity.class);
                return;
            default:
                int i3 = DpValueFragment.observerId;
                AppUtils.checkNotNullParameter(dpValueFragment, "this$0");
                Context context = App.appContext;
                if (AppContextHolder.isLoggedIn()) {
                    dpValueFragment.navigateTo(GcfActivity.class);
                    return;
                }
                // requireActivity throws if the fragment has no activity, so the dialog is only
                // built while the fragment is attached.
                FragmentActivity requireActivity = dpValueFragment.requireActivity();
                AppUtils.requireNotNull(requireActivity, "requireActivity(...)");
                new ConfirmDialog(requireActivity).show();
                return;
        }
    }

    /**
     * Selects the accept branch: 0 expects a ModeEvent and any other value a CollectChangeEvent.
     * The cast throws ClassCastException if the delivered object does not match the kind.
     */
    public final int kind;
    /**
     * Fragment used by accept and onItemClick. It is null when the instance is built through the
     * DpValueFragment constructor.
     */
    public final CollectFragment collectFragment;

    /**
     * Constructor for the collection screen. It mirrors the other constructor, storing kind in
     * mode too and leaving owner null.
     */
    public ClickListener(CollectFragment owner, int kind) {
        this.kind = kind;
        this.collectFragment = owner;
        this.mode = kind;
        this.owner = null;
    }

    @Override
    public final void accept(Object o) {
        int kind = this.kind;
        CollectFragment fragment = this.collectFragment;
        switch (kind) {
            case 0:
                ModeEvent event = (ModeEvent) o;
                int i = CollectFragment.TAB_UNKNOWN;
                AppUtils.checkNotNullParameter(fragment, "this$0");
                AppUtils.checkNotNullParameter(event, "event");
                int mode = event.mode;
                // Only modes 1 and 2 count as tab values, and an event equal to the current tab is
                // ignored, so repeated events do not rebuild the views. Example: with tab 1, event
                // mode 2 switches to tab 2, while event mode 0 or 3 does nothing.
                if ((mode == 1 || mode == 2) && fragment.tab != mode) {
                    fragment.tab = mode;
                    fragment.refreshTabSelection();
                    // The tab highlight updates at once, but initViews runs only while the
                    // fragment is resumed. A paused fragment keeps the new tab value without
                    // rebuilding here.
                    if (fragment.isResumed()) {
                        fragment.initViews();
                    }
                }
                return;
            default:
                // Any change event, whatever it holds, triggers a full initViews reload. The event
                // object itself is only null-checked.
                CollectChangeEvent event2 = (CollectChangeEvent) o;
                int i2 = CollectFragment.TAB_UNKNOWN;
                AppUtils.checkNotNullParameter(fragment, "this$0");
                AppUtils.checkNotNullParameter(event2, "<anonymous parameter 0>");
                fragment.initViews();
                return;
        }
    }


    /**
     * Handles a tap on a collection list row and needs the CollectFragment constructor. The row is
     * looked up with getOrNull, so an out-of-range position yields null and the tap is ignored.
     */
    @Override
    public final void onItemClick(BaseListAdapter adapter, View view, int position) {
        int i = CollectFragment.TAB_UNKNOWN;
        CollectFragment fragment = this.collectFragment;
        AppUtils.checkNotNullParameter(fragment, "this$0");
        AppUtils.checkNotNullParameter(view, "view");
        UserCollectV2ItemBean item = (UserCollectV2ItemBean) CollectionUtils2.getOrNull(position, adapter.getItems());
        if (item != null) {
            // The page action is reported and the raw fields are logged before routing, so every
            // tap that resolves to an item is recorded, whether it opens a book list or the
            // player.
            ActionLogger.INSTANCE.reportPageAction("mineCollectPage", item.getAction_log(), System.currentTimeMillis());
            AppLog.logError("PlayTrace collectClick raw business_type=" + item.getBusiness_type() + " business_id=" + item.getBusiness_id() + " book_id=" + item.getBook_id() + " chapter_id=" + item.getChapter_id() + " chapter_sort=" + item.getChapter_sort() + " book_type=" + item.getBook_type() + " title=" + item.getBook_title());
            Integer business_type = item.getBusiness_type();
            // business type 200 is a book list, everything else opens the player
            if (business_type != null && business_type.intValue() == 200) {
                Long business_id = item.getBusiness_id();
                // A missing business_id becomes 0, and the long is narrowed to int. Only ids whose
                // int value is positive reach the launcher. Example: id 5 launches, while a null
                // id becomes 0 and shows the error toast.
                int longValue = (int) (business_id != null ? business_id.longValue() : 0L);
                if (longValue > 0) {
                    BookListLauncher launcher = WelneLorActivity.Companion;
                    Context context = fragment.requireContext();
                    launcher.getClass();
                    BookListLauncher.start(longValue, context);
                    return;
                } else {
                    ToastUtils.show("书单ID错误");
                    return;
                }
            }
            String book_cover = item.getBook_cover();
            String trimmed;
            String cover;
            // The cover string has its whitespace trimmed and is then trimmed of backtick
            // characters. A null cover ends up as an empty string.
            if (book_cover != null && (trimmed = StringUtils.trim(book_cover).toString()) != null) {
                cover = StringUtils.trimChars(new char[]{'`'}, trimmed);
            } else {
                cover = null;
            }
            if (cover == null) {
                cover = "";
            }
            // Each numeric field is turned into a string, with null mapped to zero: a null
            // chapter_id becomes "0". A null title becomes "". The cleaned cover is passed in two
            // argument positions.
            Integer type = item.getBusiness_type();
            Long businessId = item.getBusiness_id();
            Long bookId = item.getBook_id();
            Long chapterId = item.getChapter_id();
            String bookTitle = item.getBook_title();
            Integer chapterSort = item.getChapter_sort();
            // default-arguments constructor: mask 12288 leaves the two null parameters at their defaults
            CollectItemBean collectItemBean = new CollectItemBean(
                    String.valueOf(type != null ? type.intValue() : 0),
                    String.valueOf(businessId != null ? businessId.longValue() : 0L),
                    String.valueOf(bookId != null ? bookId.longValue() : 0L),
                    String.valueOf(chapterId != null ? chapterId.longValue() : 0L),
                    bookTitle == null ? "" : bookTitle,
                    cover,
                    String.valueOf(chapterSort != null ? chapterSort.intValue() : 0),
                    cover, "", "", false, 2, null, null);
            // Logs the converted values, including the zero and empty-string defaults, so they can
            // be set against the raw line above.
            AppLog.logError("PlayTrace collectClick mapped business_type=" + collectItemBean.getBusiness_type() + " business_id=" + collectItemBean.getBusiness_id() + " collection_id(book_id)=" + collectItemBean.getBook_id() + " chapter_id=" + collectItemBean.getChapter_id() + " chapter_sort=" + collectItemBean.getChapter_sort() + " title=" + collectItemBean.getBook_title());
            VideoPlayerActivity.Companion playerLauncher = VideoPlayerActivity.Companion;
            Context context = fragment.requireContext();
            // The player starts from the fragment's context. requireContext throws if the fragment
            // is detached.
            VideoPlayerLauncher.startWithCollectDefault(playerLauncher, context, collectItemBean);
        }
    }
}
