/*
 * Click handler for UpdateDialog buttons that reports each click to PopupTracker before acting.
 * Every branch picks a page name, derives a button key from the clicked view's text and tracks it
 * under the owner's eventName. Index 0 then runs the owner's optional callback and dismisses.
 * Index 1 and every other index call startDownload and do not dismiss the dialog here.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

import app.analytics.PageViewTracker;
import app.analytics.PopupTracker;
import app.checks.AppUtils;
import app.text.StringUtils;

public final class TrackingClickListener implements View.OnClickListener {
    public final int index;
    public final UpdateDialog owner;

    public TrackingClickListener(UpdateDialog updateDialog, int i) {
        this.index = i;
        this.owner = updateDialog;
    }

    @Override
    public final void onClick(View view) {
        // every button reports its label before running its action
        switch (this.index) {
            case 0:
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                // The owner's sourceId is used as the page name; when it is empty, the last page
                // name from PageViewTracker is used instead.
                String pageName = this.owner.sourceId;
                if (StringUtils.isEmpty(pageName)) {
                    Object pageViewTracker = PageViewTracker.INSTANCE;
                    pageName = PageViewTracker.getLastPageName();
                }
                ConcurrentHashMap concurrentHashMap = PopupTracker.shownPopups;
                // A clicked view that is not a TextView, or whose text is null, passes null to
                // toButtonKey, so the key depends only on how toButtonKey handles null.
                TextView textView = view instanceof TextView ? (TextView) view : null;
                String buttonKey = PopupTracker.toButtonKey(textView != null && textView.getText() != null ? textView.getText().toString() : null);
                PopupTracker.trackPopupClick(pageName, this.owner.eventName, buttonKey, null, null, 56);
                // The optional callback runs before dismiss, while the dialog is still showing.
                Function0 function0 = this.owner.callback;
                if (function0 != null) {
                    function0.invoke();
                }
                this.owner.dismiss();
                return;
            case 1:
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                String pageName2 = this.owner.sourceId;
                if (StringUtils.isEmpty(pageName2)) {
                    Object pageViewTracker2 = PageViewTracker.INSTANCE;
                    pageName2 = PageViewTracker.getLastPageName();
                }
                ConcurrentHashMap concurrentHashMap2 = PopupTracker.shownPopups;
                TextView textView2 = view instanceof TextView ? (TextView) view : null;
                String buttonKey2 = PopupTracker.toButtonKey(textView2 != null && textView2.getText() != null ? textView2.getText().toString() : null);
                PopupTracker.trackPopupClick(pageName2, this.owner.eventName, buttonKey2, null, null, 56);
                // Only the download starts; the dialog stays up after this listener returns.
                this.owner.startDownload();
                return;
            // Identical to index 1, so any index other than 0 also tracks the click and starts the
            // download.
            default:
                AppUtils.checkNotNullParameter(this.owner, "this$0");
                String pageName3 = this.owner.sourceId;
                if (StringUtils.isEmpty(pageName3)) {
                    Object pageViewTracker3 = PageViewTracker.INSTANCE;
                    pageName3 = PageViewTracker.getLastPageName();
                }
                ConcurrentHashMap concurrentHashMap3 = PopupTracker.shownPopups;
                TextView textView3 = view instanceof TextView ? (TextView) view : null;
                String buttonKey3 = PopupTracker.toButtonKey(textView3 != null && textView3.getText() != null ? textView3.getText().toString() : null);
                PopupTracker.trackPopupClick(pageName3, this.owner.eventName, buttonKey3, null, null, 56);
                this.owner.startDownload();
                return;
        }
    }
}
