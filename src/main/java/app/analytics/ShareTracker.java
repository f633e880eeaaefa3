/*
 * Sends an "appShareClick" event when the share channel and the share source type are both in
 * fixed sets. All four trimmed inputs must be non-blank, and item_value is sent as a number
 * whenever it parses as a long.
 */
package app.analytics;

import java.util.Set;

import app.checks.AppUtils;
import collections.MapUtils;
import app.tuple.KeyValuePair;
import sets.BundleDumpKt;
import app.text.NumberParser;
import app.text.StringUtils;

/** 分享点击埋点 */
public final class ShareTracker {
    /**
     * Allowed action_name values; any other channel drops the event.
     */
    public static final Set shareChannels = BundleDumpKt.stringSetOf("wechat", "wechat_moments", "copy_link", "copy_invite_code", "download_local", "share_text");

    /**
     * Allowed item_type values; any other source type drops the event.
     */
    public static final Set shareSourceTypes = BundleDumpKt.stringSetOf("invite_poster", "chapter");

    /**
     * 分享点击埋点；渠道与来源类型须在白名单内，item_value 能解析为数字时按数字上报。
     */
    public static void reportShareClick(String actionNameArg, String itemTypeArg, String itemValueArg, String pageNameArg) {
        // The event time is read on entry, before validation.
        long currentTimeMillis = System.currentTimeMillis();
        AppUtils.checkNotNullParameter(itemValueArg, "itemValue");
        String actionName = StringUtils.trimmed(actionNameArg).toString();
        String itemType = StringUtils.trimmed(itemTypeArg).toString();
        String itemValue = StringUtils.trimmed(itemValueArg).toString();
        String pageName = StringUtils.trimmed(pageNameArg).toString();

        if (StringUtils.isBlank(actionName) || StringUtils.isBlank(itemType)
                || StringUtils.isBlank(itemValue) || StringUtils.isBlank(pageName)) {
            return;
        }
        if (!ShareTracker.shareChannels.contains(actionName)
                || !ShareTracker.shareSourceTypes.contains(itemType)) {
            return;
        }

        try {
            // item_value "42" is sent as 42L, while "poster_a" stays a string; the parse runs
            // twice, once for the test and once for the value.
            AnalyticsTracker.track(
                    "appShareClick",
                    1,
                    MapUtils.buildMap(
                            new KeyValuePair("action_name", actionName),
                            new KeyValuePair("item_type", itemType),
                            new KeyValuePair("item_value", NumberParser.parseLongOrNull(itemValue) != null ? NumberParser.parseLongOrNull(itemValue) : itemValue),
                            new KeyValuePair("page_name", pageName)),
                    currentTimeMillis,
                    null,
                    16);
        } catch (Throwable t) {
            AppUtils.createFailure(t);
        }
    }
}
