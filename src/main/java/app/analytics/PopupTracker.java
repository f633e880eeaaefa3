/*
 * Emits popup analytics: recordPopupShow sends a fixedPopupWindow event and stores a ShowContext
 * in shownPopups under a page|type|itemType|itemValue key, and trackPopupClickEvent sends
 * fixedPopupWindowClick after making sure a show was recorded for the same key, back-filling one a
 * millisecond earlier when none exists. Both paths trim their inputs, drop events with a blank
 * page or type, turn blank item fields into null and, for the activity_popup type, require item
 * type popup_window and a non-blank item value. trackPopupShow, trackPopupClick and
 * trackActivityPopupClick are entry points that fill in defaults from flag bits or fixed values.
 * toButtonKey separately turns button text into a short lowercase key.
 */
package app.analytics;

import app.checks.AppUtils;
import app.collections.CollectionUtils2;
import collections.MapUtils;
import kotlin.Result.Failure;
import app.tuple.KeyValuePair;
import util.JsonUtils;
import app.text.StringUtils;
import app.ui.MathUtils;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * 弹窗埋点：
 * 1. 曝光埋点统一 fixedPopupWindow，点击埋点统一 fixedPopupWindowClick；
 * 2. 若点击时没找到曝光上下文，会以点击时间减 1 毫秒补记一次曝光；
 * 3. activity_popup 类型只接受 item_type 为 popup_window 且 item_value 非空的事件。
 */
public final class PopupTracker {
	/**
	 * Keyed by buildPopupKey and shared by show and click calls; nothing in this class removes
	 * entries, and a later show for the same key replaces the earlier context.
	 */
	public static final ConcurrentHashMap shownPopups = new ConcurrentHashMap();

	// 取按钮文字的首行生成 *_btn 形式的 key，最长 64 个字符
	public static String toButtonKey(String text) {
		// Only the trimmed text before the first newline is used; null text counts as empty and
		// yields "custom_btn".
		String head = (String) CollectionUtils2.firstOrNull(StringUtils.split(text != null ? StringUtils.trim(text).toString() : "", new String[]{"\n"}, 2, 2));
		String base = head != null ? StringUtils.trim(head).toString() : null;
		String code = base != null ? base : "";
		if (StringUtils.isBlank(code)) return "custom_btn";

		Object converted;
		try {
			converted = JsonUtils.convert(code);
		} catch (Throwable e) {
			// A failed conversion is caught and treated as an empty result, which ends up as
			// "custom_btn".
			converted = AppUtils.createFailure(e);
		}
		String raw = (String) (!(converted instanceof Failure) ? converted : null);
		if (raw == null) raw = "";

		String sanitized = raw.toLowerCase(Locale.ROOT);
		AppUtils.requireNotNull(sanitized, "toLowerCase(...)");
		// If the converted text were "Buy Now!", lowercasing and removing every run outside a-z
		// and 0-9 gives "buynow" and the key "buynow_btn"; text with no such characters falls back
		// to "custom".
		sanitized = Pattern.compile("[^a-z0-9]+").matcher(sanitized).replaceAll("");
		AppUtils.requireNotNull(sanitized, "replaceAll(...)");

		if (StringUtils.isBlank(sanitized)) sanitized = "custom";
		String result = sanitized.concat("_btn");
		// The cut applies after the suffix is added, so a sanitized part of 61 or more characters
		// loses some or all of "_btn".
		if (result.length() > 64) {
			result = result.substring(0, 64);
			AppUtils.requireNotNull(result, "substring(...)");
		}
		return result;
	}

	public static String buildPopupKey(String pageName, String popupType, String itemType, String itemValue) {
		StringBuilder sb = new StringBuilder();
		sb.append(pageName);
		sb.append('|');
		sb.append(popupType);
		sb.append('|');
		// Null item fields become empty text, so a popup without items gets a key such as
		// "home|dialog||".
		String s3 = itemType == null ? "" : itemType;
		sb.append(s3);
		sb.append('|');
		String s4 = itemValue == null ? "" : itemValue;
		sb.append(s4);
		return sb.toString();
	}

	public static void trackActivityPopupClick(String pageName, String popupId, String actionName) {
		long time = System.currentTimeMillis();
		AppUtils.checkNotNullParameter(pageName, "pageName");
		AppUtils.checkNotNullParameter(popupId, "popupId");
		// Reads the clock first and fixes the popup type to activity_popup, with the popup id as
		// the popup_window item value.
		trackPopupClickEvent(pageName, "activity_popup", actionName, "popup_window", popupId, time);
	}

	public static void trackPopupClickEvent(String pageName, String popupType, String actionName, String itemType, String itemValue, long eventTimeMs) {
		AppUtils.checkNotNullParameter(pageName, "pageName");
		AppUtils.checkNotNullParameter(popupType, "popupType");

		String page = StringUtils.trim(pageName).toString();
		String type = StringUtils.trim(popupType).toString();
		// actionName is trimmed without a null check; a blank action drops the click.
		String action = StringUtils.trim(actionName).toString();

		if (StringUtils.isBlank(page)) return;
		if (StringUtils.isBlank(type)) return;
		if (StringUtils.isBlank(action)) return;

		String it = itemType != null ? StringUtils.trim(itemType).toString() : null;
		if (it == null) it = "";
		// Blank or missing item fields are normalized to null so that keys and event properties
		// match those built by recordPopupShow.
		if (StringUtils.isBlank(it)) it = null;

		String iv = itemValue != null ? StringUtils.trim(itemValue).toString() : null;
		if (iv == null) iv = "";
		if (StringUtils.isBlank(iv)) iv = null;

		// activity_popup clicks need item type popup_window and a non-blank item value; others are
		// dropped before any show is back-filled.
		if (AppUtils.objectsEqual(type, "activity_popup")) {
			if (!AppUtils.objectsEqual(it, "popup_window")) return;
			if (iv == null || StringUtils.isBlank(iv)) return;
		}

		String key = buildPopupKey(page, type, it, iv);
		ShowContext ctx = (ShowContext) shownPopups.get(key);
		if (ctx == null) {
			// No recorded show for this key: one is recorded first, at click time minus 1 and at
			// least 1, so a click at 5000 back-fills a show at 4999 and a click time of 0
			// back-fills one at 1.
			recordPopupShow(MathUtils.coerceAtLeast(eventTimeMs - 1L, 1L), page, type, it, iv);
		}

		// A mutable map, because item_type and item_value are added only when present.
		Map map = MapUtils.mutableMapOf(
				new KeyValuePair("page_name", page),
				new KeyValuePair("popup_type", type),
				new KeyValuePair("action_name", action)
		);

		if (it != null && !StringUtils.isBlank(it)) map.put("item_type", it);
		if (iv != null && !StringUtils.isBlank(iv)) map.put("item_value", iv);

		try {
			AnalyticsTracker.track("fixedPopupWindowClick", 1, map, eventTimeMs, null, 16);
		} catch (Throwable e) {
			AppUtils.createFailure(e);
		}
	}

	public static void trackPopupClick(String pageName, String popupType, String actionName, String itemType, String itemValue, int range) {
		// Flag bits: 8 drops the item type, 16 drops the item value, 32 stamps the current time;
		// without bit 32 the event time is 0.
		String it = (range & 8) != 0 ? null : itemType;
		String iv = (range & 16) != 0 ? null : itemValue;
		long et = (range & 32) != 0 ? System.currentTimeMillis() : 0L;
		trackPopupClickEvent(pageName, popupType, actionName, it, iv, et);
	}

	public static void recordPopupShow(long eventTimeMs, String pageName, String popupType, String itemType, String itemValue) {
		AppUtils.checkNotNullParameter(pageName, "pageName");
		AppUtils.checkNotNullParameter(popupType, "popupType");

		String page = StringUtils.trim(pageName).toString();
		String type = StringUtils.trim(popupType).toString();
		if (StringUtils.isBlank(page)) return;
		if (StringUtils.isBlank(type)) return;

		String it = itemType != null ? StringUtils.trim(itemType).toString() : null;
		if (it == null) it = "";
		if (StringUtils.isBlank(it)) it = null;

		String iv = itemValue != null ? StringUtils.trim(itemValue).toString() : null;
		if (iv == null) iv = "";
		if (StringUtils.isBlank(iv)) iv = null;

		if (AppUtils.objectsEqual(type, "activity_popup")) {
			if (!AppUtils.objectsEqual(it, "popup_window")) return;
			if (iv == null || StringUtils.isBlank(iv)) return;
		}

		String key = buildPopupKey(page, type, it, iv);
		// The context is stored before tracking, so a later click finds it even if sending this
		// show fails.
		ShowContext show = new ShowContext(eventTimeMs, page, type, it, iv);
		shownPopups.put(key, show);

		// Show events carry no action_name, unlike clicks.
		Map map = MapUtils.mutableMapOf(
				new KeyValuePair("page_name", page),
				new KeyValuePair("popup_type", type)
		);

		if (it != null && !StringUtils.isBlank(it)) map.put("item_type", it);
		if (iv != null && !StringUtils.isBlank(iv)) map.put("item_value", iv);

		try {
			AnalyticsTracker.track("fixedPopupWindow", 1, map, eventTimeMs, null, 16);
		} catch (Throwable e) {
			AppUtils.createFailure(e);
		}
	}

	public static void trackPopupShow(String pageName, String popupType, String itemType, String itemValue, int range) {
		// Flag bits differ from trackPopupClick: 16 stamps the current time, 4 drops the item type
		// and 8 drops the item value; without bit 16 the time is 0.
		long et = (range & 16) != 0 ? System.currentTimeMillis() : 0L;
		String it = (range & 4) != 0 ? null : itemType;
		String iv = (range & 8) != 0 ? null : itemValue;
		recordPopupShow(et, pageName, popupType, it, iv);
	}
}
