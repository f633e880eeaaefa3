/*
 * A Runnable with three behaviours chosen by kind, all sharing the same untyped target, text and
 * value fields. Kind 0 sets the header description color for a cover URL that is still current.
 * Kind 1 reports a page view after visibility and request-id checks. Every other kind passes the
 * JSON msg field and the int value to a ResultCallback's fail. Because each branch casts target
 * and text to its own types, callers of the second constructor must supply the types the chosen
 * kind expects.
 */
package app.welnelor;

import com.cylatia.gongduhaoshu.activity.welnelor.WelneLorActivity;

import app.analytics.PageViewTracker;

import app.binding.WelneLorBinding;

import app.binding.WelneLorBinding2;

import app.checks.AppUtils;

import collections.Constants;

import app.network2.ResultCallback;

import app.viewmodel.BaseFragment;

import org.json.JSONObject;

/**
 * Runs one of three tasks selected by {@code kind}.
 */
public final class DetailTask implements Runnable {

    /**
     * 0 and 1 select specific branches; every other value takes the fail-callback branch.
     */
    public final int kind;
    public final Object target;
    public final int value;
    public final Object text;

    /**
     * Always kind 1, matching the page-view branch, which expects a BaseFragment target, an int
     * request id in value and a String page name in text.
     */
    public DetailTask(BaseFragment target, int value, String text) {
        this.kind = 1; // reportPageView
        this.target = target;
        this.value = value;
        this.text = text;
    }

    /**
     * The parameter order differs from the field order: target, text, value, then kind.
     */
    public DetailTask(Object target, Object text, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                // setTextColor if coverUrl still matches the header cover
                WelneLorActivity activity = (WelneLorActivity) target;
                String coverUrl = (String) text;
                AppUtils.checkNotNullParameter(activity, "this$0");
                AppUtils.checkNotNullParameter(coverUrl, "$coverUrl");
                // When headerCoverUrl no longer equals this task's URL, the color computed from
                // the older cover is dropped and does not overwrite the current one.
                if (AppUtils.objectsEqual(activity.headerCoverUrl, coverUrl)) {
                    WelneLorBinding activityBinding = activity.getMBinding();
                    // A missing binding or header skips the color change instead of failing.
                    if (activityBinding != null) {
                        WelneLorBinding2 header = activityBinding.header;
                        if (header != null) {
                            header.descText.setTextColor(value);
                        }
                    }
                }
            }
            case 1 -> {
                // report the page view only while the fragment is visible and the request is current
                BaseFragment bindFragment = (BaseFragment) target;
                int requestId = value;
                String pageName = (String) text;
                int defaultFlag = BaseFragment.DEFAULT_FLAG;
                AppUtils.checkNotNullParameter(bindFragment, "this$0");
                // The request-id check means a task created for request 3 does nothing once the
                // fragment's requestId has become 4, so only the latest request reports.
                if (!bindFragment.isAdded() || bindFragment.isDetached()
                        || bindFragment.isHidden() || !bindFragment.isResumed()
                        || requestId != bindFragment.requestId) {
                    return;
                }
                Object monitor = PageViewTracker.lock;
                long timestampMs = System.currentTimeMillis();
                // The page view is sent with an empty map and the current wall-clock time in
                // milliseconds.
                java.util.Map pageType = Constants.EMPTY_MAP;
                PageViewTracker.reportPageView(pageName, pageType, timestampMs);
            }
            default -> {
                // fail callback with the server message
                JSONObject json = (JSONObject) target;
                // In this branch target holds the JSONObject and text holds the ResultCallback.
                ResultCallback callback = (ResultCallback) text;
                AppUtils.checkNotNullParameter(json, "$json");
                AppUtils.checkNotNullParameter(callback, "$callback");
                // optString returns an empty string when msg is absent, so fail still receives a
                // non-null message, with value as its int argument.
                String msg = json.optString("msg").toString();
                callback.fail(value, msg);
            }
        }
    }
}
