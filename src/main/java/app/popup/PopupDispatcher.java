/*
 * Per-page popup queue. Callers enqueue keyed requests with a priority into the page's PageState
 * and post one queue run to the main looper. dispatchNext then picks the best pending request,
 * marks the page running and invokes the request's start function with the page token and a
 * completion callback. PageDispatchTask later applies the outcome and either marks the page shown
 * or dispatches again. Tokens from tokenSequence invalidate in-flight requests whenever a page is
 * reset or the user moves to another page.
 */
package app.popup;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.constraintlayout.motion.widget.DispatchRunnable;

import app.ad.KeyedComparator;
import app.ad2.CommonApi;
import app.ad2.WebRepository;
import app.checks.AppUtils;
import app.collections.CollectionUtils;
import app.collections.CollectionUtils2;
import kotlin.comparisons.ComparisonsKt;
import app.live.SortComparator;
import app.text.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PopupDispatcher {

    /**
     * Starts at 1; each getAndIncrement hands a new or reset page a fresh value, so a token
     * captured by dispatchNext stops matching after any reset.
     */
    public static final AtomicLong tokenSequence = new AtomicLong(1);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final ConcurrentHashMap<String, PageState> pages = new ConcurrentHashMap<>();
    /**
     * Volatile so writes from setCurrentPageKey are visible to isCurrentPage on other threads.
     */
    public static volatile String currentPageKey = null;

    /**
     * Unknown pages get new state; existing ones get a new token and default flags. Any request
     * still running then finishes with a stale token, and its outcome is ignored.
     */
    public static void resetPage(String pageKey) {
        AppUtils.checkNotNullParameter(pageKey, "pageKey");
        ConcurrentHashMap map = pages;
        PageState state = (PageState) map.get(pageKey);
        AtomicLong atomicLong = tokenSequence;
        if (state == null) {
            map.put(pageKey, new PageState(atomicLong.getAndIncrement(), new LinkedHashMap()));
            return;
        }
        state.token = atomicLong.getAndIncrement();
        state.shown = false;
        state.running = false;
        state.processScheduled = false;
        state.otherLocked = true;
        state.pending.clear();
    }

    public static boolean isCurrentPage(String pageKey) {
        AppUtils.checkNotNullParameter(pageKey, "pageKey");
        return AppUtils.objectsEqual(currentPageKey, pageKey);
    }

    /**
     * False for a page with no state, so callers holding a token can tell whether their page was
     * reset or never registered.
     */
    public static boolean isTokenCurrent(long token, String pageKey) {
        AppUtils.checkNotNullParameter(pageKey, "pageKey");
        PageState state = (PageState) pages.get(pageKey);
        return state != null && state.token == token;
    }

    /**
     * Maps a request key to a display label for the dispatch log; prefixed forms append the part
     * after the prefix, for example "strong:42" gives the strong-popup label with "(42)", and
     * unknown keys come back unchanged.
     */
    public static String describeKey(String key) {
        if (AppUtils.objectsEqual(key, "upgrade")) {
            return "升级弹窗";
        }
        if (StringUtils.startsWith(key, "home_red_pkg:", false)) {
            return "首页红包弹窗(" + StringUtils.removePrefix(key, "home_red_pkg:") + ")";
        }
        if (AppUtils.objectsEqual(key, "vip_expire")) {
            return "会员到期提醒弹窗";
        }
        if (StringUtils.startsWith(key, "strong:", false)) {
            return "消息/图片强弹窗(" + StringUtils.removePrefix(key, "strong:") + ")";
        }
        if (StringUtils.startsWith(key, "benefit_sign_", false)) {
            return "签到弹窗";
        }
        if (StringUtils.startsWith(key, "benefit_ad_popup_", false)) {
            return "引导看广告任务弹窗";
        }
        return StringUtils.startsWith(key, "other:", false) ? "其余弹窗(" + StringUtils.removePrefix(key, "other:") + ")" : key;
    }

    /**
     * Same idea for page keys: fixed tab keys get labels, "mine_inner_x" gives the inner-tab label
     * with "(x)", and anything else is returned as is.
     */
    public static String tabTitle(String pageKey) {
        if (AppUtils.objectsEqual(pageKey, "home_tab")) {
            return "首页";
        }
        if (AppUtils.objectsEqual(pageKey, "book_stack_tab_rec")) {
            return "书架";
        }
        if (AppUtils.objectsEqual(pageKey, "benefit_tab")) {
            return "福利";
        }
        if (AppUtils.objectsEqual(pageKey, "mine_tab")) {
            return "我的";
        }
        if (!StringUtils.startsWith(pageKey, "mine_inner_", false)) {
            return pageKey;
        }
        return "我的页内Tab(" + StringUtils.removePrefix(pageKey, "mine_inner_") + ")";
    }

    /**
     * Logs one dispatch decision: the pending requests in insertion order, the same requests in
     * sorted order, and the chosen one, as both a readable message and a JSON extra. Level is INFO
     * on success and WARN on failure. Anything thrown inside the try is swallowed, so reporting
     * cannot break dispatch.
     */
    public static void reportDispatch(String pageKey, List candidateSnapshot, List sortedSnapshot, PopupRequest next, boolean success, String failReason) {
        String key = next.requestKey;
        try {
            String t = tabTitle(pageKey);

            Iterable candidates = candidateSnapshot;
            ArrayList candidateList = new ArrayList(CollectionUtils.sizeOrDefault(candidates));
            Iterator iter = candidates.iterator();
            while (iter.hasNext()) {
                PopupRequest request = (PopupRequest) iter.next();
                candidateList.add(describeKey(request.requestKey));
            }
            Iterable sorted = sortedSnapshot;
            ArrayList sortedList = new ArrayList(CollectionUtils.sizeOrDefault(sorted));
            Iterator iter2 = sorted.iterator();
            while (iter2.hasNext()) {
                PopupRequest request2 = (PopupRequest) iter2.next();
                sortedList.add(describeKey(request2.requestKey));
            }
            String display = describeKey(key);
            String logMessage = success
                    ? t + "：弹窗候选" + candidateList + "，权重排序后" + sortedList + "，弹出成功" + display
                    : t + "：弹窗候选" + candidateList + "，权重排序后" + sortedList + "，弹出失败" + display;

            JSONObject logExt = new JSONObject();
            logExt.put("page", t);
            logExt.put("page_key", pageKey);
            logExt.put("stage", success ? "show_success" : "show_fail");
            logExt.put("success", success);
            // fail_reason is added only when non-blank; success calls pass null.
            if (failReason != null && !StringUtils.isBlank(failReason)) {
                logExt.put("fail_reason", failReason);
            }

            JSONArray candidatesArray = new JSONArray();
            Iterator iter3 = candidateSnapshot.iterator();
            while (iter3.hasNext()) {
                PopupRequest request3 = (PopupRequest) iter3.next();
                JSONObject obj = new JSONObject();
                obj.put("key", request3.requestKey);
                obj.put("name", describeKey(request3.requestKey));
                obj.put("priority", request3.priority);
                candidatesArray.put(obj);
            }
            logExt.put("candidates", candidatesArray);

            JSONArray sortedArray = new JSONArray();
            Iterator iter4 = sortedSnapshot.iterator();
            while (iter4.hasNext()) {
                PopupRequest request4 = (PopupRequest) iter4.next();
                JSONObject obj = new JSONObject();
                obj.put("key", request4.requestKey);
                obj.put("name", describeKey(request4.requestKey));
                obj.put("priority", request4.priority);
                sortedArray.put(obj);
            }
            logExt.put("sorted_candidates", sortedArray);

            JSONObject chosenObj = new JSONObject();
            chosenObj.put("key", key);
            chosenObj.put("name", display);
            chosenObj.put("priority", next.priority);
            logExt.put("chosen", chosenObj);

            CommonApi apiClient = WebRepository.api;
            CommonApi.sendLog("PopupDispatch", logMessage, success ? "INFO" : "WARN", "popup_dispatch", logExt, null);
        } catch (Throwable th) {
        }
    }

    /**
     * Finds or creates the page state with putIfAbsent, so concurrent first callers end up sharing
     * one PageState. Requests for a page already shown are dropped. Example: while otherLocked is
     * true, a priority-10 request is stored but posts nothing, and a later priority-80 request
     * posts the run, which then also considers the stored priority-10 entry.
     */
    public static void enqueue(String pageKey, String requestKey, int priority, Function2 start) {
        AppUtils.checkNotNullParameter(pageKey, "pageKey");
        AppUtils.checkNotNullParameter(requestKey, "requestKey");
        ConcurrentHashMap map = pages;
        Object existing = map.get(pageKey);
        if (existing == null) {
            existing = new PageState(tokenSequence.getAndIncrement(), new LinkedHashMap());
            Object prev = map.putIfAbsent(pageKey, existing);
            if (prev != null) {
                existing = prev;
            }
        }
        PageState pageState = (PageState) existing;
        if (pageState.shown) {
            return;
        }
        PopupRequest popupRequest = new PopupRequest(requestKey, priority, start);
        pageState.pending.put(requestKey, popupRequest);
        // While other popups are locked, only requests with priority >= 80 schedule a dispatch.
        if ((!pageState.otherLocked || priority >= 80) && !pageState.processScheduled) {
            // Set before posting so that further enqueues before the run fires post nothing more;
            // processQueue clears it again.
            pageState.processScheduled = true;
            mainHandler.post(new DispatchRunnable(17, pageState, pageKey));
        }
    }

    public static void enqueueStrong(Activity activity, String pageKey, String strongLabel, String requestKey, String activeGuardPageKey, Function0 canShow) {
        AppUtils.checkNotNullParameter(activity, "activity");
        AppUtils.checkNotNullParameter(pageKey, "pageKey");
        AppUtils.checkNotNullParameter(activeGuardPageKey, "activeGuardPageKey");
        // Priority 80 is exactly the threshold, so strong requests always pass the lock.
        enqueue(pageKey, "strong:".concat(requestKey), 80, new BulletWindowShower(activity, requestKey, strongLabel, activeGuardPageKey, pageKey, canShow));
    }

    public static void enqueueHomeRed(String pkg, Function1 done) {
        // Always targets the home tab with priority 95, which also clears the lock threshold.
        enqueue("home_tab", "home_red_pkg:".concat(pkg), 95, new DoneCallbackDispatcher(0, done));
    }

    public static void enqueueOther(String pageKey, String requestKey, Function1 done) {
        // Priority 10 is below the threshold, so while the page is locked these requests wait
        // until a request of 80 or more is pending.
        enqueue(pageKey, "other:".concat(requestKey), 10, new DoneCallbackDispatcher(1, done));
    }

    /**
     * Records the visible page and resets every other page: new token, default flags, empty queue.
     * Switching to "mine_tab" also spares pages whose key starts with "mine_inner_". Example:
     * moving from home_tab to benefit_tab resets home_tab, so a home popup still starting there
     * finishes with a stale token and is ignored.
     */
    public static void setCurrentPageKey(String pageKey) {
        currentPageKey = pageKey;
        for (Map.Entry entry : pages.entrySet()) {
            String storedKey = (String) entry.getKey();
            PageState state = (PageState) entry.getValue();
            if (!AppUtils.objectsEqual(storedKey, pageKey)
                    && (!AppUtils.objectsEqual(pageKey, "mine_tab") || !StringUtils.startsWith(storedKey, "mine_inner_", false))) {
                state.token = tokenSequence.getAndIncrement();
                state.shown = false;
                state.running = false;
                state.processScheduled = false;
                state.otherLocked = true;
                state.pending.clear();
            }
        }
    }

    /** The posted queue run: clears the scheduled flag, then dispatches the page's next request. */
    public static void processQueue(PageState pageState, String pageKey) {
        pageState.processScheduled = false;
        dispatchNext(pageKey);
    }

    /**
     * Runs at most one request per page at a time: missing state, an already shown page or a
     * running request all stop here.
     */
    public static void dispatchNext(String pageKey) {
        PageState pageState = (PageState) pages.get(pageKey);
        if (pageState == null || pageState.shown || pageState.running) {
            return;
        }
        if (pageState.otherLocked) {
            LinkedHashMap pending = pageState.pending;
            Collection vals = pending.values();
            AppUtils.requireNotNull(vals, "<get-values>(...)");
            Iterable iterable = (Iterable) vals;
            boolean hasAbove = false;
            // Values of a map are always a Collection, so only emptiness decides. An empty queue
            // skips the lock test and then stops when no best request is found.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator iter = iterable.iterator();
                do {
                    if (!iter.hasNext()) {
                        break;
                    }
                    PopupRequest req = (PopupRequest) iter.next();
                    if (req.priority >= 80) {
                        hasAbove = true;
                        break;
                    }
                } while (true);
                if (!hasAbove) {
                    return;
                }
            }
        }
        LinkedHashMap pending2 = pageState.pending;
        Collection vals2 = pending2.values();
        AppUtils.requireNotNull(vals2, "<get-values>(...)");

        // Single pass keeping the maximum: a candidate replaces best when the comparator ranks
        // best below it.
        SortComparator comparator = new SortComparator(1);
        Iterator iterator = ((Iterable) vals2).iterator();
        PopupRequest best;
        if (!iterator.hasNext()) {
            best = null;
        } else {
            best = (PopupRequest) iterator.next();
            while (iterator.hasNext()) {
                PopupRequest candidate = (PopupRequest) iterator.next();
                int compare = comparator.compare(best, candidate);
                // For equal ranks the key comparison decides, so the outcome does not depend on
                // insertion order.
                if (compare == 0) {
                    // Ties are broken by the request key.
                    compare = ComparisonsKt.compareValues(best.requestKey, candidate.requestKey);
                }
                if (compare < 0) {
                    best = candidate;
                }
            }
        }
        PopupRequest maxChoice = best;
        if (maxChoice == null) {
            return;
        }
        // Set before start runs, so any dispatchNext call made before the outcome is applied
        // returns early.
        pageState.running = true;
        long token = pageState.token;
        Collection vals3 = pending2.values();
        AppUtils.requireNotNull(vals3, "<get-values>(...)");
        // Both lists are snapshots used only for reporting; the sorted one uses a separate
        // comparator from the selection loop.
        List candidateList = CollectionUtils2.toList((Iterable) vals3);

        Collection vals4 = pending2.values();
        AppUtils.requireNotNull(vals4, "<get-values>(...)");
        Iterable sortable = (Iterable) vals4;
        KeyedComparator tiebreaker = new KeyedComparator(new SortComparator(2), 2);
        List sortedList = CollectionUtils2.sortedWith(sortable, tiebreaker);
        try {
            PostToHandlerAction callback = new PostToHandlerAction(pageKey, token, candidateList, sortedList, maxChoice);
            // The token and callback let the request report back. The chosen entry stays in
            // pending until its outcome is applied.
            maxChoice.start.invoke(token, callback);
        } catch (Throwable th) {
            // A throwing start counts as a failure. The request is removed first, so the recursion
            // shrinks pending each time and ends when the queue is empty or a start succeeds.
            reportDispatch(pageKey, candidateList, sortedList, maxChoice, false, "candidate threw exception");
            pending2.remove(maxChoice.requestKey);
            pageState.running = false;
            dispatchNext(pageKey);
        }
    }
}
