/*
 * Runnable that applies the outcome of a popup request started by PopupDispatcher.dispatchNext to
 * that page's PageState. It carries the page key, the token captured at start, both candidate
 * snapshots, the chosen request and its success flag. A stale token only releases the running
 * flag. Otherwise the outcome is logged, the request leaves the queue, and the page is either
 * marked shown or moves on to the next candidate.
 */
package app.popup;

import app.checks.AppUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class PageDispatchTask implements Runnable {
    public final String pageKey;
    public final long token;
    public final List candidateSnapshot;
    public final List sortedSnapshot;
    public final PopupRequest next;
    public final boolean success;

    public PageDispatchTask(String str, long j, List list, List list2, PopupRequest popupRequest, boolean z) {
        this.pageKey = str;
        this.token = j;
        this.candidateSnapshot = list;
        this.sortedSnapshot = list2;
        this.next = popupRequest;
        this.success = z;
    }

    @Override
    public final void run() {
        AtomicLong atomicLong;
        boolean success = this.success;
        String pageKey = this.pageKey;
        AppUtils.checkNotNullParameter(pageKey, "$pageKey");
        List candidates = this.candidateSnapshot;
        AppUtils.checkNotNullParameter(candidates, "$candidateSnapshot");
        List sorted = this.sortedSnapshot;
        AppUtils.checkNotNullParameter(sorted, "$sortedSnapshot");
        PopupRequest chosen = this.next;
        AppUtils.checkNotNullParameter(chosen, "$next");
        // If the page has no state any more, nothing is done at all.
        PageState pageState = (PageState) PopupDispatcher.pages.get(pageKey);
        if (pageState != null) {
            // A stale token means the page was reset while the popup was starting.
            if (pageState.token != this.token) {
                // Only running is cleared here, because the reset has already emptied pending and
                // cleared shown.
                pageState.running = false;
                return;
            }
            atomicLong = PopupDispatcher.tokenSequence;
            // A failed start is logged with the fixed reason "candidate returned false".
            PopupDispatcher.reportDispatch(pageKey, candidates, sorted, chosen, success, success ? null : "candidate returned false");
            // The chosen request is removed on both outcomes, so a failed request is not picked
            // again.
            pageState.pending.remove(chosen.requestKey);
            pageState.running = false;
            // Success ends popups for this page until its next reset; failure retries at once, for
            // example pending {A, B} with A failing leaves {B} and dispatches B.
            if (success) {
                pageState.shown = true;
                pageState.pending.clear();
            } else {
                PopupDispatcher.dispatchNext(pageKey);
            }
        }
    }
}
