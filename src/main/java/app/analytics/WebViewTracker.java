/*
 * Reports WebView interactions as "appWebViewClick" events and page views as "appWebView" events.
 * Both use buildWebViewParams to assemble page_url, an optional action_name, and an
 * item_type/item_value pair that must be both present or both absent. Page views are de-duplicated
 * by comparing a key made of the URL, item type and item value with the last recorded key and
 * time. That check and its update happen together under lock, so concurrent callers always see a
 * matching key and time.
 */
package app.analytics;

import java.util.LinkedHashMap;
import java.util.Set;

import app.checks.AppUtils;
import collections.MapUtils;
import app.tuple.KeyValuePair;
import sets.BundleDumpKt;
import app.text.StringUtils;

/** WebView 点击行为上报 */
public final class WebViewTracker {
    /**
     * Makes the compare-and-update of lastWebViewKey and lastWebViewTime in reportWebViewPage a
     * single step.
     */
    public static final Object lock = new Object();

    public static final Set webViewCloseActions = BundleDumpKt.stringSetOf("page_close", "page_back");

    /**
     * Time and key of the last page view that was not skipped; the key starts null and the time
     * starts at 0.
     */
    public static volatile long lastWebViewTime;
    public static volatile String lastWebViewKey;

    /**
     * Returns null when only one of item type and item value is non-blank after trimming.
     * Otherwise it returns a map with page_url first, then action_name if non-blank, then both
     * item fields if both are set. page_url is stored exactly as passed, with no trimming.
     */
    public static LinkedHashMap buildWebViewParams(String pageUrlArg, String actionNameArg, String itemTypeArg, String itemValueArg) {
        LinkedHashMap targetMap = MapUtils.buildMap(new KeyValuePair("page_url", pageUrlArg));

        String actionName = actionNameArg != null ? StringUtils.trimmed(actionNameArg).toString() : null;
        if (actionName == null) {
            actionName = "";
        }

        if (!StringUtils.isBlank(actionName)) {
            targetMap.put("action_name", actionName);
        }

        String itemType = itemTypeArg != null ? StringUtils.trimmed(itemTypeArg).toString() : null;
        if (itemType == null) {
            itemType = "";
        }

        String itemValues = itemValueArg != null ? StringUtils.trimmed(itemValueArg).toString() : null;
        if (itemValues == null) {
            itemValues = "";
        }

        boolean itemTypeBlank = StringUtils.isBlank(itemType);
        boolean itemValueBlank = StringUtils.isBlank(itemValues);

        if (!itemTypeBlank || !itemValueBlank) {
            // item_type 与 item_value 须同时提供，只给其一则不上报
            if (itemTypeBlank) return null;

            if (itemValueBlank) {
                return null;
            }

            targetMap.put("item_type", itemType);
            targetMap.put("item_value", itemValues);
        }

        return targetMap;
    }

    /** page_close / page_back 等交互事件 */
    public static void reportWebViewClick(String pageUrlArg, String actionNameArg, String itemTypeArg, String itemValueArg) {
        long currentTimeMillis = System.currentTimeMillis();
        AppUtils.checkNotNullParameter(pageUrlArg, "pageUrl");
        String pageUrl = StringUtils.trimmed(pageUrlArg).toString();
        String actionName = StringUtils.trimmed(actionNameArg).toString();

        if (StringUtils.isBlank(pageUrl) || StringUtils.isBlank(actionName)) return;
        // Only "page_close" and "page_back" are reported; any other action returns before the
        // parameters are built.
        if (!webViewCloseActions.contains(actionName)) return;

        LinkedHashMap targetMap = buildWebViewParams(pageUrl, actionName, itemTypeArg, itemValueArg);
        // A half-filled item pair makes buildWebViewParams return null, and the click is dropped.
        if (targetMap == null) return;

        try {
            AnalyticsTracker.track("appWebViewClick", 1, targetMap, currentTimeMillis, null, 16);
        } catch (Throwable t) {
            AppUtils.createFailure(t);
        }
    }

    /** WebView 页面曝光事件 */
    public static void reportWebViewPage(String pageUrlArg, String itemTypeArg, String itemValueArg){
        long currentTimeMillis = System.currentTimeMillis();

        AppUtils.checkNotNullParameter(pageUrlArg, "pageUrl");
        String pageUrl = StringUtils.trimmed(pageUrlArg).toString();

        // 类型/值与 pageUrl 组合成去重 key
        String itemType = itemTypeArg != null ? StringUtils.trimmed(itemTypeArg).toString() : null;
        if (itemType == null) {
            itemType = "";
        }
        String itemValue = itemValueArg != null ? StringUtils.trimmed(itemValueArg).toString() : null;
        if (itemValue == null) {
            itemValue = "";
        }

        // 去重：800ms 内相同事件跳过
        int dedupWindowMs = 801;
        long now = System.currentTimeMillis();
        String key = pageUrl + "|" + itemType + "|" + itemValue;
        AppUtils.requireNotNull(key, "toString(...)");

        boolean skip;
        synchronized (WebViewTracker.lock) {
            long lastTime = lastWebViewTime;
            String lastKey = lastWebViewKey;

            boolean isSameKey = AppUtils.objectsEqual(lastKey, key);
            long diff = now - lastTime;
            // The diff >= 0 test stops a clock that moves backwards from suppressing an event.
            skip = isSameKey && diff >= 0 && diff < dedupWindowMs;

            // 只有未跳过时才更新记录（跳过的重复请求不改变基准时间）
            if (!skip) {
                lastWebViewKey = key;
                lastWebViewTime = now;
            }
        }
        // De-duplication runs before the blank-URL and item-pair checks, so a blank URL or a
        // half-filled pair still becomes the recorded key and time, even though nothing is sent.
        if (skip) return;

        if (StringUtils.isBlank(pageUrl)) return;

        // action_name is passed as null, so page-view events never carry an action_name.
        LinkedHashMap targetMap = buildWebViewParams(pageUrl, null, itemType, itemValue);
        if (targetMap == null) return;

        try {
            AnalyticsTracker.track("appWebView", 1, targetMap, currentTimeMillis, null, 16);
        } catch (Throwable t) {
            AppUtils.createFailure(t);
        }
    }
}
